// Stand-in for the simulation library's LauncherApplet: the applet that shows a simulation's
// main window inside a web page's applet host.
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.colos.ejs.library.control.swing.ControlWindow;

@SuppressWarnings({"serial", "removal"})
public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The frame that the applet sits in, or null. */
  public Frame getParentFrame() {
    Window window = SwingUtilities.getWindowAncestor(this);
    return window instanceof Frame ? (Frame) window : null;
  }

  /** Puts the content of the view's element into the applet; when it is a window, it never shows. */
  public void captureWindow(Model model, String name) {
    Component content = model._getView().getComponent(name);
    if (content instanceof JFrame) content = ControlWindow.capture((JFrame) content);
    getContentPane().add(content, BorderLayout.CENTER);
    validate();
  }
}
