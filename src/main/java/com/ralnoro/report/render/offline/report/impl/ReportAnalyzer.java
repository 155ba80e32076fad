package com.ralnoro.report.render.offline.report.impl;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.report.models.ByGroupSection;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.models.data.Axis;
import com.ralnoro.report.models.data.IQData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Finds the by-group structure of sections and the axes of embedded data.
 */
public class ReportAnalyzer
{
  /**
   * The data items of the section's by-group items and of its nested by-group sections' items,
   * outer first.
   */
  public DataItem[] resolveByGroupSections( ByGroupSection section )
  throws MetadataException
  {
    List result = new ArrayList();
    for ( Iterator it = findByGroupSections( section ).iterator(); it.hasNext(); )
    {
      result.addAll( Arrays.asList( resolveByGroupItems( (ByGroupSection)it.next() )));
    }
    return (DataItem[])result.toArray( new DataItem[result.size()] );
  }

  /**
   * The section and the by-group sections nested in it, depth first, outer first.
   */
  public List findByGroupSections( ByGroupSection section )
  {
    List result = new ArrayList();
    addByGroupSections( section, result );
    return result;
  }

  private void addByGroupSections( Section section, List result )
  {
    if ( section instanceof ByGroupSection )
    {
      result.add( section );
    }
    for ( Iterator it = section.getSections().iterator(); it.hasNext(); )
    {
      addByGroupSections( (Section)it.next(), result );
    }
  }

  /**
   * The data items of one section's by-group items, looked up in its effective data's first query.
   */
  public DataItem[] resolveByGroupItems( ByGroupSection section )
  throws MetadataException
  {
    BusinessQuery query = ((IQData)section.getEffectiveData()).getBusinessQuery( 0 );
    List ids = section.getByGroupItems();
    DataItem[] result = new DataItem[ids.size()];
    for ( int i = 0; i < result.length; i++ )
    {
      result[i] = query.getDataItem( (String)ids.get( i ));
    }
    return result;
  }

  /**
   * The column axis among the Axis elements of embedded OLAP data, or null when there is none.
   */
  public Axis findColumnAxis( List axes )
  {
    for ( Iterator it = axes.iterator(); it.hasNext(); )
    {
      Axis axis = (Axis)it.next();
      if ( COLUMN_AXIS.equalsIgnoreCase( axis.getType() ))
      {
        return axis;
      }
    }
    return null;
  }

  private static final String COLUMN_AXIS = "ColumnAxis";
}
