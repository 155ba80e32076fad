/*
 * Writes one XML data file per distinct data name for top-level by-group sections. For each such
 * section it resolves the by-group data items and asks QueryUtil for a result set grouped by them.
 * It writes that result set through the inherited writeResultSetToFile, while nested by-group
 * sections write nothing here.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.report.models.ByGroupSection;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.data.EmbeddedDataSerializer;
import com.ralnoro.report.render.offline.data.IqMetadata;
import com.ralnoro.report.render.offline.data.impl.DefaultIqMetadata;
import com.ralnoro.report.render.offline.report.impl.QueryUtil;
import com.ralnoro.report.render.offline.report.impl.ReportAnalyzer;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

class ByGroupSectionGenerator extends AbstractResultSetGenerator implements
      ViewElementCommand {

   private ReportAnalyzer _reportAnalyzer = new ReportAnalyzer();
   private QueryUtil _queryUtil = new QueryUtil();
   /**
    * Data names already written by this instance, checked before each query.
    */
   private final Set _writtenDataNames = new HashSet();

   public ByGroupSectionGenerator(ReportDataModelInterface model, File dataDir,
         EmbeddedDataSerializer serializer) {
      super(model, dataDir, serializer);
   }

   public boolean executeCommand(final ReportElement element)
         throws EmbeddedDataException {
      // Only top-level by-group sections write embedded data.
      final ByGroupSection byGroupSection = (ByGroupSection) element;
      final boolean isTopLevelByGroupSection = !(byGroupSection
            .getParentSection() instanceof ByGroupSection);

      if (isTopLevelByGroupSection) {
         writeEmbeddedDataForByGroupSection(byGroupSection);
      }

      // Always returns true, so traversal continues whether or not data was written.
      return true;
   }

   private void writeEmbeddedDataForByGroupSection(
         final ByGroupSection section) throws EmbeddedDataException {
      try {
         // The by-group items are resolved before the null data check, so a section without data
         // still goes through the analyzer.
         final DataItem[] byGroupDataItems = _reportAnalyzer
               .resolveByGroupSections(section);
         final IQData iqData = (IQData) section.getEffectiveData();
         if (iqData != null) {
            final IqMetadata iqMetadata = new DefaultIqMetadata(iqData
                  .getBusinessQuery(0));
            final String dataName = iqData.getName();

            // The file name comes from the data name alone, so "Sales" gives Sales.xml. A second
            // section sharing that data is not queried or written again.
            if (!_writtenDataNames.contains(dataName)) {
               final ResultSetInterface resultSet = _queryUtil
                     .getByGroupResultSet(_model, iqData, byGroupDataItems);
               writeResultSetToFile(_dataDir, iqMetadata, dataName, resultSet);
               // The name is recorded only after writeResultSetToFile returns, so after a write
               // that throws, the next section with that data name tries again. A null result set
               // writes no file but still records the name.
               _writtenDataNames.add(dataName);
            }
         }
      } catch (MetadataException e) {
         throw new EmbeddedDataException(e);
      }
   }

}
