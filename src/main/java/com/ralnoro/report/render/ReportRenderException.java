package com.ralnoro.report.render;

import java.io.*;
import java.util.*;

public class ReportRenderException extends Exception {
    public ReportRenderException(Throwable p0, String p1) { super(p1, p0); }
}
