/*
 * Builds a by-group query from an IQData's first business query and runs it through a report data
 * model. The query reads the same source and returns the given items as distinct result items. It
 * carries over each source filter whose data item exists and is not aggregate, adding that item as
 * a non-result item when it is not already present.
 */
package com.ralnoro.report.render.offline.report.impl;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.QueryFilter;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.render.models.DataConnectionException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;

import java.util.Iterator;

/**
 * Builds and runs the queries of by-group data.
 */
public class QueryUtil
{
  /**
   * The distinct combinations of the by-group items' values, sorted, over all of the data (not
   * restricted to the current page).
   */
  public ResultSetInterface getByGroupResultSet( ReportDataModelInterface model, IQData iqData, DataItem[] items )
  throws MetadataException, EmbeddedDataException
  {
    try
    {
      return model.retrieveModelWithData( newByGroupQuery( iqData, items ));
    }
    catch ( DataConnectionException e )
    {
      throw new EmbeddedDataException( e );
    }
  }

  /**
   * A distinct relational query of the items over the source of the IQData's first query, keeping
   * that query's filters on category items.
   */
  public BusinessQuery newByGroupQuery( IQData iqData, DataItem[] items )
  throws MetadataException
  {
    BusinessQuery source = iqData.getBusinessQuery( 0 );
    BusinessQuery query = new BusinessQuery();
    query.setSource( source.getSource() );
    query.setDistinct( true );
    for ( int i = 0; i < items.length; i++ )
    {
      query.getDataItems().add( copy( items[i], true ));
    }
    for ( Iterator it = source.getFilters().iterator(); it.hasNext(); )
    {
      QueryFilter filter = (QueryFilter)it.next();
      DataItem item = source.getDataItem( filter.getDataItemId() );
      // A filter is dropped when its item is unknown to the source query or has aggregate usage.
      if ( item != null && ! DataItemActionType.USAGE_AGGREGATE.equals( item.getUsage() ))
      {
        // This avoids a duplicate when the filtered item is already a by-group item, which then
        // stays a result item.
        if ( query.getDataItem( item.getId() ) == null )
        {
          query.getDataItems().add( copy( item, false ));
        }
        // The filter is rebuilt from its item id, operator and value, so the new query gets its
        // own filter object.
        query.getFilters().add( new QueryFilter( filter.getDataItemId(), filter.getOperator(), filter.getValue() ));
      }
    }
    return query;
  }

  private DataItem copy( DataItem item, boolean resultItem )
  {
    // Only the id, result set id, label, intra-model id, format and expression are copied; any
    // other setting keeps the new DataItem's default.
    DataItem copy = new DataItem();
    copy.setId( item.getId() );
    copy.setResultSetID( item.getResultSetID() );
    copy.setLabel( item.getLabel() );
    copy.setIntraModelID( item.getIntraModelID() );
    copy.setSASFormat( item.getSASFormat() );
    copy.setExpression( item.getExpression() );
    copy.setResultItem( resultItem );
    return copy;
  }
}
