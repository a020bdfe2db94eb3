// Stand-in for the simulation library's EjsControl: the view's table of variables and its named
// elements, with the bindings and actions that tie them to the model.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import org.colos.ejs.library.Simulation;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public abstract class EjsControl {
  private static int defaultScreen = -1;
  final Simulation simulation;
  final String frameName;
  private final Map<String, Object> targets = new HashMap<String, Object>();
  private final Map<String, Object> variables = new HashMap<String, Object>();
  private final Set<String> listeners = new HashSet<String>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
  private boolean updateSimulation = true;
  private URL userCodebase;

  /** With a frame name, the element of that name is built to be embedded instead of as a window. */
  public EjsControl(Simulation simulation, String frameName, Frame parentFrame) {
    this.simulation = simulation;
    this.frameName = frameName;
  }

  /** Copies a variable of the table into the model. */
  public abstract void read(String variable);

  /** Fills the table with the model's values. */
  public abstract void propagateValues();

  /** Windows open on this screen where it exists. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }
  public static int getDefaultScreen() { return defaultScreen; }

  /** Names an object whose methods the actions call. */
  public void addTarget(String name, Object target) { targets.put(name, target); }

  /** Nothing to prepare: the elements get their values at each update(). */
  public void initialize() { }

  /** The elements set nothing in the model while this is off. */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }
  public void setUserCodebase(URL codebase) { userCodebase = codebase; }

  /** The model reads this variable back once an element changes it. */
  public void addListener(String variable) { listeners.add(variable); }

  public void setValue(String variable, double value) { variables.put(variable, value); }
  public void setValue(String variable, int value) { variables.put(variable, value); }
  public void setValue(String variable, boolean value) { variables.put(variable, value); }
  public void setValue(String variable, String value) { variables.put(variable, value); }
  public double getDouble(String variable) { return ((Number) variables.get(variable)).doubleValue(); }
  public int getInt(String variable) { return ((Number) variables.get(variable)).intValue(); }
  public boolean getBoolean(String variable) { return (Boolean) variables.get(variable); }
  public String getString(String variable) { return String.valueOf(variables.get(variable)); }
  boolean hasVariable(String name) { return variables.containsKey(name); }
  Object getVariable(String name) { return variables.get(name); }

  /** Fills the table from the model, then pushes the bound values into the elements and repaints. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.refresh();
  }

  /** The elements' own properties are set again by the view; nothing else is kept here. */
  public void reset() { }

  public void updateAfterModelAction() { update(); }

  public ControlElement addElement(ControlElement element, String name) {
    element.setup(this, name);
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }
  public ControlElement getConfigurableElement(String name) { return getElement(name); }

  public Component getComponent(String name) {
    Object object = elements.containsKey(name) ? elements.get(name).getObject() : null;
    return object instanceof Component ? (Component) object : null;
  }

  /** A right-click menu on the plots: the simulation's windows, and its description. */
  public void addElementsMenuEntries() {
    JPopupMenu menu = new JPopupMenu();
    for (String name : simulation.getWindowsList()) {
      Component window = getComponent(name);
      if (window instanceof Frame) menu.add(((Frame) window).getTitle()).addActionListener(e -> window.setVisible(true));
    }
    menu.add("Description").addActionListener(e -> simulation.showDescription());
    for (ControlElement element : elements.values()) {
      if (element.getObject() instanceof PlottingPanel2D) ((JComponent) element.getObject()).setComponentPopupMenu(menu);
    }
  }

  /** A user changed an element: its variable goes into the model, then its actions run. */
  void userChanged(ControlElement element, Object value) {
    if (!updateSimulation) return;
    String variable = element.getProperty("variable");
    if (variable != null) {
      variables.put(variable, value);
      if (listeners.contains(variable)) read(variable);
    }
    for (String action : new String[] {"action", "dragaction", "_ejs_SecondAction_"}) run(element.getProperty(action));
  }

  /** Runs "target.method()" on a named target, or "method()" on this view. */
  private void run(String action) {
    if (action == null) return;
    String call = action.substring(0, action.indexOf('('));
    int dot = call.lastIndexOf('.');
    Object target = dot < 0 ? this : targets.get(call.substring(0, dot));
    try {
      target.getClass().getMethod(call.substring(dot + 1)).invoke(target);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Action " + action + " failed", e);
    }
  }
}
