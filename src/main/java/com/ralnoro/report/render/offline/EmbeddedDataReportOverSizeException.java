package com.ralnoro.report.render.offline;

import java.io.*;
import java.util.*;

public class EmbeddedDataReportOverSizeException extends EmbeddedDataException {
    public EmbeddedDataReportOverSizeException(int p0, long p1) { super((Throwable) null); }
}
