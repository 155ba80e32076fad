package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata;

import java.io.*;
import java.util.*;

public interface ROLAPDataSet {

}
