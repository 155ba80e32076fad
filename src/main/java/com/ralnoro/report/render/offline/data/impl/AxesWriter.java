/*
 * Serializes the column and row axes of an OLAP result set as nested XML (Axes, Axis, Tuples,
 * Tuple, then empty Member elements) through an XmlWriter on the given Writer. Before each
 * writeAxis call, writeAxes sets which span attribute belongs to the current axis and which to the
 * opposite one, and writeMember reads those fields. Calling writeAxis directly therefore keeps
 * whichever orientation was set last. Every tuple element visited is added to a set that
 * getUsedTuples returns afterwards.
 */
package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata.ROLAPDataSet;
import com.ralnoro.report.render.offline.data.tuple.TupleElementSet;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleElementType;
import com.ralnoro.storage.olap.TupleInterface;

import java.io.IOException;
import java.io.Writer;

public class AxesWriter
{
  private static final String TOTAL_TYPE = "totalType";
  private static final String SUBTOTAL = "subtotal";
  private static final String TOTAL = "total";
  private TupleElementSet _usedTuples = new TupleElementSet();
  private String _currentAxisSpan = "colSpan";
  private String _oppositeAxisSpan = "rowSpan";
  private XmlWriter _xmlWriter;
  private boolean _isROLAP = false;

  public AxesWriter(Writer out)
  {
    _xmlWriter = new XmlWriter(2, out);
  }

  public void writeAxes(OLAPDataSetInterface olapDataSet)
    throws OLAPException, IOException
  {
    if (olapDataSet == null) {
      return;
    }
    // The flag is set here and never cleared, so after a ROLAP data set has been written, later
    // calls on this instance also leave dimension names unbracketed.
    if ((olapDataSet instanceof ROLAPDataSet)) {
      _isROLAP = true;
    }
    _xmlWriter.startTag("Axes");
    _currentAxisSpan = "colSpan";
    _oppositeAxisSpan = "rowSpan";
    writeAxis(olapDataSet.getResultSetMetadata().getAxis(0), "ColumnAxis");
    _currentAxisSpan = "rowSpan";
    _oppositeAxisSpan = "colSpan";
    writeAxis(olapDataSet.getResultSetMetadata().getAxis(1), "RowAxis");
    _xmlWriter.endTag("Axes");
  }

  public void writeAxis(AxisInterface axis, String name)
    throws IOException, OLAPException
  {
    if (axis != null)
    {
      _xmlWriter.addAttribute("name", name);
      _xmlWriter.addAttribute("type", name);
      _xmlWriter.startTag("Axis");
      writeTuples(axis.getTuples(0, -1));
      _xmlWriter.endTag("Axis");
    }
  }

  public void writeTuples(TupleInterface[] tuples)
    throws IOException, OLAPException
  {
    _xmlWriter.startTag("Tuples");
    for (int i = 0; i < tuples.length; i++)
      writeTuple(tuples[i]);
    _xmlWriter.endTag("Tuples");
  }

  public void writeTuple(TupleInterface tuple)
    throws IOException, OLAPException
  {
    _xmlWriter.startTag("Tuple");
    TupleElementInterface[] elements = tuple.getElements(0, -1);
    int spanIndex = 0;
    for (int i = 0; i < elements.length; i++)
    {
      TupleElementInterface tupleElement = elements[i];
      // Elements with zero span produce no Member but are still recorded as used. spanIndex grows
      // by each returned span, so it tracks the position in the axis's dimension names.
      if (tupleElement.getSpan() > 0) {
        spanIndex += writeMember(tupleElement, spanIndex);
      }
      _usedTuples.addTupleElement(tupleElement);
    }
    _xmlWriter.endTag("Tuple");
  }

  public int writeMember(TupleElementInterface tupleElement, int spanIndex)
    throws IOException, OLAPException
  {
    // For example, after a member with span 2 at index 0, the next written member of the tuple
    // takes dimension name index 2.
    String dimensionName = tupleElement.getTuple().getAxis().getDimensionNames()[spanIndex];
    if (!_isROLAP) {
      dimensionName = "[" + dimensionName + "]";
    }
    _xmlWriter.addAttribute("label", tupleElement.getLabel());
    _xmlWriter.addAttribute("dimension", dimensionName);
    _xmlWriter.addAttribute("name", tupleElement.getName());
    _xmlWriter.addAttribute("level", tupleElement.getUniqueLevelName());
    // The coordinate range gives the extent along the current axis: coordinates 3 to 5 give
    // colSpan 3 on the column axis. A span of 1 is not written.
    int span = tupleElement.getMaximumCoordinate() - tupleElement.getMinimumCoordinate() + 1;
    if (span > 1) {
      _xmlWriter.addAttribute(_currentAxisSpan, Integer.toString(span));
    }
    // The element's own span is written on the opposite axis and is also returned, so writeTuple
    // can advance spanIndex.
    span = tupleElement.getSpan();
    if (span > 1) {
      _xmlWriter.addAttribute(_oppositeAxisSpan, Integer.toString(span));
    }
    // Attributes are queued with addAttribute and consumed by the next tag call, so totalType has
    // to be added before emptyTag.
    writeTotalType(tupleElement.getType());
    _xmlWriter.emptyTag("Member");
    return span;
  }

  private void writeTotalType(TupleElementType type)
  {
    String totalType = null;
    if (type == TupleElementType.TOTAL)
      totalType = TOTAL;
    else if (type == TupleElementType.SUBTOTAL) {
      totalType = SUBTOTAL;
    }
    _xmlWriter.addAttribute(TOTAL_TYPE, totalType);
  }

  public TupleElementSet getUsedTuples()
  {
    return _usedTuples;
  }
}
