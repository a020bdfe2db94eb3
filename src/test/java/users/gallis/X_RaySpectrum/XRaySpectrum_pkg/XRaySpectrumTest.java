/*
 * Starts the program the way main does and drives the view's sliders, buttons and menus as a user
 * would. Each test runs the common initialization with no options, builds a new model, and keeps
 * its view. Changes are made on the event thread through asUser, so the model and its trails are
 * updated before the assertions read them. The spectra are read back as trails of (energy,
 * intensity) points with the at and lowest helpers. All windows are disposed after each test.
 */
package users.gallis.X_RaySpectrum.XRaySpectrum_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opensourcephysics.drawing2d.ElementTrail;

/** The program as main starts it, driven through the elements of its view as a user drives them. */
public class XRaySpectrumTest {
  private XRaySpectrum model;
  private XRaySpectrumView view;

  @Before
  public void startAsMainDoes() {
    // The static initialization reads the program options, such as look and feel, and must come
    // before the model is built.
    XRaySpectrum._common_initialization(new String[0]);
    model = new XRaySpectrum(new String[0]);
    view = model._view;
  }

  @After
  public void closeWindows() {
    for (Window window : Window.getWindows()) window.dispose();
  }

  /**
   * Matches the energy exactly, so only an energy that is one of the trail's sample points can be
   * looked up. Any other value fails instead of interpolating.
   */
  static double at(ElementTrail trail, double energy) {
    for (double[] point : trail.getPoints()) if (point[0] == energy) return point[1];
    throw new AssertionError("no point at " + energy);
  }

  /**
   * Points at zero are skipped. For the ripple trail this gives the lowest voltage of the
   * waveform; a trail with no positive point gives positive infinity.
   */
  static double lowest(ElementTrail trail) {
    double lowest = Double.POSITIVE_INFINITY;
    for (double[] point : trail.getPoints()) if (point[1] > 0) lowest = Math.min(lowest, point[1]);
    return lowest;
  }

  /**
   * invokeAndWait returns only after the action and the listeners it fires have finished. An
   * exception in the action surfaces here and fails the test.
   */
  static void asUser(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }

  @Test
  public void startShowsTheSpectraForTheDefaults() {
    JFrame main = (JFrame) view.plottingFrame;
    assertTrue(main.isShowing());
    assertEquals("X-ray Spectrum Applet", main.getTitle());
    assertEquals(new java.awt.Rectangle(11, 14, 597, 530), main.getBounds());
    assertTrue(((JFrame) view.ripple_plot_frame).isShowing());
    double[][] base = view.base_spectrumtrail.getPoints();
    // There are 320 samples, and the last one is at 159.5 keV.
    assertEquals(320, base.length);
    assertEquals(159.5, base[319][0], 0);
    // 60/160 x (60-50)/60 = 0.0625, through the inherent filter: exp(-0.1 (0.085 x 1.45^3 x 8 + 0.4))
    assertEquals(0.0625 * Math.exp(-0.2473), at(view.base_spectrumtrail, 50), 1e-5);
    // 60.5 keV is above the default 60 kVp, so the intensity there is zero.
    assertEquals(0, at(view.base_spectrumtrail, 60.5), 0);
    // With no added filter and no ripple, the filtered curve matches the base curve at every point
    // after the first.
    for (int i = 1; i < base.length; i++) {
      assertEquals(base[i][1], view.mod_spectrumtrail.getPoints()[i][1], 1e-12);
    }
    // With no ripple, the waveform never drops below the kVp.
    assertEquals(60, lowest(view.ripple_trail), 1e-9);
    assertEquals("kVp=60.0", ((javax.swing.border.TitledBorder) view.Emax_slider.getBorder()).getTitle());
  }

