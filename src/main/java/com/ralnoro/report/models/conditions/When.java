package com.ralnoro.report.models.conditions;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.Image;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

/** A test such as "$c2 >= 30"; its inline style and images apply where the test holds. */
public class When extends ReportElementBase implements ReportElement {
    private String _test;
    private ElementList _imageList = new ElementList(this, Image.class);

    public String getTest() { return _test; }
    public void setTest(String test) { _test = test; }
    public List getImageList() { return _imageList; }
}
