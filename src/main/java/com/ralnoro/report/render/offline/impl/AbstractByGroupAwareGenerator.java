/*
 * Gives view element commands a model and data directory for subclasses. Each element's page data
 * is written with a file-name suffix built from the model's current id at the element's flattened
 * by-group level.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.util.AdapterUtils;

import java.io.File;

abstract class AbstractByGroupAwareGenerator extends AbstractFileGeneratingViewElementCommand {

   protected final ReportDataModelInterface _model;
   protected final File _dataDir;

   public AbstractByGroupAwareGenerator( ReportDataModelInterface model, File dataDir ) {
      super();
      _model = model;
      _dataDir = dataDir;
   }

   protected abstract void writeEmbeddedDataForPage( DataViewElement viewElement, String fileNamePostFix ) throws EmbeddedDataException;

   protected void writeEmbeddedDataForViewElement( DataViewElement viewElement ) throws EmbeddedDataException {
      int level = AdapterUtils.determineFlattenedByGroupLevel(viewElement);
      // For example, a current id of 3 yields the suffix "_3".
      writeEmbeddedDataForPage(viewElement, "_" + _model.getCurrentId(level)); //$NON-NLS-1$
   }

}