  @Test
  public void kVpSliderMovesTheEndOfTheSpectrumAndAddsTheLinesAbove70kV() throws Exception {
    asUser(() -> view.Emax_slider.setDoubleValue(70));
    assertEquals(70, model.Emax, 0);
    // no line at 70 kV: 70/160 x 12/70 through the inherent filter
    assertEquals(0.06345, at(view.base_spectrumtrail, 58), 1e-5);
    asUser(() -> view.Emax_slider.setDoubleValue(100));
    assertEquals(100, model.Emax, 0);
    assertTrue(at(view.base_spectrumtrail, 99.5) > 0);
    assertEquals(0, at(view.base_spectrumtrail, 100.5), 0);
    // background 0.625 x 0.42 and line 0.625 x 0.42 x 2.55, through the inherent filter
    assertEquals(0.78832, at(view.base_spectrumtrail, 58), 1e-5);
    // Each of these energies stands more than 0.05 above the point half a keV higher, which shows
    // a step where a line sits.
    for (double line : new double[] {59.5, 67, 69}) {
      assertTrue(at(view.base_spectrumtrail, line) > at(view.base_spectrumtrail, line + 0.5) + 0.05);
    }
    assertEquals(100, lowest(view.ripple_trail), 1e-9);
  }

  @Test
  public void filterSlidersLowerTheBlueCurveMostAtLowEnergy() throws Exception {
    asUser(() -> {
      view.z1slider.setDoubleValue(29);
      view.rho1slider.setDoubleValue(8.9);
      view.t1slider.setDoubleValue(0.1);
    });
    assertEquals(29, model.Z1, 0);
    assertEquals(8.9, model.rho1, 0);
    assertEquals(0.1, model.t1, 0);
    // exp(-0.89 (0.085 x 1.45^3 x 8 + 0.2 x 2)) at 50 keV
    double at50 = at(view.mod_spectrumtrail, 50) / at(view.base_spectrumtrail, 50);
    assertEquals(0.11069, at50, 1e-5);
    // At 30 keV the filter passes less than a hundredth of the share it passes at 50 keV.
    assertTrue(at(view.mod_spectrumtrail, 30) / at(view.base_spectrumtrail, 30) < at50 / 100);
  }

  @Test
  public void rippleSliderDipsTheWaveformAndLowersTheBlueCurve() throws Exception {
    asUser(() -> view.ripple_slider.setDoubleValue(20));
    assertEquals(20, model.Ripple_percent, 0);
    // A 20% ripple on 60 kVp dips to 60 × (1 − 0.20) = 48.
    assertEquals(48, lowest(view.ripple_trail), 1e-3);
    // the mean of max(kV - 50, 0) / 160 over the 16 kV samples, through the inherent filter
    assertEquals(0.02277, at(view.mod_spectrumtrail, 50), 1e-5);
    // The base curve ignores ripple: 0.0625 × exp(−0.2473) ≈ 0.04881, the same value as with no
    // ripple.
    assertEquals(0.04881, at(view.base_spectrumtrail, 50), 1e-5);
  }

  @Test
  public void resetButtonBringsBackTheDefaults() throws Exception {
    asUser(() -> {
      view.Emax_slider.setDoubleValue(100);
      view.ripple_slider.setDoubleValue(20);
      view.t1slider.setDoubleValue(1);
    });
    // Reset must restore both the model's variables and the slider positions, and redraw all three
    // trails.
    asUser(() -> view.reset_button.doClick());
    assertEquals(60, model.Emax, 0);
    assertEquals(0, model.Ripple_percent, 0);
    assertEquals(0, model.t1, 0);
    assertEquals(60, view.Emax_slider.getDoubleValue(), 0);
    assertEquals(0, view.ripple_slider.getDoubleValue(), 0);
    assertEquals(0.04881, at(view.base_spectrumtrail, 50), 1e-5);
    assertEquals(0.04881, at(view.mod_spectrumtrail, 50), 1e-5);
    assertEquals(60, lowest(view.ripple_trail), 1e-9);
  }

  @Test
  public void showRippleHidesAndShowsTheRippleWindow() throws Exception {
    // The ripple window starts shown, so the first click turns it off and the second turns it back
    // on.
    asUser(() -> view.show_ripple_plot_radioButton.doClick());
    assertFalse(model.show_ripple);
    assertFalse(view.ripple_plot_frame.isVisible());
    asUser(() -> view.show_ripple_plot_radioButton.doClick());
    assertTrue(model.show_ripple);
    assertTrue(view.ripple_plot_frame.isVisible());
  }

