/*
 * Collects drill-state breadcrumbs for OLAP-backed view elements into one properties file named
 * Breadcrumb.properties. execute filters the traversed elements and runs each qualifying element's
 * first business query through the model. It stores the drill state of the OLAP result under the
 * element's name in the PropertyWriter. getEmbeddedPropertyFile returns the writer's property
 * file.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.LinkedContainer;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.render.data.DataUtil;
import com.ralnoro.report.render.data.DefaultDataUtil;
import com.ralnoro.report.render.models.DataConnectionException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;
import com.ralnoro.storage.olap.OLAPDataSetInterface;

import java.io.File;

class BreadCrumbGenerator implements ViewElementCommand {

   static final String BREADCRUMB_PROPERTIES_FILE_NAME = "Breadcrumb.properties";

   /**
    * Replaceable through setDataUtil; it decides which elements already carry embedded data and
    * builds the drill-state text.
    */
   private DataUtil _dataUtil = new DefaultDataUtil();
   private final PropertyWriter _propertyWriter;
   private final ReportDataModelInterface _model;

   public BreadCrumbGenerator( File dir, ReportDataModelInterface model ) {
      _model = model;
      _propertyWriter = new PropertyWriter(BREADCRUMB_PROPERTIES_FILE_NAME, dir, "package");
   }

   public boolean execute( ReportElement element ) throws EmbeddedDataException {
      if (element instanceof DataViewElement) {
         DataViewElement viewElement = (DataViewElement) element;
         if( viewElement instanceof LinkedContainer ) {
            // Linked containers are skipped.
            return true;
         }
         // Elements whose data is already embedded, and those with no effective data or a non-OLAP
         // input structure, produce no breadcrumb.
         if (!_dataUtil.hasEmbeddedData(viewElement)) {
            try {
               IQData iqData = (IQData) viewElement.getEffectiveData();
               if (iqData != null) {
                  BusinessQuery businessQuery = iqData.getBusinessQuery(0);
                  if (businessQuery.getInputStructure().isOLAP()) {
                     ResultSetInterface resultSet = _model.retrieveModelWithDataAsSpecified(businessQuery);
                     Object resultSetObject = resultSet.getResultSet();
                     // A query on an OLAP input that returns another result type is closed without
                     // writing a property.
                     if (resultSetObject instanceof OLAPDataSetInterface) {
                        writeBreadCrumbToFile(viewElement.getName(), (OLAPDataSetInterface) resultSetObject);
                     }
                     // The result set is closed after the property is added; close failures are
                     // wrapped as EmbeddedDataException.
                     try {
                        resultSet.close();
                     } catch (ExecutionException e) {
                        throw new EmbeddedDataException(e);
                     }
                  }
               }
            } catch (DataConnectionException e) {
               throw new EmbeddedDataException(e);
            } catch (MetadataException e) {
               throw new EmbeddedDataException(e);
            } catch (ExecutionException e ) {
               throw new EmbeddedDataException(e);
            }
         }
      }
      // Every path that does not throw returns true, so this command never stops the traversal.
      return true;
   }

   private void writeBreadCrumbToFile( String name, OLAPDataSetInterface resultSet ) {
      String breadCrumb = _dataUtil.createDrillState(resultSet);
      _propertyWriter.addProperty(name, breadCrumb );
   }

   public EmbeddedPropertyFile getEmbeddedPropertyFile() {
      return _propertyWriter.getPropertyFile();
   }

   void setDataUtil(DataUtil util) {
      this._dataUtil = util;
   }
}
