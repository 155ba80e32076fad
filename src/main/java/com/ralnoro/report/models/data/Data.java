/*
 * The report's data: IQData entries and Include entries in two separate lists, each element
 * parented to this Data when added. Following field order, getChildren lists every IQData before
 * any Include.
 */
package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.Include;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

public class Data extends ReportElementBase implements ReportElement {
    private ElementList _IQDataList = new ElementList(this, IQData.class);
    private ElementList _includeList = new ElementList(this, Include.class);

    public Data() { }
    public List getIQDataList() { return _IQDataList; }
    public List getIncludeList() { return _includeList; }
}
