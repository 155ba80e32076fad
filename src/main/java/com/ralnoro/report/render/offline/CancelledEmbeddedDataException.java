package com.ralnoro.report.render.offline;

import java.io.*;
import java.util.*;

public class CancelledEmbeddedDataException extends EmbeddedDataException {
    public CancelledEmbeddedDataException() { super((Throwable) null); }
}
