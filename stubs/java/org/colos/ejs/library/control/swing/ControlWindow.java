// Stand-in for the simulation library's ControlWindow: the base of the window elements. While
// windows are kept hidden, a window asked to show waits until they are not.
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.Window;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.swing.JFrame;
import org.colos.ejs.library.control.ControlElement;

public abstract class ControlWindow extends ControlElement {
  private static boolean keepHidden;
  private static final Set<Window> waiting = new LinkedHashSet<Window>();
  private static final Set<Window> captured = new HashSet<Window>();

  /** Turned off, it shows the windows that still want to be shown. */
  public static synchronized void setKeepHidden(boolean keep) {
    keepHidden = keep;
    if (keep) return;
    for (Window window : waiting) window.setVisible(true);
    waiting.clear();
  }

  protected static synchronized void setShown(Window window, boolean visible) {
    if (visible && (keepHidden || captured.contains(window))) {
      if (!captured.contains(window)) waiting.add(window);
      return;
    }
    waiting.remove(window);
    window.setVisible(visible);
  }

  /** The window's content goes elsewhere; the window itself never shows. */
  public static synchronized Container capture(JFrame frame) {
    captured.add(frame);
    setShown(frame, false);
    return frame.getContentPane();
  }
}
