// Stand-in for the simulation library's ControlButton: a button that runs its action.
package org.colos.ejs.library.control.swing;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() { button.addActionListener(e -> userChanged(null)); }

  public Object getObject() { return button; }

  /**
   * Only text and image are applied in this stub; the library's button takes more properties,
   * which are ignored here.
   */
  protected void apply(String key, String value) {
    if (key.equals("text")) button.setText(value);
    else if (key.equals("image")) button.setIcon(new ImageIcon(ControlButton.class.getResource(value)));
  }
}
