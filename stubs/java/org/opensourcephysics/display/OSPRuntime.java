// Stand-in for the physics library's OSPRuntime: the settings of the running program.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true;
  public static boolean loadVideoTool = true;
  public static boolean loadDataTool = true;
  public static boolean loadExportTool = true;
  private static boolean launcherMode;

  /** In launcher mode, closing the main window ends the simulation but not the program. */
  public static void setLauncherMode(boolean launcher) { launcherMode = launcher; }
  public static boolean isLauncherMode() { return launcherMode; }

  /**
   * Sets the look and feel of an installed name (such as "Nimbus") or of a class name, with
   * windows that it decorates or not. One that can't be set leaves the default, with a warning.
   */
  public static void setLookAndFeel(boolean decorated, String name) {
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception e) {
      System.err.println("Warning: look and feel " + name + " can't be set (" + e + "); the default stays");
      return;
    }
    JFrame.setDefaultLookAndFeelDecorated(decorated);
    JDialog.setDefaultLookAndFeelDecorated(decorated);
  }
}
