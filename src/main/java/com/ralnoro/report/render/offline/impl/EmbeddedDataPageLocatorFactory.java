/*
 * Splits embedded data into report pages, one locator per page within a section, numbered from 0.
 * Data with no dimensions is relational and paged by rows; otherwise it is OLAP and paged by
 * column-axis tuples. Without flattened by groups, each row or tuple is one page. With them, a key
 * is built from the leading values of each row or tuple, occurrences of each key are counted over
 * the whole list, and the main loop takes that many consecutive elements as one page and then
 * jumps past them. Rows that share a key are therefore expected to be contiguous.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.data.Axis;
import com.ralnoro.report.models.data.EmbeddedData;
import com.ralnoro.report.models.data.Member;
import com.ralnoro.report.models.data.Tuple;
import com.ralnoro.report.models.data.Tuples;
import com.ralnoro.report.models.data.Value;
import com.ralnoro.report.models.data.Values;
import com.ralnoro.report.models.data.ValuesList;
import com.ralnoro.report.models.data.Variables;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.report.impl.ReportAnalyzer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A factory for producing a list of EmbeddedDataPageLocator instances
 */
class EmbeddedDataPageLocatorFactory
{
  /**
   * Shared count for a key's first occurrence.
   */
  private static final Integer ONE = new Integer( 1 );
  /**
   * Used here only to find the column axis among the OLAP axes.
   */
  private ReportAnalyzer _reportAnalyzer = new ReportAnalyzer();

  /**
   * Creates a list of page locators for an EmbeddedData object
   * @param embeddedData The EmbeddedData object to use as a basis of page locator creation
   * @param sectionIndex The index of the report section object that represents this EmbeddedData object
   * @param flattenedByGroupDepth The depth of flattened by grouping; 0 if there are no flattened by groups
   * @param lastNonFlattenedIndex The last index of the values that do not represent by groups
   * @param businessQuery The business query passed to locators with flattened by group data
   * @return A list of EmbeddedDataPageLocator instances
   */
  public List createPageLocators( final EmbeddedData embeddedData, final int sectionIndex, final int flattenedByGroupDepth, final int lastNonFlattenedIndex, final BusinessQuery businessQuery )
  throws EmbeddedDataException
  {
    // If there are no dimensions the data is relational; otherwise olap
    boolean isRelational = embeddedData.getDimensions() == null ||
                           embeddedData.getDimensions().getDimensionList().size() == 0;
    // A null or empty dimension list counts as relational.
    if ( isRelational )
    {
      return createRelationalPageLocators( embeddedData, sectionIndex, flattenedByGroupDepth, lastNonFlattenedIndex, businessQuery );
    }
    return createOlapPageLocators( embeddedData, sectionIndex, flattenedByGroupDepth, lastNonFlattenedIndex, businessQuery );
  }

  /**
   * Pages OLAP data by the tuples of the column axis; the other axes are not read here.
   */
  private List createOlapPageLocators( final EmbeddedData embeddedData, final int sectionIndex, final int flattenedByGroupDepth, final int lastNonFlattenedIndex, final BusinessQuery businessQuery )
  throws EmbeddedDataException
  {
    List result = new ArrayList();
    Axis columnAxis = _reportAnalyzer.findColumnAxis( embeddedData.getAxes() );
    final List tupleList = columnAxis.getTuples().getTupleList();
    final boolean hasFlattenedByGroups = flattenedByGroupDepth > 0;
    if ( hasFlattenedByGroups )
    {
      // Counts are computed over all tuples before paging so each group's length is known when its
      // first tuple is reached.
      final Map byGroupCounts = findOlapByGroupCounts( lastNonFlattenedIndex, columnAxis );
      int pageNumber = 0;
      for ( int i= 0; i < tupleList.size(); i++ )
      {
        final Tuple tuple = (Tuple)tupleList.get( i );
        final String byGroupValue = extractByGroupValue( tuple, lastNonFlattenedIndex );
        final Integer count = (Integer)byGroupCounts.get( byGroupValue );
        // Example: keys "A.", "A.", "B." give counts A=2 and B=1. At i=0, tuples 0 to 1 become
        // page 0 and i moves to 1, so the loop's increment lands on 2, where "B." becomes page 1.
        final List flattenedLocatorTuples = tupleList.subList( i, i+count.intValue());
        OlapEmbeddedDataPageLocator locator = OlapEmbeddedDataPageLocator.newPageLocatorWithFlattenedByGroupData( columnAxis, flattenedLocatorTuples, sectionIndex, pageNumber++, flattenedByGroupDepth, lastNonFlattenedIndex, businessQuery );
        result.add( locator );
        i += count.intValue()-1;
      }
    }
    else
    {
      // Page number equals the tuple's position on the column axis.
      for ( int pageNumber = 0; pageNumber < tupleList.size(); pageNumber++ )
      {
        result.add( OlapEmbeddedDataPageLocator.newPageLocator( (Tuple)tupleList.get( pageNumber ), columnAxis, sectionIndex, pageNumber ));
      }
    }
    return result;
  }

