/*
 * Named model element; getDataName reports this name for an element's effective data.
 */
package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ReportElement;

public interface DataElement extends ReportElement {
    String getName();
}
