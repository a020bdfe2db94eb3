// Stand-in for the simulation library's ControlRadioButton: a button that is ticked or not.
package org.colos.ejs.library.control.swing;

import javax.swing.JRadioButton;
import org.colos.ejs.library.control.ControlElement;

public class ControlRadioButton extends ControlElement {
  private final JRadioButton button = new JRadioButton();

  public ControlRadioButton() { button.addActionListener(e -> userChanged(button.isSelected())); }

  public Object getObject() { return button; }

  protected void apply(String key, String value) {
    if (key.equals("text")) button.setText(value);
    else if (key.equals("variable") || key.equals("selected")) button.setSelected(Boolean.parseBoolean(value));
  }
}
