package com.ralnoro.report.models;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class SASProcessContainer extends Container {
    public void setEnableRolap(boolean p0) {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
