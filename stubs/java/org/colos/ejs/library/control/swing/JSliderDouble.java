// Stand-in for the simulation library's JSliderDouble: a slider of double values, in steps of
// a hundredth, that shows its value in its format.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
public class JSliderDouble extends JSlider {
  private static final double STEPS_PER_UNIT = 100;
  private final TitledBorder label = BorderFactory.createTitledBorder(null, "", TitledBorder.CENTER, TitledBorder.TOP);
  private double minimum = 0, maximum = 1, value;
  private DecimalFormat format = new DecimalFormat("0.0");
  private boolean placing;

  public JSliderDouble() { setBorder(label); }

  public double getDoubleValue() { return value; }
  public double getDoubleMinimum() { return minimum; }
  public double getDoubleMaximum() { return maximum; }

  /** Moves the slider to the value, as a user's pick of it does. */
  public void setDoubleValue(double value) {
    this.value = value;
    place();
  }

  public void setRange(double minimum, double maximum) {
    this.minimum = minimum;
    this.maximum = maximum;
    place();
  }

  /** A DecimalFormat pattern; "$\rho$" shows as the Greek letter. */
  public void setFormat(String pattern) {
    format = new DecimalFormat(pattern.replace("$\\rho$", "\u03c1"));
    place();
  }

  private void place() {
    placing = true;
    setMaximum((int) Math.round((maximum - minimum) * STEPS_PER_UNIT));
    setValue((int) Math.round((value - minimum) * STEPS_PER_UNIT));
    placing = false;
    showValue();
  }

  /** A move of the knob gives the value. */
  protected void fireStateChanged() {
    if (placing) return;
    value = minimum + getValue() / STEPS_PER_UNIT;
    showValue();
  }

  /** The value is shown before the listeners hear of it. */
  private void showValue() {
    label.setTitle(format.format(value));
    repaint();
    super.fireStateChanged();
  }
}
