package com.ralnoro.report.models;

import com.ralnoro.report.models.data.DataElement;

public interface DataViewElement extends ViewElement {
    DataElement getEffectiveData();
    DataElement getData();
    void setData(DataElement data);
    String getName();
    /** The simple class name ("Table", "Graph", "Image", "Expression", "Text", ...). */
    String getType();
    /** Name of the effective data. */
    String getDataName();
}
