/*
 * Writes a view element's query results as an XML data file and refuses results larger than a
 * configured cell limit. writeEmbeddedDataForPage makes the business query return unformatted data
 * and runs it through the model. It then counts OLAP cells or SQL rows times columns, and rewinds
 * or re-runs the query so the full result can be serialized. writeResultSetToFile hands the result
 * set to the serializer, closes it and registers the file with the base class. The limit is read
 * once, when the class loads, and is shared by all instances.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.execution2.SQLRowSet;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.render.configuration.Configuration;
import com.ralnoro.report.render.configuration.ConfigurationInterface;
import com.ralnoro.report.render.configuration.ConfigurationOption;
import com.ralnoro.report.render.models.DataConnectionException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.EmbeddedDataReportOverSizeException;
import com.ralnoro.report.render.offline.data.EmbeddedDataSerializer;
import com.ralnoro.report.render.offline.data.IqMetadata;
import com.ralnoro.report.render.offline.data.impl.DefaultIqMetadata;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

abstract class AbstractResultSetGenerator extends AbstractByGroupAwareGenerator
      implements ViewElementCommand {

   private final EmbeddedDataSerializer _serializer;

   /**
    * This is the package name of this class, cut at the last dot, so the key is
    * "com.ralnoro.report.render.offline.impl.MaxReportSize".
    */
   private static final String PROPERTY_PREFIX = AbstractResultSetGenerator.class
         .getName().substring(
               0,
               AbstractResultSetGenerator.class.getName().lastIndexOf('.'));
   private static final String MAX_SIZE_KEY = PROPERTY_PREFIX
         + ".MaxReportSize";

   /**
    * Created lazily on first use and then reused; the static initializer is the only caller shown.
    */
   private static ConfigurationInterface _configuration = null;
   private static final ConfigurationOption[] _configurationOptions = { new ConfigurationOption(
         MAX_SIZE_KEY, false,
         ConfigurationOption.TYPE_INTEGER, "1000000") };
   private static int MAX_SIZE = 1000000;


   static {
      // Any failure while reading the option, including a missing value, leaves MAX_SIZE at its
      // default of 1000000 and only prints a message.
      try {
         MAX_SIZE = getCutoffConfiguration().getIntegerProperty(MAX_SIZE_KEY);
      } catch (Throwable t) {
         System.out.println(MAX_SIZE_KEY + " was not set, using default of " + MAX_SIZE);
      }
   }

   /**
    * Being static and synchronized, concurrent callers create at most one Configuration.
    */
   private static synchronized ConfigurationInterface getCutoffConfiguration() {
      if (_configuration == null) {
         _configuration = new Configuration(_configurationOptions);
      }
      return _configuration;
   }

   public AbstractResultSetGenerator(ReportDataModelInterface model,
         File dataDir, EmbeddedDataSerializer serializer) {
      super(model, dataDir);
      _serializer = serializer;
   }

   protected void writeEmbeddedDataForPage(DataViewElement viewElement,
         String fileNamePostFix) throws EmbeddedDataException {
      try {
         IQData iqData = (IQData) viewElement.getEffectiveData();
         // Elements with no effective data write nothing.
         if (iqData != null) {
            BusinessQuery businessQuery = iqData.getBusinessQuery(0);

            IqMetadata iqMetadata = new DefaultIqMetadata(businessQuery);
            // The query's current setting is saved here and restored in the finally block, so the
            // query is left as it was even when retrieval or writing fails.
            boolean previousUnformattedDataFlag = businessQuery
                  .getQueryProperty(BusinessQueryProperty.RETURN_UNFORMATTED_DATA);
            try {
               businessQuery.setQueryProperty(
                     BusinessQueryProperty.RETURN_UNFORMATTED_DATA,
                     true);
               ResultSetInterface resultSet = _model.retrieveModelWithDataAsSpecified(businessQuery);
               Object resultSetObject;
               long count = 0;
               try {
                  resultSetObject = resultSet.getResultSet();
                  // Result objects that are neither OLAP data sets nor SQL row sets skip the size
                  // check and are written as returned.
                  if (resultSetObject instanceof OLAPDataSetInterface) {
                     OLAPDataSetInterface olapDataSet = (OLAPDataSetInterface) resultSet.getResultSet();
                     count = olapDataSet.getCellCount();
                     // The limit is inclusive: with the default of 1000000, a count of exactly
                     // 1000000 passes and 1000001 throws.
                     if (count > MAX_SIZE) {
                        resultSet.close();
                        throw new EmbeddedDataReportOverSizeException(
                              MAX_SIZE, count);
                     }
                  } else if (resultSetObject instanceof SQLRowSet) {
                     SQLRowSet results = (SQLRowSet) resultSet
                           .getResultSet();
                     ResultSetMetaData metadata = results.getMetaData();
                     int columnCount = metadata.getColumnCount();
                     // Rows are counted by reading the whole row set, which leaves the cursor past
                     // the end; that is why it is rewound or re-fetched below.
                     int rowCount = 0;
                     while (results.next()) {
                        rowCount += 1;
                     }
                     // For example, 5 columns and 300000 rows give 1500000 cells, which exceeds
                     // the default limit, so the result set is closed and the oversize exception
                     // thrown.
                     count = columnCount * rowCount;
                     if (count > MAX_SIZE) {
                        resultSet.close();
                        throw new EmbeddedDataReportOverSizeException(
                              MAX_SIZE, count);
                     }
                     // A forward-only row set cannot be rewound, so fetch it again
                     if (results.getType() == ResultSet.TYPE_FORWARD_ONLY) {
                        resultSet.close();
                        resultSet = _model
                              .retrieveModelWithDataAsSpecified(businessQuery);
                     } else {
                        // Scrollable row sets are reset to before the first row so the serializer
                        // starts from the beginning.
                        results.beforeFirst();
                     }
                  }
               } catch (OLAPException e) {
                  throw new EmbeddedDataException(e);
               } catch (ExecutionException e) {
                  throw new EmbeddedDataException(e);
               } catch (SQLException e) {
                  throw new EmbeddedDataException(e);
               }
               // The suffix separates pages of the same data, so data named "Sales" with suffix
               // "_3" becomes Sales_3.xml in the data directory.
               String dataName = iqData.getName() + fileNamePostFix;
               writeResultSetToFile(_dataDir, iqMetadata, dataName,
                     resultSet);
            } finally {
               businessQuery.setQueryProperty(
                     BusinessQueryProperty.RETURN_UNFORMATTED_DATA,
                     previousUnformattedDataFlag);
            }
         }
      } catch (DataConnectionException e) {
         throw new EmbeddedDataException(e);
      } catch (MetadataException e) {
         throw new EmbeddedDataException(e);
      }
   }

   protected void writeResultSetToFile(File dataDir, IqMetadata iqMetadata,
         String dataName, ResultSetInterface resultSet)
         throws EmbeddedDataException {
      try {
         // A null result set writes and registers no file.
         if (resultSet != null) {
            File file = new File(dataDir, dataName + ".xml");
            try {
               OutputStream dataStream = new FileOutputStream(file);
               try {
                  _serializer.write(dataStream, iqMetadata, dataName, resultSet);
               } finally {
                  dataStream.close();
               }
            } finally {
               // The result set is closed even if opening the file or serialization fails; a
               // failure to close is rethrown as EmbeddedDataException.
               try {
                  resultSet.close();
               } catch (ExecutionException e) {
                  throw new EmbeddedDataException(e);
               }
            }

            // The file is registered only after serialization and closing succeed, so a failed
            // write leaves no entry in the base class's file list.
            EmbeddedFile embeddedDataFile = new EmbeddedDataFile(dataName,
                  file, "xml");
            addEmbeddedFile(embeddedDataFile);
         }
      } catch (IOException e) {
         throw new EmbeddedDataException(e);
      }
   }
}
