package com.ralnoro.report.render.offline;

import java.io.*;
import java.util.*;

public class EmbeddedDataException extends Exception {
    public EmbeddedDataException(Throwable p0) { super(p0); }
    public EmbeddedDataException(Throwable p0, String p1) { super(p1, p0); }
}
