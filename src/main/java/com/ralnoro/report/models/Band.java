package com.ralnoro.report.models;

import java.io.*;
import java.util.*;

public interface Band extends ReportElement, VisualContainerInterface {
    List getVisualElements();
    Object getLayout();
    List getChildren();
}
