package com.ralnoro.iquery.metadata.business;

import java.io.*;
import java.util.*;

public interface BusinessModel {
    List getObjects(boolean p0, Class p1);
}