  @Test
  public void pageLookupTakesTheLocaleElseTheDefault() {
    // The page table is static. The entry for an unknown locale name must not disturb the lookups
    // that follow.
    XRaySpectrum._addHtmlPageInfo("Lookup", "_default_", "Default page", "./default.html");
    XRaySpectrum._addHtmlPageInfo("Lookup", "es", "Spanish page", "./es.html");
    XRaySpectrum._addHtmlPageInfo("Lookup", "no such locale", "Lost page", "./lost.html");
    assertEquals("Spanish page", model._getHtmlPageInfo("Lookup", LocaleItem.getLocaleItem("es")).getTitle());
    // There is no "fr" entry, so the lookup falls back to the _default_ page.
    assertEquals("Default page", model._getHtmlPageInfo("Lookup", LocaleItem.getLocaleItem("fr")).getTitle());
    assertNull(model._getHtmlPageInfo("No such page", LocaleItem.getLocaleItem("es")));
  }

  @Test
  public void rightClickMenuShowsTheWindowsAndTheDescriptionPages() throws Exception {
    // The window is hidden directly so the menu item has something to show.
    view.ripple_plot_frame.setVisible(false);
    asUser(() -> item("kV Ripple").doClick());
    assertTrue(view.ripple_plot_frame.isVisible());
    asUser(() -> item("Description").doClick());
    // Picks the showing frame titled Description; its tabbed pane is the first component of its
    // content.
    JTabbedPane tabs = null;
    for (Window window : Window.getWindows()) {
      if (window.isShowing() && window instanceof JFrame && "Description".equals(((JFrame) window).getTitle())) {
        tabs = (JTabbedPane) ((JFrame) window).getContentPane().getComponent(0);
      }
    }
    assertEquals(2, tabs.getTabCount());
    assertEquals("Student Discussion Questions", tabs.getTitleAt(0));
    assertTrue(text(tabs.getComponentAt(0)).contains("Raise the kVp"));
    assertEquals("Computer Model of Xray Spectrum", tabs.getTitleAt(1));
    assertTrue(text(tabs.getComponentAt(1)).contains("16 voltages"));
  }

  /**
   * Casts every popup entry to JMenuItem, so the menu must hold only items.
   */
  private JMenuItem item(String text) {
    for (Component item : view.plottingPanel.getComponentPopupMenu().getComponents()) {
      if (text.equals(((JMenuItem) item).getText())) return (JMenuItem) item;
    }
    throw new AssertionError("no menu item " + text);
  }

  /**
   * Each tab is a scroll pane around an editor pane. Whitespace runs are collapsed so that phrases
   * wrapped in the HTML source still match.
   */
  private static String text(Component scrollPane) {
    JEditorPane page = (JEditorPane) ((javax.swing.JScrollPane) scrollPane).getViewport().getView();
    return page.getText().replaceAll("\\s+", " ");
  }

  @Test
  public void lookAndFeelOptionSetsAnInstalledOneAndKeepsItForAnUnknownName() throws Exception {
    try {
      // Nimbus is installed with window decoration off.
      XRaySpectrum._common_initialization(new String[] {"-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      XRaySpectrum._common_initialization(new String[] {"-_lookAndFeel", "Metal", "-_decorateWindows"});
      assertEquals("Metal", UIManager.getLookAndFeel().getName());
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
      // An unknown look-and-feel name leaves the current one, Metal, in place.
      XRaySpectrum._common_initialization(new String[] {"-_lookAndFeel", "NoSuchLookAndFeel"});
      assertEquals("Metal", UIManager.getLookAndFeel().getName());
    } finally {
      // The look and feel and the decoration flag are global Swing state, so they are reset for
      // the tests that follow.
      UIManager.setLookAndFeel(new MetalLookAndFeel());
      JFrame.setDefaultLookAndFeelDecorated(false);
    }
  }
}
