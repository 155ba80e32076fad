/*
 * Answers an offline renderer's lookups for report elements from property tables read through an
 * EmbeddedDataReportReader, and hands the report data model and flattened by-group page locators
 * to a wrapped ReportModelInterface. The constructor calls initialize, which opens the report
 * once, builds the section navigator and counts the by-group slices of each original IQData.
 * Graph, expression, filter and by-group data lookups build their key from a name plus the current
 * id that the page locator gives at the element's flattened by-group level, so setPageLocator must
 * be called before them. Operations the embedded model does not offer throw
 * UnsupportedOperationException.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.dataretrieval.QueryConnectorInterface;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.Image;
import com.ralnoro.report.models.Include;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.data.Data;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.graph.Graph;
import com.ralnoro.report.models.text.Expression;
import com.ralnoro.report.models.text.PromptValue;
import com.ralnoro.report.render.models.ByGroupResolver;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.models.ReportModelException;
import com.ralnoro.report.render.models.ReportModelInterface;
import com.ralnoro.report.render.models.batch.BatchCache;
import com.ralnoro.report.render.models.conditions.ConditionModelInterface;
import com.ralnoro.report.render.models.navigation.PageLocatorInterface;
import com.ralnoro.report.render.models.navigation.PageNavigationInterface;
import com.ralnoro.report.render.models.navigation.SectionNavigationInterface;
import com.ralnoro.report.render.models.navigation.SectionNavigator;
import com.ralnoro.report.render.models.navigation.SimplePageLocator;
import com.ralnoro.report.render.models.tuning.TuningParametersInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.EmbeddedDataReportModel;
import com.ralnoro.report.render.offline.EmbeddedDataReportReader;
import com.ralnoro.report.render.offline.report.impl.FilterSubstitution;
import com.ralnoro.report.render.optimizer.OptimizerInterface;
import com.ralnoro.report.render.util.AdapterUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;

/**
 * The default implementation of an EmbeddedDataReportModel.  Wraps a regular
 * ReportModelInterface implementation providing the interface of an
 * EmbeddedDataReportModel.
 */
