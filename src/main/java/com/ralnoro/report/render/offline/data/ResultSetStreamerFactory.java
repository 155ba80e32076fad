package com.ralnoro.report.render.offline.data;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import java.io.*;
import java.util.*;

public interface ResultSetStreamerFactory {
    ResultSetStreamer newResultSetStreamer(ResultSetInterface p0);
}
