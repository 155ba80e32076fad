package com.ralnoro.report.models;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class SASProcessSection extends Section {
    public void setEnableRolap(boolean p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
