// Stand-in for the chart engine: draws a chart's series as plain bars or lines into a PNG (java.awt, headless).
package com.ralnoro.servlet.tbeans.graphics;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BaseGraph {
    private static final Color[] COLORS = { new Color(0x4472C4), new Color(0xED7D31), new Color(0x70AD47),
            new Color(0xFFC000), new Color(0x5B9BD5), new Color(0xA5A5A5) };
    private String _name;
    private String _chartType;
    private String _title;
    private String[] _categories = new String[0];
    private final List _seriesNames = new ArrayList();
    private final List _seriesValues = new ArrayList();

    public String getName() { return _name; }
    public void setName(String name) { _name = name; }
    /** bar, pie, line, scatter, barline, lineplot, radar, waterfall, tile or map. */
    public String getChartType() { return _chartType; }
    public void setChartType(String kind) { _chartType = kind; }
    public void setTitle(String title) { _title = title; }
    public void setCategories(String[] categories) { _categories = categories; }
    /** One value per category. */
    public void addSeries(String name, double[] values) {
        _seriesNames.add(name);
        _seriesValues.add(values);
    }

    /** Line kinds draw one line per series, every other kind a group of bars per category. */
    public void writePNG(OutputStream out, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        FontMetrics fm = g.getFontMetrics();
        if (_title != null) g.drawString(_title, (width - fm.stringWidth(_title)) / 2, fm.getAscent() + 4);

        double min = 0, max = 0;
        for (int s = 0; s < _seriesValues.size(); s++) {
            double[] values = (double[]) _seriesValues.get(s);
            for (int i = 0; i < values.length; i++) {
                min = Math.min(min, values[i]);
                max = Math.max(max, values[i]);
            }
        }
        if (max == min) max = min + 1;
        int left = 10, right = width - 10, top = fm.getHeight() + 10, bottom = height - fm.getHeight() - 8;
        int zero = y(0, min, max, top, bottom);
        g.drawLine(left, zero, right, zero);
        int count = _categories.length;
        double slot = (right - left) / (double) Math.max(count, 1);
        for (int i = 0; i < count; i++) {
            String category = String.valueOf(_categories[i]);
            g.drawString(category, (int) (left + slot * (i + 0.5) - fm.stringWidth(category) / 2), height - 6);
        }
        boolean lines = "line".equals(_chartType) || "lineplot".equals(_chartType);
        g.setStroke(new BasicStroke(2));
        int seriesCount = _seriesValues.size();
        for (int s = 0; s < seriesCount; s++) {
            double[] values = (double[]) _seriesValues.get(s);
            g.setColor(COLORS[s % COLORS.length]);
            for (int i = 0; i < Math.min(count, values.length); i++) {
                int y = y(values[i], min, max, top, bottom);
                if (lines) {
                    int x = (int) (left + slot * (i + 0.5));
                    if (i > 0) g.drawLine((int) (left + slot * (i - 0.5)), y(values[i - 1], min, max, top, bottom), x, y);
                    g.fillOval(x - 3, y - 3, 6, 6);
                } else {
                    double bar = slot * 0.8 / seriesCount;
                    g.fillRect((int) (left + slot * (i + 0.1) + bar * s), Math.min(y, zero), Math.max((int) bar, 1),
                            Math.abs(zero - y));
                }
            }
        }
        g.dispose();
        ImageIO.write(image, "png", out);
    }

    private static int y(double value, double min, double max, int top, int bottom) {
        return (int) (bottom - (value - min) / (max - min) * (bottom - top));
    }
}
