package com.ralnoro.report.models;

import com.ralnoro.report.models.data.DataElement;
import java.io.*;
import java.util.*;

public interface DataViewElement extends ViewElement {
    DataElement getEffectiveData();
    DataElement getData();
    void setData(DataElement p0);
    String getName();
    String getType();
    String getDataName();
}