  /**
   * Same paging as the OLAP case, but over the row Values of the single ValuesList, with the
   * Variables passed to each locator.
   */
  private List createRelationalPageLocators( final EmbeddedData embeddedData, final int sectionIndex, final int flattenedByGroupDepth, final int lastNonFlattenedIndex, final BusinessQuery businessQuery )
  {
    List result = new ArrayList();
    Variables variables = embeddedData.getVariables();
    ValuesList valuesList = (ValuesList)embeddedData.getValuesList().get( 0 );  // Only 1 ValuesList for relational data
    List valuesElements = valuesList.getValuesElementList();
    final boolean hasFlattenedByGroups = flattenedByGroupDepth > 0;
    if ( hasFlattenedByGroups )
    {
      // Counted over all rows first, so each group's length is known at its first row.
      final Map byGroupCounts = findRelationalByGroupCounts( lastNonFlattenedIndex, valuesElements );
      int pageNumber = 0;
      for ( int i= 0; i < valuesElements.size(); i++ )
      {
        final Values values = (Values)valuesElements.get( i );
        final String byGroupValue = extractByGroupValue( values, lastNonFlattenedIndex );
        final Integer count = (Integer)byGroupCounts.get( byGroupValue );
        // subList is a view of the row list, so each locator sees those rows without a copy being
        // made.
        final List flattenedLocators = valuesElements.subList( i, i+count.intValue());
        RelationalEmbeddedDataPageLocator locator = RelationalEmbeddedDataPageLocator.newPageLocatorWithFlattenedByGroupData( flattenedLocators, variables, sectionIndex, pageNumber++, flattenedByGroupDepth, lastNonFlattenedIndex, businessQuery );
        result.add( locator );
        i += count.intValue()-1;
      }
    }
    else
    {
      // Page number equals the row's position.
      for ( int pageNumber = 0; pageNumber < valuesElements.size(); pageNumber++ )
      {
        Values values = (Values)valuesElements.get( pageNumber );
        RelationalEmbeddedDataPageLocator locator = RelationalEmbeddedDataPageLocator.newPageLocator( values, variables, sectionIndex, pageNumber );
        result.add( locator );
      }
    }
    return result;
  }

  /**
   * Counts every row carrying each key across the whole list, whether or not the rows are
   * adjacent.
   */
  private Map findRelationalByGroupCounts( final int lastNonFlattenedIndex, final List valuesElements )
  {
    final Map byGroupValueCounts = new HashMap();
    for ( int i= 0; i < valuesElements.size(); i++ )
    {
      final Values values = (Values)valuesElements.get( i );
      final String byGroupValue = extractByGroupValue( values, lastNonFlattenedIndex );
      Integer count = (Integer)byGroupValueCounts.get( byGroupValue );
      count = count == null ? ONE : new Integer( count.intValue()+1);
      byGroupValueCounts.put( byGroupValue, count );
    }
    return byGroupValueCounts;
  }

  private Map findOlapByGroupCounts( final int lastNonFlattenedIndex, final Axis columnAxis )
  {
    final Map byGroupValueCounts = new HashMap();
    final Tuples tuples = columnAxis.getTuples();
    List tupleList = tuples.getTupleList();
    for ( int i= 0; i < tupleList.size(); i++ )
    {
      final Tuple tuple = (Tuple)tupleList.get( i );
      final String byGroupValue = extractByGroupValue( tuple, lastNonFlattenedIndex );
      Integer count = (Integer)byGroupValueCounts.get( byGroupValue );
      count = count == null ? ONE : new Integer( count.intValue()+1);
      byGroupValueCounts.put( byGroupValue, count );
    }
    return byGroupValueCounts;
  }

  /**
   * Joins member names up to index lastNonFlattenedIndex, each followed by ".". Members "East",
   * "Ohio" give "East." at index 0 and "East.Ohio." at index 1. A shorter member list stops early.
   */
  private String extractByGroupValue( final Tuple tuple, final int lastNonFlattenedIndex )
  {
    String byGroupValue = "";
    for ( int j= 0; j < lastNonFlattenedIndex+1 && j < tuple.getMemberList().size(); j++ )
    {
      final Member member = (Member)tuple.getMemberList().get( j );
      byGroupValue = byGroupValue + member.getName()+".";     // "+." : don't count just first of category but level as well
    }
    return byGroupValue;
  }

  /**
   * Same key rule as for tuples, built from each Value's string form.
   */
  private String extractByGroupValue( final Values values, final int lastNonFlattenedIndex )
  {
    String byGroupValue = "";
    for ( int j= 0; j < lastNonFlattenedIndex+1 && j < values.getValues().size(); j++ )
    {
      final Value value = (Value)values.getValues().get( j );
      byGroupValue = byGroupValue + value.getString()+".";    // "+." : don't count just first of category but level as well
    }
    return byGroupValue;
  }

}
