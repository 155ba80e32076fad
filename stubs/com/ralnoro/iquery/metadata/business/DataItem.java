package com.ralnoro.iquery.metadata.business;

import java.io.*;
import java.util.*;

public interface DataItem {
    String getResultSetID();
    String getLabel();
    String getIntraModelID();
    DataItemActionType getUsage();
}
