package com.ralnoro.report.render.offline.report.impl;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import java.io.*;
import java.util.*;

public interface ViewElementCommand {
    boolean execute(ReportElement p0) throws EmbeddedDataException;
}
