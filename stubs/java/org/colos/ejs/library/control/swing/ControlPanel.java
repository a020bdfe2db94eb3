// Stand-in for the simulation library's ControlPanel: a panel that holds other elements.
package org.colos.ejs.library.control.swing;

import javax.swing.JPanel;
import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  public Object getObject() { return panel; }

  protected void apply(String key, String value) {
    if (key.equals("layout")) panel.setLayout(layout(value, panel));
    else if (key.equals("background")) panel.setBackground(color(value));
  }
}
