package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.data.IqMetadata;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Streams an OLAP data set as embedded data: the result date, the axes, the dimensions of the
 * tuple elements the axes use, then the cells.
 */
public class OlapResultSetStreamer extends AbstractResultSetStreamer {

    /**
     * The cache holds hierarchy members fetched once and shared by every write of the serializer.
     */
    public void write(Writer out, ResultSetInterface resultSet, IqMetadata iqMetadata, Map cache) throws EmbeddedDataException {
        XmlWriter xmlWriter = new XmlWriter(1, out);
        try {
            xmlWriter.startTag("EmbeddedData");
            // Like the relational streamer, a null result set yields an empty EmbeddedData element.
            if (resultSet != null) {
                new DateWriter(2, out).writeDate(resultSet.getResultSetDate());
                OLAPDataSetInterface olapDataSet = (OLAPDataSetInterface)resultSet.getResultSet();
                AxesWriter axesWriter = new AxesWriter(out);
                axesWriter.writeAxes(olapDataSet);
                new DimensionsWriter(out, axesWriter.getUsedTuples(), iqMetadata, cache).writeDimensions(olapDataSet);
                new OlapCsvWriter(out).write(olapDataSet);
                // Counts cell rows, as OlapCsvWriter's valuesCount.
                int columnCount = olapDataSet.getResultSetMetadata().getAxis(0).getTupleCount();
                long cellCount = olapDataSet.getCellCount();
                setValuesCount((int)(columnCount == 0 ? cellCount : cellCount / columnCount));
            }
            xmlWriter.endTag("EmbeddedData");
        } catch (IOException e) {
            throw new EmbeddedDataException(e);
        } catch (ExecutionException e) {
            throw new EmbeddedDataException(e);
        } catch (OLAPException e) {
            throw new EmbeddedDataException(e);
        }
    }
}
