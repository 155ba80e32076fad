package com.ralnoro.report.render.view.adapters.graph;

import com.ralnoro.report.models.ViewElement;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.render.ImageHandler;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.report.render.data.provider.DataProvider;
import com.ralnoro.report.render.imagehandling.DefaultImageCacheFactory;
import com.ralnoro.report.render.imagehandling.ImageCacheKey;
import com.ralnoro.report.render.models.DataException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.util.AdapterUtils;
import com.ralnoro.servlet.tbeans.graphics.BaseGraph;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Draws a Graph's data as a chart of one kind. Call in order: prepareAdapter, setReportDataModel,
 * setDataProvider, prepareData, then makeImageData(getChartComponent()).
 */
public abstract class AbstractGraphAdapter {
    static final int WIDTH = 640;
    static final int HEIGHT = 480;

    private final String _chartKind;
    private Graph _graph;
    private BaseGraph _chart;
    private ReportDataModelInterface _model;
    private ImageHandler _imageHandler;
    private DataProvider _dataProvider;

    /** @param chartKind the BaseGraph chart type (bar, pie, line, ...) */
    protected AbstractGraphAdapter(String chartKind) {
        _chartKind = chartKind;
    }

    public void setImageHandler(ImageHandler handler) {
        _imageHandler = handler;
    }

    public void prepareAdapter(ViewElement element) {
        _graph = (Graph) element;
        _chart = new BaseGraph();
        _chart.setChartType(_chartKind);
    }

    public void setReportDataModel(ReportDataModelInterface model) {
        _model = model;
    }

    public ReportDataModelInterface getReportDataModel() {
        return _model;
    }

    public void setDataProvider(DataProvider provider) {
        _dataProvider = provider;
    }

    /**
     * Names the chart after the graph and the current page ("Graph1_0"), as its data files are
     * named, and fills it with the provider's data.
     */
    public void prepareData() throws DataException {
        int level = AdapterUtils.determineFlattenedByGroupLevel(_graph);
        _chart.setName(_graph.getName() + "_" + _model.getCurrentId(level));
        _dataProvider.addData(_chart);
    }

    public BaseGraph getChartComponent() {
        return _chart;
    }

    /** Writes the chart as a PNG into the image handler's temp directory, named by its cache key. */
    public void makeImageData(BaseGraph chart) throws GraphException {
        try {
            ImageCacheKey key = new DefaultImageCacheFactory(_imageHandler.getImageLoaderFactory()).newImageCacheKey(chart);
            File file = new File(_imageHandler.getImageTempDirectory(), key.getOriginalName() + "." + key.getOriginalType());
            OutputStream out = new FileOutputStream(file);
            try {
                chart.writePNG(out, WIDTH, HEIGHT);
            } finally {
                out.close();
            }
        } catch (ReportRenderException e) {
            throw new GraphException(e);
        } catch (IOException e) {
            throw new GraphException(e);
        }
    }

    public Graph getGraphElement() {
        return _graph;
    }
}
