// Stand-in for the physics library's PlottingPanel2D: draws its trails with axes, tick labels
// and titles, scaled to the data. Points that are not finite are skipped.
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class PlottingPanel2D extends JPanel {
  private static final int LEFT = 60, RIGHT = 20, TOP = 30, BOTTOM = 45;
  private final List<ElementTrail> trails = new ArrayList<ElementTrail>();
  private String title = "", titleX = "", titleY = "";
  private double minimumY = Double.NaN, maximumY = Double.NaN;

  public PlottingPanel2D() { setBackground(Color.WHITE); }

  /**
   * Only ElementTrail is taken in this stub, unlike the library's panel, whose addDrawable accepts
   * any drawable element.
   */
  public void addDrawable(ElementTrail trail) { trails.add(trail); }
  public void setTitle(String title) { this.title = title; }
  public void setTitleX(String title) { titleX = title; }
  public void setTitleY(String title) { titleY = title; }
  /** The data may widen this range of y. */
  public void setMinimumY(double y) { minimumY = y; }
  public void setMaximumY(double y) { maximumY = y; }

  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // {xmin, xmax, ymin, ymax} of the finite points, y widened by the given range
    double[] range = {Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY};
    if (!Double.isNaN(minimumY)) range[2] = minimumY;
    if (!Double.isNaN(maximumY)) range[3] = maximumY;
    List<double[][]> lines = new ArrayList<double[][]>();
    for (ElementTrail trail : trails) {
      double[][] points = trail.isVisible() ? trail.getPoints() : new double[0][];
      lines.add(points);
      for (double[] p : points) {
        if (!Double.isFinite(p[0]) || !Double.isFinite(p[1])) continue;
        range[0] = Math.min(range[0], p[0]);
        range[1] = Math.max(range[1], p[0]);
        range[2] = Math.min(range[2], p[1]);
        range[3] = Math.max(range[3], p[1]);
      }
    }
    for (int i = 0; i < 4; i += 2) {
      if (!(range[i] <= range[i + 1])) { range[i] = 0; range[i + 1] = 1; }
      if (range[i] == range[i + 1]) range[i + 1] = range[i] + 1;
    }
    int width = getWidth() - LEFT - RIGHT, height = getHeight() - TOP - BOTTOM;
    double scaleX = width / (range[1] - range[0]), scaleY = height / (range[3] - range[2]);

    g.setColor(Color.BLACK);
    g.drawRect(LEFT, TOP, width, height);
    FontMetrics metrics = g.getFontMetrics();
    double step = niceStep(range[1] - range[0]);
    for (long k = (long) Math.ceil(range[0] / step); k * step <= range[1]; k++) {
      int x = LEFT + (int) Math.round((k * step - range[0]) * scaleX);
      String label = tickLabel(k * step, step);
      g.drawLine(x, TOP + height, x, TOP + height - 4);
      g.drawString(label, x - metrics.stringWidth(label) / 2, TOP + height + metrics.getAscent() + 3);
    }
    step = niceStep(range[3] - range[2]);
    for (long k = (long) Math.ceil(range[2] / step); k * step <= range[3]; k++) {
      int y = TOP + height - (int) Math.round((k * step - range[2]) * scaleY);
      String label = tickLabel(k * step, step);
      g.drawLine(LEFT, y, LEFT + 4, y);
      g.drawString(label, LEFT - metrics.stringWidth(label) - 4, y + metrics.getAscent() / 2);
    }
    g.drawString(titleX, LEFT + (width - metrics.stringWidth(titleX)) / 2, getHeight() - 8);
    Graphics2D rotated = (Graphics2D) g.create();
    rotated.rotate(-Math.PI / 2);
    rotated.drawString(titleY, -(TOP + (height + metrics.stringWidth(titleY)) / 2), metrics.getAscent() + 2);
    rotated.dispose();
    g.setFont(g.getFont().deriveFont(Font.BOLD));
    g.drawString(title, (getWidth() - g.getFontMetrics().stringWidth(title)) / 2, TOP - 10);

    g.clipRect(LEFT, TOP, width + 1, height + 1);
    for (int i = 0; i < lines.size(); i++) {
      Path2D.Double path = new Path2D.Double();
      boolean joined = false;
      for (double[] p : lines.get(i)) {
        if (!Double.isFinite(p[0]) || !Double.isFinite(p[1])) { joined = false; continue; }
        double x = LEFT + (p[0] - range[0]) * scaleX, y = TOP + height - (p[1] - range[2]) * scaleY;
        if (joined) path.lineTo(x, y);
        else path.moveTo(x, y);
        joined = true;
      }
      g.setColor(trails.get(i).getLineColor());
      g.setStroke(new BasicStroke(Math.max(1, trails.get(i).getLineWidth())));
      g.draw(path);
    }
    g.dispose();
  }

  /** 1, 2 or 5 times a power of ten, for about six ticks over the range. */
  private static double niceStep(double range) {
    double magnitude = Math.pow(10, Math.floor(Math.log10(range / 6)));
    double n = range / 6 / magnitude;
    return (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude;
  }

  private static String tickLabel(double value, double step) {
    int decimals = Math.max(0, (int) -Math.floor(Math.log10(step)));
    return new DecimalFormat(decimals == 0 ? "0" : "0." + "0".repeat(decimals)).format(value);
  }
}
