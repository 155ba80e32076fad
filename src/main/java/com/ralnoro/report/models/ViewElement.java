package com.ralnoro.report.models;

import java.io.*;
import java.util.*;

public interface ViewElement extends ReportElement {
    Style getInlineStyle();
    void setStyleSchemeName(String p0);
}
