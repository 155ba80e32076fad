package com.ralnoro.report.render.models;

import java.io.*;
import java.util.*;

public class ReportModelException extends Exception {
    public ReportModelException(Throwable p0, String p1) { super(p1, p0); }
}
