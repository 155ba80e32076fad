package com.ralnoro.report.render.view.adapters.graph;

import com.ralnoro.report.models.ViewElement;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.render.ImageHandler;
import com.ralnoro.report.render.data.provider.DataProvider;
import com.ralnoro.report.render.models.DataException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.servlet.tbeans.graphics.BaseGraph;
import java.io.*;
import java.util.*;

public interface AbstractGraphAdapter {
    void setImageHandler(ImageHandler p0);
    void prepareAdapter(ViewElement p0);
    void setReportDataModel(ReportDataModelInterface p0);
    ReportDataModelInterface getReportDataModel();
    void setDataProvider(DataProvider p0);
    void prepareData() throws DataException;
    BaseGraph getChartComponent();
    void makeImageData(BaseGraph p0) throws GraphException;
    Graph getGraphElement();
}
