/*
 * Runs the applet the way a web page's host would and checks what it builds. The host's main is
 * called by reflection; it puts the applet in a frame titled with the applet's class name, passes
 * name=value parameters, and starts the applet. The test finds that frame by its title and reaches
 * the model and view through the applet's public fields. A second test puts the pane from
 * getModelPane into a frame of its own.
 */
package users.gallis.X_RaySpectrum.XRaySpectrum_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** The applet as the host example starts it, and the pane that getModelPane gives. */
public class XRaySpectrumAppletTest {
  @After
  public void closeWindows() {
    // Disposed windows no longer show, so the isShowing checks in later lookups only see windows
    // opened by the running test.
    for (Window window : Window.getWindows()) window.dispose();
  }

  /**
   * The first host argument is the applet class name, and each given parameter follows it as
   * name=value.
   */
  private static JFrame host(String... parameters) throws Exception {
    String[] args = new String[parameters.length + 1];
    args[0] = XRaySpectrumApplet.class.getName();
    System.arraycopy(parameters, 0, args, 1, parameters.length);
    // AppletHost is in the unnamed package, so this named package can only reach it by reflection.
    // The cast to Object passes args as the one String[] argument instead of spreading it as
    // varargs.
    Class.forName("AppletHost").getMethod("main", String[].class).invoke(null, (Object) args);
    // The host's main returns once its frame is visible, so the frame is matched by being showing
    // and having the class name as its title.
    for (Frame frame : Frame.getFrames()) {
      if (frame.isShowing() && frame.getTitle().equals(args[0])) return (JFrame) frame;
    }
    throw new AssertionError("no host frame");
  }

  @Test
  public void hostRunsTheAppletInItsFrameAndStopsItOnClose() throws Exception {
    JFrame frame = host("locale=es");
    // The host adds the applet as the frame's only content, so it is component 0.
    XRaySpectrumApplet applet = (XRaySpectrumApplet) frame.getContentPane().getComponent(0);
    XRaySpectrum model = (XRaySpectrum) applet._model;
    assertTrue(SwingUtilities.isDescendingFrom(model._view.plottingPanel, applet));
    assertTrue(SwingUtilities.isDescendingFrom(model._view.Emax_slider, applet));
    assertTrue(model._view.ripple_plot_frame.isShowing());
    assertSame(LocaleItem.getLocaleItem("es"), applet._simulation.getLocaleItem());
    assertNull(applet._simulation.moodle);
    // Sliders are driven on the event thread and waited for, so the model has its new value before
    // the checks.
    SwingUtilities.invokeAndWait(() -> model._view.Emax_slider.setDoubleValue(100));
    assertEquals(100, model.Emax, 0);
    // At 100 kVp, 100.5 keV lies past the end of the spectrum, so its intensity is zero.
    assertEquals(0, XRaySpectrumTest.at(model._view.base_spectrumtrail, 100.5), 0);
    // The host's closing listener stops and destroys the applet, and the ripple window must then
    // be disposed with it.
    SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    assertFalse(model._view.ripple_plot_frame.isDisplayable());

    // With only a locale the simulation has no course connection; these course parameters give it
    // one.
    JFrame course = host("moodle_upload_file=state.xml", "ejsapp_id=1", "user_id=2", "context_id=3",
        "language=en", "username=student");
    assertNotNull(((XRaySpectrumApplet) course.getContentPane().getComponent(0))._simulation.moodle);
  }

  @Test
  public void modelPaneHoldsThePlotAndTheControls() throws Exception {
    JFrame frame = new JFrame();
    JComponent pane = XRaySpectrum.getModelPane(null, frame);
    frame.add(pane);
    frame.pack();
    frame.setVisible(true);
    assertNotNull(find(pane, PlottingPanel2D.class));
    assertNotNull(find(pane, JSliderDouble.class));
    assertSame(frame, SwingUtilities.getWindowAncestor(pane));
    boolean rippleWindow = false;
    for (Frame window : Frame.getFrames()) rippleWindow |= window.isShowing() && window.getTitle().equals("kV Ripple");
    assertTrue(rippleWindow);
  }

  /**
   * Depth-first search in component order; returns the first instance of the type, or null if none
   * is found.
   */
  private static Component find(Container container, Class<?> type) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child)) return child;
      Component found = child instanceof Container ? find((Container) child, type) : null;
      if (found != null) return found;
    }
    return null;
  }
}
