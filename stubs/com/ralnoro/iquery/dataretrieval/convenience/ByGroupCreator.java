package com.ralnoro.iquery.dataretrieval.convenience;

import com.ralnoro.iquery.metadata.business.DataItem;
import java.io.*;
import java.util.*;

public class ByGroupCreator {
    public static DataItem returnBaseDataItem(DataItem p0) {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
}
