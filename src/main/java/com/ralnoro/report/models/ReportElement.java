package com.ralnoro.report.models;

import java.io.*;
import java.util.*;

public interface ReportElement {
    ReportElement getParent();
    void setParent(ReportElement p0);
    List getChildren();
}
