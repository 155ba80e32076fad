package com.ralnoro.report.models.data;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.ReportElementBase;
import java.io.*;
import java.util.*;

public class Variables extends ReportElementBase implements ReportElement {

}
