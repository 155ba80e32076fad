package com.ralnoro.report.models;

import java.io.*;
import java.util.*;

public interface VisualContainerInterface {
    List getVisualElements();
}