public class DefaultEmbeddedDataReportModel
              implements EmbeddedDataReportModel
{
  /**
   * Lets initialize open the report only once; it stays false if opening fails.
   */
  private boolean               _isInitialized = false;
  private final EmbeddedDataReportReader _reader;
  /**
   * Report opened by the reader during initialize; navigation and by-group counting read from it.
   */
  private com.ralnoro.report.models.SASReport _report;
  private SectionNavigator      _sectionNavigator;
  private PageLocatorInterface  _pageLocator;
  /**
   * Maps an original IQData name to its ByGroupCounter. It gets an entry only when at least one
   * include is a slice of that IQData, and getDataViewElementId uses that presence to choose
   * per-page file names.
   */
  private Map                   _byGroupCounts = new HashMap();
  private ReportModelInterface  _model;               // For non-embedded data method delegation

  /**
   * initialize runs here, so a reader failure surfaces as a ReportModelException from
   * construction.
   */
  public DefaultEmbeddedDataReportModel( EmbeddedDataReportReader reader,
                                         ReportModelInterface model )
  throws ReportModelException
  {
    _reader = reader;
    _model = model;
    initialize();
  }

  /**
   * Images are looked up by their file and graphs by data name, and a missing value throws
   * NoSuchElementException. Other elements get an XML file name: data "Q" with no by-group slices
   * gives "Q.xml", while sliced data at current id "3" gives "Q_3.xml". If no data name can be
   * found, null is returned without an error.
   */
  public String getDataViewElementId( DataViewElement element )
  throws EmbeddedDataException
  {
    final String type = element.getType();
    String data = null;
    if ( IMAGE_TYPE.equalsIgnoreCase( type ))
    {
      Image image = (Image)element;
      String key = image.getFile();
      Properties imageProperties = _reader.getImages();
      data = imageProperties.getProperty( key );
      checkNull( type, data );
    }
    else if ( GRAPH_TYPE.equalsIgnoreCase( type ))
    {
      Graph graph = (Graph)element;
      Properties graphProperties = _reader.getGraphs();
      // The flattened by-group level selects which id the page locator reports for this graph.
      int level = AdapterUtils.determineFlattenedByGroupLevel( graph );
      // With no page locator, the per-page key is skipped and only the plain data name is tried.
      if ( _pageLocator != null )
      {
        data = graphProperties.getProperty( graph.getDataName() + "_" + _pageLocator.getCurrentId( level ));
      }
      if ( data == null )
      {
        data = graphProperties.getProperty( graph.getDataName() );
      }
      // An empty alt image name is treated like a missing one and not looked up.
      if ( data == null && graph.getAltImage() != null && ! graph.getAltImage().equals( "" ))
      {
        data = graphProperties.getProperty( graph.getAltImage() );
      }
      checkNull( type, data );
    }
    else
    {
      String dataName = element.getDataName();
      // Falls back to the effective data's name when the element names no data of its own.
      if (( dataName == null || dataName.length() == 0 ) && element.getEffectiveData() != null )
      {
        dataName = element.getEffectiveData().getName();
      }
      if ( dataName != null )
      {
        // A counter exists only for data that was split into by-group slices.
        ByGroupCounter byGroupCounter = (ByGroupCounter)_byGroupCounts.get( dataName );
        if ( byGroupCounter == null )
        {
          data = dataName + ".xml";
        }
        else
        {
          int level = AdapterUtils.determineFlattenedByGroupLevel( element );
          // The counter's name equals dataName, since counters are stored under their own name;
          // this branch needs a page locator to be set.
          data = byGroupCounter._name + "_" + _pageLocator.getCurrentId( level ) + ".xml";
        }
      }
    }
    return data;
  }

  /**
   * Throws NoSuchElementException with the element type formatted into the message; a non-null id
   * passes through silently.
   */
  private void checkNull( final String dataType, final String elementId )
  {
    if ( elementId == null )
    {
      String msg = RB.getStringResource( "DefaultEmbeddedDataReportModel.getDataViewElementId.exception.fmt.txt" );
      throw new NoSuchElementException( MessageFormat.format( msg, new Object[] { dataType }));
    }
  }

  public SectionNavigationInterface getSectionNavigationInterface()
  {
    return _sectionNavigator;
  }

  /**
   * Builds a fresh navigation object on each call and wraps its EmbeddedDataException in a
   * ReportModelException with the generic message.
   */
  public PageNavigationInterface getPageNavigationInterface( final int sectionIndex )
  throws ReportModelException
  {
    try
    {
    return new EmbeddedDataPageNavigation( _report, sectionIndex );
    }
    catch ( EmbeddedDataException ede )
    {
      throw newReportModelException( ede );
    }
  }

  public void setPageLocator( final PageLocatorInterface pageLocator )
  {
    _pageLocator = pageLocator;
  }

  public PageLocatorInterface getPageLocator()
  {
    return _pageLocator;
  }

  /**
   * Needs a page locator to have been set.
   */
  public int getSectionIndex()
  {
    return _pageLocator.getSectionIndex();
  }

  public SASReport getSASReport()
  {
    return _report;
  }


  /**
   * Does nothing after the first success. If the reader fails, the flag stays false, so a later
   * call tries to open the report again.
   */
  public void initialize()
  throws ReportModelException
  {
    if ( !_isInitialized )
    {
      try
      {
        _report = _reader.openSasReport();
      }
      catch ( EmbeddedDataException ede )
      {
        String msg = RB.getStringResource( "DefaultEmbeddedDataReportModel.initialize.exception.txt" );
        throw newReportModelException( ede, msg );
      }
      // Both the navigator and the by-group count need the opened report, so they must follow
      // openSasReport.
      _sectionNavigator = new SectionNavigator( _report );
      findByGroupSlicesByName( _report );
      _isInitialized = true;
    }
  }

  /**
   * Counts, for each original IQData, the includes whose context name starts with the IQData name
   * and "_". For example, IQData "Q" with includes "Q", "Q_1", "Q_2" and "Q2_1" gets a count of 2.
   */
  private void findByGroupSlicesByName( SASReport report )
  {
    Data data = report.getData();
    if ( data != null )
    {
      List dataList = data.getIQDataList();
      List originalIqDataElements = new ArrayList();  // Don't include generated IQData elements for embedded data slices
      for ( Iterator iter = dataList.iterator(); iter.hasNext(); )
      {
        IQData iqData = (IQData)iter.next();
        if ( iqData.getIncludeReference() == null )
        {
          originalIqDataElements.add( iqData );
        }
      }
      for ( Iterator iqDataIt = originalIqDataElements.iterator(); iqDataIt.hasNext(); )
      {
        IQData iqData = (IQData)iqDataIt.next();
        String iqDataName = iqData.getName();
        List includes = data.getIncludeList();
        for ( Iterator includeIt = includes.iterator(); includeIt.hasNext(); )
        {
          Include include = (Include)includeIt.next();
          String includeName = include.getContextName();
          // A plain prefix test: for IQData "Q", the includes "Q_1" and "Q_A_2" both match, but
          // "Q" itself does not.
          if ( includeName.startsWith( iqDataName + "_" ))
          {
            ByGroupCounter byGroupCounter = (ByGroupCounter)_byGroupCounts.get( iqDataName );
            if ( byGroupCounter == null )
            {
              byGroupCounter = new ByGroupCounter( iqDataName );
              _byGroupCounts.put( iqDataName, byGroupCounter );
            }
            // Counters are created lazily, so an IQData with no matching include gets no entry.
            byGroupCounter._count++;
          }
        }
      }
    }
  }

  /**
   * Returns the slice count recorded for a data name, or 0 when the name has no counter.
   */
  public int getByGroupCount( final String dataName )
  {
    int result = 0;
    ByGroupCounter byGroupCounter = (ByGroupCounter)_byGroupCounts.get( dataName );
    if ( byGroupCounter != null )
    {
      result = byGroupCounter._count;
    }
    return result;
  }

  /**
   * Mutable slice count tied to an IQData name. Equality and hash code use only the name, and
   * toString prints the count rather than the name.
   */
  private static class ByGroupCounter
  {
    int _count = 0;
    final String _name;

    ByGroupCounter( final String name )
    {
      _name = name;
    }

    public int hashCode()
    {
      return _name.hashCode();
    }

    public boolean equals( Object obj )
    {
      return obj instanceof ByGroupCounter && _name.equals(((ByGroupCounter)obj)._name );
    }

    /**
     * An overload that compares the name with a plain string; HashMap lookups call equals(Object),
     * not this method.
     */
    public boolean equals( final String string )
    {
      return _name.equals( string );
    }

    public String toString()
    {
      return Integer.toString( _count );
    }
  }

  /**
   * Holds nothing of its own to release, so closing does nothing.
   */
  public void close()
  {
  }

  private ReportModelException newReportModelException( Exception baseException, String msg )
  {
    return new ReportModelException( baseException, msg );
  }

  /**
   * Wraps a failure using the generic message resource.
   */
  private ReportModelException newReportModelException( Exception baseException )
  {
    String msg = RB.getStringResource( "DefaultEmbeddedDataReportModel.throwReportModelException.exception.txt" );
    return newReportModelException( baseException, msg );
  }

  /**
   * Only Expression elements are looked up, keyed by their item; any other type, or an item with
   * no stored value, yields null rather than an exception.
   */
  public String getExpression( DataViewElement element )
  throws EmbeddedDataException
  {
    final String type = element.getType();
    String data = null;
    if ( EXPRESSION_TYPE.equalsIgnoreCase( type ))
    {
      Expression expression = (Expression)element;
      Properties expressionProperties = _reader.getExpressions();
      data = expressionProperties.getProperty( expression.getItem() );
    }
    return data;
  }

  /**
   * Example: data "Q", current id "2", expression "X" and variableType "VariableLabel" give the
   * key "Q_2->X->VariableLabel". The base key is built before the type is checked, so a page
   * locator is needed even for the data source keys.
   */
  public String getExpression( DataViewElement element, String variableType )
  throws EmbeddedDataException
  {
    final String type = element.getType();
    String data = null;
    if ( EXPRESSION_TYPE.equalsIgnoreCase( type ))
    {
      Expression expression = (Expression)element;
      IQData effectiveData =  (IQData)expression.getEffectiveData();
      int level = AdapterUtils.determineFlattenedByGroupLevel( element );
      // The data name and current id are joined with "_", followed by "->" and the
      // expression. Label and value requests append a suffix. Data source requests use only
      // "<name>->DataSourceDescription" or "<name>->DataSourceLabel". Any other variableType uses
      // the base key unchanged.
      String key = effectiveData.getName() + "_" +
                   _pageLocator.getCurrentId( level ) +
      "->" + expression.getExpression();
      Properties expressionProperties = _reader.getExpressions();
      // The variableType match ignores case, so "variablelabel" picks the same key.
      if(variableType.equalsIgnoreCase("VariableLabel"))
         key = key + "->" + "VariableLabel";
      else if(variableType.equalsIgnoreCase("VariableValue"))
         key = key + "->" + "VariableValue";
      else if(variableType.equalsIgnoreCase("DataSourceDescription"))
         key = effectiveData.getName() + "->" + "DataSourceDescription";
      else if(variableType.equalsIgnoreCase("DataSourceLabel"))
      {
        key = effectiveData.getName() + "->" + "DataSourceLabel";
      }
      data = expressionProperties.getProperty( key );
    }
    return data;
  }

  /**
   * An element without a name has no breadcrumb and yields null; otherwise the value is looked up
   * by that name.
   */
  public String getBreadCrumb( DataViewElement element )
  throws EmbeddedDataException
  {
    Properties breadCrumbs = _reader.getBreadCrumbs();
    return element.getName() == null ? null : breadCrumbs.getProperty( element.getName() );
  }

  /**
   * Keys filters by element name plus current id, for example "F" at id "2" gives "F_2". Always
   * returns a list, and it is empty when the name is null or no filter is stored.
   */
  public List getAppliedFilter( DataViewElement element )
  throws EmbeddedDataException
  {
    Properties filters = _reader.getFilters();
    String filterKey = element.getName();
    if ( filterKey != null && filterKey.length() > 0 )
    {
      int level = AdapterUtils.determineFlattenedByGroupLevel( element );
      filterKey = filterKey + "_" + _pageLocator.getCurrentId( level );
    }
    ArrayList list = new ArrayList();
    String filterString = filterKey == null ? null : filters.getProperty( filterKey );
    if ( filterString != null )
    {
      // String.split drops trailing empty pieces, so "a]b]" yields two filters, "a" and "b", each
      // passed through removeFilterSubstitution.
      String[] filterStrings = filterString.split( "]" );  // Filters are stored separated by "]"
      for ( int i = 0; i < filterStrings.length; i++ )
      {
        list.add( i, FilterSubstitution.removeFilterSubstitution( filterStrings[i] ));
      }
    }
    return list;
  }

  /**
   * Prompt values are keyed by the prompt's value string.
   */
  public String getPromptValue( PromptValue pv )
  throws EmbeddedDataException
  {
    return _reader.getPromptValue().getProperty( pv.getValue() );
  }

  /**
   * The key joins the element's data name and the requested name with "->", for example
   * "Q->Total".
   */
  public String getResultSetIdFromName( DataViewElement dataViewElement, String name )
  throws EmbeddedDataException
  {
    Properties names = _reader.getNames();
    return names.getProperty( dataViewElement.getDataName() + "->" + name );
  }

  /**
   * Retrieves a reference to the underlying ReportDataModelInterface.
   *
   * @return Returns a reference to the ReportDataModelInterface.
   */
  public ReportDataModelInterface getReportDataModel()
  {
    return _model.getReportDataModel();
  }

  /**
   * Embedded data report models are never printable.
   *
   * @return always false
   */
  public boolean isPrintable()
  {
    return false;
  }

  /**
   * Not supported by embedded data report models.
   *
   * @throws UnsupportedOperationException always
   */
  public OptimizerInterface getOptimizer()
  {
      throw new UnsupportedOperationException();
  }

  /**
   * Embedded data report models are never used in a Batch context.
   *
   * @return always false
   */
  public boolean isBatch()
  {
    return false;
  }

  /**
   * Not supported by embedded data report models.
   *
   * @throws UnsupportedOperationException always
   */
  public BatchCache getBatchCache()
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Not supported by embedded data report models.
   *
   * @throws UnsupportedOperationException always
   */
  public ConditionModelInterface getConditionModel()
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Not supported by embedded data report models.
   *
   * @throws UnsupportedOperationException always
   */
  public IntelligentQueryMetadataServiceInterface getIntelligentQueryMetadataService()
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Not supported by embedded data report models.
   *
   * @throws UnsupportedOperationException always
   */
  public TuningParametersInterface getTuningParameters()
  {
    throw new UnsupportedOperationException();
  }

  public void setTuningParameters( final TuningParametersInterface tuningParameters )
  {
    throw new UnsupportedOperationException();
  }

  public QueryConnectorInterface getQueryConnector()
  {
    throw new UnsupportedOperationException();
  }

  public void initialize( final int sectionIndex )
  {
    throw new UnsupportedOperationException();
  }

  public ByGroupResolver getByGroupResolver()
  {
    throw new UnsupportedOperationException();
  }

  public void setByGroupResolver( final ByGroupResolver byGroupResolver )
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Reports true without reading _isInitialized, since construction has already called initialize.
   */
  public boolean isInitialized()
  {
    return true;
  }

  public void setInitialized( final boolean initialized )
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Flattened by-group locators come from the wrapped model's data model, not from the embedded
   * files.
   */
  public SimplePageLocator[][] getFlattenedByGroupPageLoocators()
  throws EmbeddedDataException
  {
    return _model.getReportDataModel().getFlattenedByGroupPageLoocators();
  }

  /**
   * Compared with element.getType() ignoring case.
   */
  private static final String IMAGE_TYPE = "Image";
  private static final String GRAPH_TYPE = "Graph";
  private static final String EXPRESSION_TYPE = "Expression";
}
