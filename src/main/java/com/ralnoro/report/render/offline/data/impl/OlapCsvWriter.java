/*
 * Writes an OLAP data set's cells as comma-separated text inside a CSV element, with a valuesCount
 * attribute holding the row count derived from the column axis.
 */
package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;

import java.io.IOException;
import java.io.Writer;

public class OlapCsvWriter {
   private final XmlWriter _xmlWriter;

   private final Writer _out;
   
   public OlapCsvWriter(Writer out) {
      _out = out;
      _xmlWriter = new XmlWriter(1, out);
   }
   
   public void write(OLAPDataSetInterface olapDataSet) throws OLAPException, IOException {
      // The column count is the tuple count of axis 0, and rowCount divides the cell count by it,
      // so 12 cells over 3 columns give 4 rows; with no columns, each cell counts as a row.
      int columnCount = findNumberOfColumns(olapDataSet);
      long rowCount = 0;
      if (columnCount == 0) {
         rowCount = olapDataSet.getCellCount();
      } else {
         rowCount = olapDataSet.getCellCount() / columnCount;         
      }
      _xmlWriter.addAttribute("valuesCount", Long.toString(rowCount));
      _xmlWriter.addAttribute("columnAxis", "ColumnAxis");
      _xmlWriter.addAttribute("rowAxis", "RowAxis");
      _xmlWriter.startTag("CSV");
      Object[] cells = olapDataSet.getCells(0L, -1L);
      for (int i = 0; i < cells.length; i++) {
         // Cell text goes straight to the underlying writer, not through XmlWriter, so it is
         // neither indented nor escaped.
         _out.write(cells[i].toString());
         // Every columnCount-th cell closes a row. With 3 columns, cells 3, 6, … are followed by
         // ";\n". With zero columns every cell is a row of its own.
         boolean endOfColumn = columnCount > 0 && (i + 1) % columnCount > 0;
         _out.write(endOfColumn ? "," : ";\n");
      }

      _xmlWriter.endTag("CSV");
   }

   private int findNumberOfColumns(OLAPDataSetInterface olapDataSet) throws OLAPException {
      AxisInterface axis = olapDataSet.getResultSetMetadata().getAxis(0);
      return axis.getTupleCount();
   }
}
