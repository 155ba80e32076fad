package com.ralnoro.iquery.metadata.business;

import java.io.*;
import java.util.*;

public interface DataSourceCube {

}
