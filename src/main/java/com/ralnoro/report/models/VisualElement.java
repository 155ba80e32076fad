package com.ralnoro.report.models;

import java.io.*;
import java.util.*;

public interface VisualElement extends DataViewElement {
    Object getConstraint();
    void setConstraint(Object p0);
    ReportElement getParent();
    VisualContainerInterface getParentContainer();
}
