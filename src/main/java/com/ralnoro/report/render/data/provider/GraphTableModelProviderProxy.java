package com.ralnoro.report.render.data.provider;

import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import java.io.*;
import java.util.*;

public class GraphTableModelProviderProxy implements DataProvider {
    public GraphTableModelProviderProxy(Graph p0, ReportDataModelInterface p1) { }
}
