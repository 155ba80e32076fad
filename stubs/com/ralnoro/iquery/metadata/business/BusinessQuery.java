package com.ralnoro.iquery.metadata.business;

import java.io.*;
import java.util.*;

public interface BusinessQuery {
    boolean getQueryProperty(BusinessQueryProperty p0);
    void setQueryProperty(BusinessQueryProperty p0, boolean p1);
    List getResultItems();
    BusinessModel getBusinessModel();
    InputStructure getInputStructure();
}
