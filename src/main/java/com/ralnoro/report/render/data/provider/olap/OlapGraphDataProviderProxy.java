package com.ralnoro.report.render.data.provider.olap;

import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.render.data.provider.DataProvider;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import java.io.*;
import java.util.*;

public class OlapGraphDataProviderProxy implements DataProvider {
    public OlapGraphDataProviderProxy(Graph p0, ReportDataModelInterface p1) { }
}
