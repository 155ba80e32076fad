package com.ralnoro.report.render.data.provider;

import com.ralnoro.report.render.models.DataException;
import com.ralnoro.servlet.tbeans.graphics.BaseGraph;

/**
 * Fetches a graph's data for the current page and puts it into the chart.
 */
public interface DataProvider {
    /** Sets the chart's categories and adds one series per measure. */
    void addData(BaseGraph chart) throws DataException;
}
