package com.ralnoro.report.models.text;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import java.io.*;
import java.util.*;

public class StringData extends ReportElementBase implements ReportElement {
    public StringData(String p0) { }
}
