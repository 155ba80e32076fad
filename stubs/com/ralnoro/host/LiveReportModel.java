// Stand-in for the live report model the renderer's caller hands in: a report whose business queries run on an H2 connection.
package com.ralnoro.host;

import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.QueryExecutor;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.render.models.DataConnectionException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.models.ReportModelException;
import com.ralnoro.report.render.models.ReportModelInterface;
import com.ralnoro.report.render.models.navigation.DefaultPageLocator;
import com.ralnoro.report.render.models.navigation.PageLocatorInterface;
import com.ralnoro.report.render.models.navigation.PageNavigationInterface;
import com.ralnoro.report.render.models.navigation.SectionNavigationInterface;
import com.ralnoro.report.render.models.navigation.SectionNavigator;
import com.ralnoro.report.render.models.navigation.SectionPageNavigation;
import com.ralnoro.report.render.models.navigation.SimplePageLocator;

import java.sql.Connection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LiveReportModel implements ReportModelInterface, ReportDataModelInterface
{
  private final SASReport _report;
  private final Connection _connection;
  private final SectionNavigator _sectionNavigator;
  private DefaultPageLocator _pageLocator;

  public LiveReportModel( SASReport report, Connection connection )
  {
    _report = report;
    _connection = connection;
    _sectionNavigator = new SectionNavigator( report );
  }

  public SASReport getSASReport()
  {
    return _report;
  }

  public ReportDataModelInterface getReportDataModel()
  {
    return this;
  }

  public SectionNavigationInterface getSectionNavigationInterface()
  {
    return _sectionNavigator;
  }

  /**
   * The pages of a top-level section, read from its by-group data.
   */
  public PageNavigationInterface getPageNavigationInterface( int sectionIndex )
  throws ReportModelException
  {
    Section section = (Section)_report.getView().getSections().get( sectionIndex );
    SectionPageNavigation navigation = new SectionPageNavigation( this, section, sectionIndex );
    try
    {
      navigation.retrieveData();
    }
    catch ( DataConnectionException e )
    {
      throw new ReportModelException( e, "The pages of section " + sectionIndex + " could not be read" );
    }
    return navigation;
  }

  /**
   * Takes a locator of this model's page navigation.
   */
  public void setPageLocator( PageLocatorInterface pageLocator )
  {
    _pageLocator = (DefaultPageLocator)pageLocator;
  }

  public int getSectionIndex()
  {
    return _pageLocator.getSectionIndex();
  }

  public String getCurrentId( int level )
  {
    return _pageLocator.getCurrentId( level );
  }

  public SimplePageLocator[][] getFlattenedByGroupPageLoocators()
  {
    return _pageLocator.getFlattenedByGroupData().getFlattenedByGroupPageLocators();
  }

  public void setFlattenedByGroup( SimplePageLocator locator )
  {
    _pageLocator.getFlattenedByGroupData().setPageLocator( locator );
  }

  /**
   * Runs the query restricted to the current page's by-group values and to the flattened
   * by-group locators set, on each by-group column the query reads.
   */
  public ResultSetInterface retrieveModelWithDataAsSpecified( BusinessQuery query )
  throws DataConnectionException
  {
    Map restrictions = new LinkedHashMap();
    addRestrictions( query, _pageLocator.getDataItems(), _pageLocator.getValues(), restrictions );
    SimplePageLocator locator;
    for ( int level = 0; ( locator = _pageLocator.getFlattenedByGroupData().getPageLocator( level )) != null; level++ )
    {
      addRestrictions( query, locator.getDataItems(), locator.getValues(), restrictions );
    }
    return execute( query, restrictions );
  }

  public ResultSetInterface retrieveModelWithData( BusinessQuery query )
  throws DataConnectionException
  {
    return execute( query, new LinkedHashMap() );
  }

  private void addRestrictions( BusinessQuery query, DataItem[] items, Object[] values, Map restrictions )
  {
    for ( int i = 0; i < items.length; i++ )
    {
      for ( Iterator it = query.getDataItems().iterator(); it.hasNext(); )
      {
        if ( items[i].getExpression().equals( ((DataItem)it.next()).getExpression() ))
        {
          restrictions.put( items[i].getExpression(), values[i] );
          break;
        }
      }
    }
  }

  private ResultSetInterface execute( BusinessQuery query, Map restrictions )
  throws DataConnectionException
  {
    try
    {
      return QueryExecutor.execute( _connection, query, restrictions );
    }
    catch ( ExecutionException e )
    {
      throw new DataConnectionException( e );
    }
  }
}
