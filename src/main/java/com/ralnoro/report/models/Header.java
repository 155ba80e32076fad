package com.ralnoro.report.models;

import java.io.*;
import java.util.*;

public class Header extends ReportElementBase implements Band {

    public List getVisualElements() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
    public Object getLayout() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
