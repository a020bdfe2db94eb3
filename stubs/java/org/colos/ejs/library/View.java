// Stand-in for the simulation library's View: what a simulation needs of its view.
package org.colos.ejs.library;

public interface View {
  java.awt.Component getComponent(String name);
  void reset();
  void update();
}
