package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ReportElement;
import java.io.*;
import java.util.*;

public interface DataElement extends ReportElement {
    String getName();
}
