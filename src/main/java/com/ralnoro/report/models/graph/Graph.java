/*
 * Holds a chart's settings as plain fields. Setters for element-valued fields pass the value
 * through adopt, and the action only when it is a ReportElement, so any other object can also
 * serve as action.
 */
package com.ralnoro.report.models.graph;

import com.ralnoro.report.models.Crumbtrail;
import com.ralnoro.report.models.DisplayFilter;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.VisualElement;

/**
 * A chart of its effective data. Chart types: 1 bar, 2 pie, 3 line, 4 scatter, 5 bar-line,
 * 7 line plot, 9 radar, 11 waterfall, 12 tile, 13 map.
 */
public class Graph extends ReportElementBase implements VisualElement {
    /**
     * 0 when unset, which is none of the listed chart types; the XML writer omits the attribute
     * while it equals that default.
     */
    private int _chartType;
    /**
     * Starts true, so the XML writer emits renderable only after it has been set to false.
     */
    private boolean _renderable = true;
    private String _altImage;
    private Object _action;
    private Crumbtrail _crumbtrail;
    private DisplayFilter _displayFilter;

    public int getChartType() { return _chartType; }
    public void setChartType(int type) { _chartType = type; }
    public String getAltImage() { return _altImage; }
    public void setAltImage(String image) { _altImage = image; }
    public boolean isRenderable() { return _renderable; }
    public void setRenderable(boolean renderable) { _renderable = renderable; }
    public Object getAction() { return _action; }
    public void setAction(Object action) {
        _action = action;
        if (action instanceof ReportElement) adopt((ReportElement) action);
    }
    public Crumbtrail getCrumbtrail() { return _crumbtrail; }
    public void setCrumbtrail(Crumbtrail crumbtrail) { _crumbtrail = (Crumbtrail) adopt(crumbtrail); }
    public DisplayFilter getDisplayFilter() { return _displayFilter; }
    public void setDisplayFilter(DisplayFilter filter) { _displayFilter = (DisplayFilter) adopt(filter); }
}
