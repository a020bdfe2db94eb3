// Stand-in for the simulation library's view elements: the base of each element type. A property
// whose value names a variable of the view's table (and "variable" always) is bound to it.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;
import javax.swing.BoxLayout;
import org.colos.ejs.library.Simulation;

public abstract class ControlElement {
  private final Map<String, String> properties = new HashMap<String, String>();
  private final Map<String, String> bindings = new HashMap<String, String>();
  private final Map<String, String> shown = new HashMap<String, String>();
  private EjsControl control;
  private String name;

  /** The Swing or drawing object behind the element. */
  public abstract Object getObject();

  /** Shows a property's value. */
  protected abstract void apply(String key, String value);

  protected void setup(EjsControl control, String name) {
    this.control = control;
    this.name = name;
  }

  /** Whether the view was built to embed this element instead of showing it as a window. */
  protected boolean isEmbedded() { return name.equals(control.frameName); }

  protected Simulation getSimulation() { return control.simulation; }

  protected String getProperty(String key) { return properties.get(key); }

  public ControlElement setProperty(String key, String value) {
    properties.put(key, value);
    if (key.equals("parent")) {
      control.getElement(value).addChild(this);
      return this;
    }
    if (key.equals("variable") || control.hasVariable(value)) {
      bindings.put(key, value);
      value = String.valueOf(control.getVariable(value));
      shown.put(key, value);
    } else {
      bindings.remove(key);
    }
    apply(key, value);
    return this;
  }

  /** Shows the bound values that changed, and repaints. */
  void refresh() {
    for (Map.Entry<String, String> binding : bindings.entrySet()) {
      String value = String.valueOf(control.getVariable(binding.getValue()));
      if (!value.equals(shown.put(binding.getKey(), value))) apply(binding.getKey(), value);
    }
    if (getObject() instanceof Component) ((Component) getObject()).repaint();
  }

  /** A user changed the element: this goes to its variable, then its actions run. */
  protected void userChanged(Object value) { control.userChanged(this, value); }

  /** Adds a child at its "position" in the border layout. */
  protected void addChild(ControlElement child) {
    String position = child.getProperty("position");
    if (position != null) position = Character.toUpperCase(position.charAt(0)) + position.substring(1);
    ((Container) getObject()).add((Component) child.getObject(), position);
  }

  /** "border", "HBOX" or "VBOX". */
  protected static LayoutManager layout(String value, Container target) {
    if (value.equals("HBOX")) return new BoxLayout(target, BoxLayout.X_AXIS);
    if (value.equals("VBOX")) return new BoxLayout(target, BoxLayout.Y_AXIS);
    return new BorderLayout();
  }

  /** A colour's name, such as "BLUE", or "r,g,b,a". */
  protected static Color color(String value) {
    int[] parts = numbers(value);
    if (parts.length >= 3) return new Color(parts[0], parts[1], parts[2], parts.length > 3 ? parts[3] : 255);
    try {
      return (Color) Color.class.getField(value.toUpperCase()).get(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Unknown colour " + value, e);
    }
  }

  /** "w,h" or "x,y"; a single name gives no numbers. */
  protected static int[] numbers(String value) {
    String[] parts = value.split(",");
    int[] numbers = new int[parts.length];
    for (int i = 0; i < parts.length; i++) {
      try {
        numbers[i] = Integer.parseInt(parts[i].trim());
      } catch (NumberFormatException e) {
        return new int[0];
      }
    }
    return numbers;
  }
}
