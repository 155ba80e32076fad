/*
 * A visual element showing an image file, with an optional action. setAction parents the action
 * only when it is a ReportElement; other objects and null are stored without a parent change.
 */
package com.ralnoro.report.models;

public class Image extends ReportElementBase implements VisualElement {
    /** Path or URL of the image. */
    private String _file;
    private Object _action;

    public Image() { }
    public void setFile(String file) { _file = file; }
    public String getFile() { return _file; }
    public Object getAction() { return _action; }
    public void setAction(Object action) {
        _action = action;
        if (action instanceof ReportElement) adopt((ReportElement) action);
    }
}
