// Stand-in for the physics library's ElementTrail: a line through the points added to it.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class ElementTrail {
  private final List<double[]> points = new ArrayList<double[]>();
  private Color lineColor = Color.BLACK;
  private float lineWidth = 1;
  private boolean visible = true;

  public synchronized void addPoint(double x, double y) { points.add(new double[] {x, y}); }
  public synchronized void clear() { points.clear(); }

  /** A copy of the points, each {x, y}. */
  public synchronized double[][] getPoints() { return points.toArray(new double[0][]); }

  public void setLineColor(Color color) { lineColor = color; }
  public Color getLineColor() { return lineColor; }
  /** Width 0 is the thinnest line. */
  public void setLineWidth(float width) { lineWidth = width; }
  public float getLineWidth() { return lineWidth; }
  public void setVisible(boolean visible) { this.visible = visible; }
  public boolean isVisible() { return visible; }
}
