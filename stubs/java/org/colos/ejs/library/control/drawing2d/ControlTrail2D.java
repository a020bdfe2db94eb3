// Stand-in for the simulation library's ControlTrail2D: a line through the points it is given.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementTrail;

public class ControlTrail2D extends ControlElement {
  private final ElementTrail trail = new ElementTrail();

  public Object getObject() { return trail; }

  protected void apply(String key, String value) {
    switch (key) {
      case "lineColor": trail.setLineColor(color(value)); break;
      case "lineWidth": trail.setLineWidth(Float.parseFloat(value)); break;
      case "visible": trail.setVisible(Boolean.parseBoolean(value)); break;
      default:
    }
  }
}
