// Stand-in for the simulation library's ControlPlottingPanel: a plot that draws its trails.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementTrail;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel2D panel = new PlottingPanel2D();

  public Object getObject() { return panel; }

  /**
   * Each child is cast to ElementTrail, so this stub takes only trails, unlike the library's
   * panel, which holds other drawable elements too.
   */
  protected void addChild(ControlElement child) { panel.addDrawable((ElementTrail) child.getObject()); }

  protected void apply(String key, String value) {
    switch (key) {
      case "title": panel.setTitle(value); break;
      case "titleX": panel.setTitleX(value); break;
      case "titleY": panel.setTitleY(value); break;
      case "minimumY": panel.setMinimumY(Double.parseDouble(value)); break;
      case "maximumY": panel.setMaximumY(Double.parseDouble(value)); break;
      case "background": panel.setBackground(color(value)); break;
      default:
    }
  }
}
