package com.ralnoro.report.models.data;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.ElementList;
import com.ralnoro.report.models.ReportElementBase;

import java.util.List;

/**
 * A data source of the report: live ("2D", "MD") with its business queries, or embedded
 * ("2DEmbedded", "MDEmbedded") with the embedded data read from an included file.
 */
public class IQData extends ReportElementBase implements DataElement {
    private String _dataType;
    private String _label;
    private String _description;
    private ElementList _businessQueries = new ElementList(this, BusinessQuery.class);
    private ElementList _embeddedDataList = new ElementList(this, EmbeddedData.class);
    /** The Include this data was read from; null for data of the report itself. */
    private transient Object _includeReference;

    public IQData() { }
    public void setDataType(String type) { _dataType = type; }
    public String getDataType() { return _dataType; }
    /** Label of the data source. */
    public String getLabel() { return _label; }
    public void setLabel(String label) { _label = label; }
    /** Description of the data source. */
    public String getDescription() { return _description; }
    public void setDescription(String description) { _description = description; }

    public List getBusinessQueries() { return _businessQueries; }

    public BusinessQuery getBusinessQuery(int index) throws MetadataException {
        if (index < 0 || index >= _businessQueries.size()) {
            throw new MetadataException();
        }
        return (BusinessQuery) _businessQueries.get(index);
    }

    public List getEmbeddedDataList() { return _embeddedDataList; }
    public int getEmbeddedDataCount() { return _embeddedDataList.size(); }
    public Object getIncludeReference() { return _includeReference; }
    public void setIncludeReference(Object include) { _includeReference = include; }
}
