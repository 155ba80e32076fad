package com.ralnoro.iquery.metadata.business;

import java.io.*;
import java.util.*;

public class DataItemActionType {
    private final String _name;
    private DataItemActionType(String name) { _name = name; }
    public String toString() { return _name; }
    public static final DataItemActionType USAGE_AGGREGATE = new DataItemActionType("USAGE_AGGREGATE");
}
