package com.ralnoro.report.models.text;

import com.ralnoro.report.models.ReportElementBase;
import com.ralnoro.report.models.VisualElement;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class Text extends ReportElementBase implements VisualElement {
    public Text() { }
    public List getRichTextElements() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public void setConstraint(Object p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
