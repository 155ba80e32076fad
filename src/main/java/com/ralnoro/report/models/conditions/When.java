package com.ralnoro.report.models.conditions;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

/** A test such as "$c2 >= 30"; its inline style applies where the test holds. */
public class When extends ReportElementBase implements ReportElement {
    private String _test;

    public String getTest() { return _test; }
    public void setTest(String test) { _test = test; }
}
