// Stand-in for the simulation library's ControlFrame: a window, or, when the view is built under
// its name, a panel to embed elsewhere.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import org.colos.ejs.library.control.EjsControl;
import org.opensourcephysics.display.OSPRuntime;

public class ControlFrame extends ControlWindow {
  private JFrame frame;
  private Container content;

  protected void setup(EjsControl control, String name) {
    super.setup(control, name);
    if (isEmbedded()) {
      content = new JPanel(new BorderLayout());
      return;
    }
    frame = new JFrame();
    content = frame.getContentPane();
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        if (!"true".equals(getProperty("exit"))) return;
        if (OSPRuntime.isLauncherMode()) getSimulation().onExit();
        else System.exit(0);
      }
    });
  }

  public Object getObject() { return frame != null ? frame : content; }

  protected void apply(String key, String value) {
    int[] numbers = numbers(value);
    switch (key) {
      case "layout": content.setLayout(layout(value, content)); break;
      case "background": content.setBackground(color(value)); break;
      case "size":
        if (frame != null) frame.setSize(numbers[0], numbers[1]);
        else content.setPreferredSize(new java.awt.Dimension(numbers[0], numbers[1]));
        break;
      case "title": if (frame != null) frame.setTitle(value); break;
      case "visible": if (frame != null) setShown(frame, Boolean.parseBoolean(value)); break;
      case "location": if (frame != null) frame.setLocation(screen().x + numbers[0], screen().y + numbers[1]); break;
      // Keys other than these are ignored in this stub, while the library's frame handles more
      // properties.
      default:
    }
  }

  /** The bounds of the default screen of the view, where it exists. */
  private static Rectangle screen() {
    GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] screens = environment.getScreenDevices();
    int n = EjsControl.getDefaultScreen();
    GraphicsDevice device = n >= 0 && n < screens.length ? screens[n] : environment.getDefaultScreenDevice();
    return device.getDefaultConfiguration().getBounds();
  }
}
