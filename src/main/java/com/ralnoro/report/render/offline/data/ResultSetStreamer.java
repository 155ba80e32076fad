package com.ralnoro.report.render.offline.data;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import java.io.*;
import java.util.*;

public interface ResultSetStreamer {
    void write(Writer p0, ResultSetInterface p1, IqMetadata p2, Map p3);
    int getValuesCount();
}
