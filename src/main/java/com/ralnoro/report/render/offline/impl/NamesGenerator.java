/*
 * For each data view element that has no embedded data, reads the result items of its first
 * business query and records one property per item in names.properties, keyed
 * "dataName->resultSetID". The value is the item's label, or a bracketed measure name of the form
 * [Measures].[...] when the data is not relational and the item's base usage is aggregate. All
 * execute calls add to the same PropertyWriter, so getEmbeddedPropertyFile should be read after
 * every element has been visited. A MetadataException raised while reading metadata is rethrown
 * wrapped in an EmbeddedDataException.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.dataretrieval.convenience.ByGroupCreator;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSourceCube;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.render.data.DataUtil;
import com.ralnoro.report.render.data.DefaultDataUtil;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class NamesGenerator implements ViewElementCommand {
  private DataUtil _dataUtil = new DefaultDataUtil();
  /**
   * Holds the properties gathered across all execute calls for the lifetime of this generator.
   */
  private final PropertyWriter _propertyWriter;
  static final String NAMES_PROPERTIES_FILE_NAME = "names.properties";
  
  public NamesGenerator(File root) {
    _propertyWriter = new PropertyWriter(
        NAMES_PROPERTIES_FILE_NAME, root, "package");
  }
  
  public boolean execute(ReportElement reportElement)
      throws EmbeddedDataException {
    if (reportElement instanceof DataViewElement) {
      DataViewElement dataViewElement = ((DataViewElement) reportElement);
      // Elements that already carry embedded data are skipped and add no names.
      if (!_dataUtil.hasEmbeddedData(dataViewElement)) {
        IQData data = ((IQData) dataViewElement.getEffectiveData());
        try {
          if (data != null) {
            // Only the business query at index 0 is read; any further queries on the data add no
            // names.
            BusinessQuery bQuery = data.getBusinessQuery(0);
            List dataItems = bQuery.getResultItems();
            for (Iterator i = dataItems.iterator(); i.hasNext();) {
              DataItem dataItem = ((DataItem) i.next());
              // Find the root base item data item if this is a group
              DataItem baseItem = ByGroupCreator.returnBaseDataItem(dataItem);
              String resultSetID = dataItem.getResultSetID();
              // With data name "D1" and result set ID "c3" the key is "D1->c3". A later item with
              // the same key replaces the earlier value, since Properties.put overwrites.
              String key = new StringBuffer().append(
                  dataViewElement.getDataName()).append("->").append(
                  resultSetID).toString();
              String alias = dataItem.getLabel();
              String type = data.getDataType();
              // Any other type string, including null, counts as non-relational and may take the
              // measure branch.
              boolean isRelational = "2DEmbedded".equals(type)
                  || "2D".equals(type);
              
              // For non relational data, aggregated measures are stored under
              // a fully qualified name of the form [Measures].[Member].
              // Otherwise the value is the data item's label.
              if (!isRelational
                  && DataItemActionType.USAGE_AGGREGATE.equals(baseItem
                      .getUsage())) {
                String measuresDimensionName = "Measures";
                String measureName = alias;
                // check whether the business model contains a DataSourceCube
                List cubes = bQuery.getBusinessModel().getObjects(true,
                    DataSourceCube.class);
                // With no cube the intraModelID is used, so "m7" becomes "[Measures].[m7]". With
                // cubes the label is used, so "Sales" becomes "[Measures].[Sales]".
                if (cubes.isEmpty()) {
                  // no DataSourceCube: refer to the measure by its intraModelID
                  measuresDimensionName = "[" + measuresDimensionName + "]";
                  measureName = dataItem.getIntraModelID();
                  measureName = new StringBuffer().append(measuresDimensionName)
                      .append(".").append("[").append(measureName).append("]")
                      .toString();
                } else {
                  // refer to the measure by its label
                  measuresDimensionName = "[" + measuresDimensionName + "]";
                  measureName = new StringBuffer().append(measuresDimensionName)
                      .append(".").append("[").append(measureName).append("]")
                      .toString();
                }
                _propertyWriter.addProperty(key, measureName);
              } else
                _propertyWriter.addProperty(key, alias);
            }
          }
        } catch (MetadataException e) {
          throw new EmbeddedDataException(e);
        }
      }
    }
    // Returns true whether or not the element was handled.
    return true;
  }
  
  /**
   * Returns null while no property has been added.
   */
  public EmbeddedPropertyFile getEmbeddedPropertyFile() {
    return _propertyWriter.getPropertyFile();
  }
}
