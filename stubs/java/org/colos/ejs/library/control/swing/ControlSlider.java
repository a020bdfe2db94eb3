// Stand-in for the simulation library's ControlSlider: a slider over a variable's range.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();
  private boolean showing;

  /** Only a change that the user makes reaches the model; values being shown don't. */
  public ControlSlider() { slider.addChangeListener(e -> { if (!showing) userChanged(slider.getDoubleValue()); }); }

  public Object getObject() { return slider; }

  protected void apply(String key, String value) {
    showing = true;
    try {
      switch (key) {
        case "variable": slider.setDoubleValue(Double.parseDouble(value)); break;
        case "minimum": slider.setRange(Double.parseDouble(value), slider.getDoubleMaximum()); break;
        case "maximum": slider.setRange(slider.getDoubleMinimum(), Double.parseDouble(value)); break;
        case "format": slider.setFormat(value); break;
        default:
      }
    } finally {
      showing = false;
    }
  }
}
