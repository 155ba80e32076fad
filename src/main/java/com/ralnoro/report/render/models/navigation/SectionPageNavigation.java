/*
 * Builds the page list of one section and stores it in _pages, which getPageCount and
 * getPageLocatorInterface read; both see only what the last successful retrieve call stored. For a
 * by-group section, readPages gathers the items of each nested by-group section and runs one query
 * over all of them. It then walks the rows in order. A change in the page-level values closes the
 * open page and opens the next. Each row adds one SimplePageLocator per "no" level to the open
 * page.
 */
package com.ralnoro.report.render.models.navigation;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.report.models.ByGroupSection;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.render.models.DataConnectionException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.offline.report.impl.QueryUtil;
import com.ralnoro.report.render.offline.report.impl.ReportAnalyzer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The pages of one top-level section of a live report. A plain section has one page. A by-group
 * section has one page per distinct combination of its "after" by-group items; the items of each
 * "no" by-group section in it are one level of the pages' flattened by-group data.
 */
public class SectionPageNavigation implements PageNavigationInterface
{
  private final ReportDataModelInterface _model;
  private final Section _section;
  private final int _sectionIndex;
  /**
   * Empty until a retrieve call, so getPageCount is 0 before then.
   */
  private List _pages = new ArrayList();

  public SectionPageNavigation( ReportDataModelInterface model, Section section, int sectionIndex )
  {
    _model = model;
    _section = section;
    _sectionIndex = sectionIndex;
  }

  /**
   * Reads the section's pages from its by-group data.
   */
  public void retrieveData()
  throws DataConnectionException
  {
    // Filled locally and assigned only at the end, so a failed read keeps the previous pages.
    List pages = new ArrayList();
    if ( _section instanceof ByGroupSection )
    {
      // Metadata, execution and SQL failures from the read are each rewrapped as
      // DataConnectionException, the one checked exception retrieveData declares.
      try
      {
        readPages( (ByGroupSection)_section, pages );
      }
      catch ( MetadataException e )
      {
        throw new DataConnectionException( e );
      }
      catch ( ExecutionException e )
      {
        throw new DataConnectionException( e );
      }
      catch ( SQLException e )
      {
        throw new DataConnectionException( e );
      }
    }
    else
    {
      // A plain section gets one page 0 with no items or values and an empty flattened grid.
      pages.add( new DefaultPageLocator( _sectionIndex, 0, new DataItem[0], new Object[0],
                                         new FlattenedByGroupData( new SimplePageLocator[0][] )));
    }
    _pages = pages;
  }

  /**
   * The pages of a section do not depend on the current page: same as retrieveData().
   */
  public void retrieveDataAsSpecified()
  throws DataConnectionException
  {
    retrieveData();
  }

  public int getPageCount()
  {
    return _pages.size();
  }

  public PageLocatorInterface getPageLocatorInterface( int pageIndex )
  {
    // No range check of its own: an index outside 0 to getPageCount()-1 fails in the list.
    return (PageLocatorInterface)_pages.get( pageIndex );
  }

  /**
   * The by-group data is sorted outer item first, so the rows of one page are adjacent.
   */
  private void readPages( ByGroupSection section, List pages )
  throws MetadataException, ExecutionException, SQLException, DataConnectionException
  {
    ReportAnalyzer analyzer = new ReportAnalyzer();
    List allItems = new ArrayList();
    List pageItems = new ArrayList();
    List levels = new ArrayList();
    for ( Iterator it = analyzer.findByGroupSections( section ).iterator(); it.hasNext(); )
    {
      ByGroupSection byGroupSection = (ByGroupSection)it.next();
      DataItem[] items = analyzer.resolveByGroupItems( byGroupSection );
      allItems.addAll( Arrays.asList( items ));
      // Case is ignored, so "No" also makes a level; any other break value, null included, adds to
      // the page key instead.
      if ( "no".equalsIgnoreCase( byGroupSection.getBreak() ))
      {
        levels.add( items );
      }
      else
      {
        pageItems.addAll( Arrays.asList( items ));
      }
    }
    DataItem[] pageDataItems = (DataItem[])pageItems.toArray( new DataItem[pageItems.size()] );
    // All items are queried, not only the page items, because the level values are read from the
    // same rows as the page values.
    ResultSetInterface result = _model.retrieveModelWithData(
      new QueryUtil().newByGroupQuery( (IQData)section.getEffectiveData(),
                                       (DataItem[])allItems.toArray( new DataItem[allItems.size()] )));
    try
    {
      ResultSet rs = (ResultSet)result.getResultSet();
      // Both stay null until the first row, so the first addPage call adds nothing and an empty
      // result yields no pages.
      Object[] pageValues = null;
      List rows = null;
      while ( rs.next() )
      {
        Object[] values = readValues( rs, pageDataItems );
        // Rows must arrive with equal page keys adjacent: keys A, A, B give page 0 with two rows
        // and page 1 with one, while A, B, A would give three pages.
        if ( rows == null || ! Arrays.equals( values, pageValues ))
        {
          addPage( pages, pageDataItems, pageValues, rows );
          pageValues = values;
          rows = new ArrayList();
        }
        if ( levels.size() > 0 )
        {
          SimplePageLocator[] row = new SimplePageLocator[levels.size()];
          for ( int level = 0; level < row.length; level++ )
          {
            DataItem[] items = (DataItem[])levels.get( level );
            // The page is added only after its rows, so pages.size() is the index this page will
            // get; the second row of the first page at level 0 gets the id "0_1_1".
            row[level] = new SimplePageLocator( level, items, readValues( rs, items ),
                                                SimplePageLocator.newId( pages.size(), rows.size(), level ));
          }
          rows.add( row );
        }
      }
      // Flushes the last open page, which no later key change closed.
      addPage( pages, pageDataItems, pageValues, rows );
    }
    finally
    {
      // Closed in finally so the result is released even when reading a row fails.
      result.close();
    }
  }

  private void addPage( List pages, DataItem[] items, Object[] values, List rows )
  {
    if ( rows != null )
    {
      SimplePageLocator[][] locators = (SimplePageLocator[][])rows.toArray( new SimplePageLocator[rows.size()][] );
      pages.add( new DefaultPageLocator( _sectionIndex, pages.size(), items, values, new FlattenedByGroupData( locators )));
    }
  }

  private Object[] readValues( ResultSet rs, DataItem[] items )
  throws SQLException
  {
    Object[] values = new Object[items.length];
    for ( int i = 0; i < items.length; i++ )
    {
      values[i] = rs.getObject( items[i].getResultSetID() );
    }
    return values;
  }
}
