package com.ralnoro.report.models;

import com.ralnoro.report.models.data.DataElement;
import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class ByGroupSection extends Section {
    public String getBreak() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public DataElement getEffectiveData() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
