package com.ralnoro.report.render.offline.data;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import java.io.*;
import java.util.*;

public interface EmbeddedDataSerializer {
    void write(OutputStream p0, IqMetadata p1, String p2, ResultSetInterface p3) throws EmbeddedDataException;
}
