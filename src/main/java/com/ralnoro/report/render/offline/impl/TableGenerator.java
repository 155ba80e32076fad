/*
 * For a renderable table that has no embedded data yet, passes the table to the inherited
 * writeEmbeddedDataForViewElement, which writes its result set data. Any other table is left
 * unchanged, and the command returns true in every case.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.table.Table;
import com.ralnoro.report.render.data.DataUtil;
import com.ralnoro.report.render.data.DefaultDataUtil;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.data.EmbeddedDataSerializer;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;

import java.io.File;

class TableGenerator extends AbstractResultSetGenerator implements
    ViewElementCommand {
  private DataUtil _dataUtil = new DefaultDataUtil();
  
  public TableGenerator(ReportDataModelInterface rdmi, File dataDir,
      EmbeddedDataSerializer serializer) {
    super(rdmi, dataDir, serializer);
  }
  
  public boolean executeCommand(ReportElement reportElement)
      throws EmbeddedDataException {
    // The cast is unchecked, so this command must only be given Table elements.
    Table table = ((Table) reportElement);
    if (table.isRenderable() && !_dataUtil.hasEmbeddedData(table)) {
      writeEmbeddedDataForViewElement(table);
    }
    return true;
  }
}
