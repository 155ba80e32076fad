package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.render.CancellationInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;
import java.io.*;
import java.util.*;

public class CancellationCommand implements ViewElementCommand {
    public CancellationCommand(CancellationInterface p0) { }
    public boolean execute(ReportElement p0) throws EmbeddedDataException {
        throw new UnsupportedOperationException("pending: Generate and publish an offline package");
    }
}
