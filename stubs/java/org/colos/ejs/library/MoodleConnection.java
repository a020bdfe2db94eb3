// Stand-in for the connection to a course server, which can't be had here: it keeps the applet
// and the simulation that it was opened for, and sends nothing.
package org.colos.ejs.library;

public class MoodleConnection {
  private final LauncherApplet applet;
  private final Simulation simulation;

  public MoodleConnection(LauncherApplet applet, Simulation simulation) {
    this.applet = applet;
    this.simulation = simulation;
  }
}
