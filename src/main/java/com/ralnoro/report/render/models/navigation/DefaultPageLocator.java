package com.ralnoro.report.render.models.navigation;

import com.ralnoro.iquery.metadata.business.DataItem;

/**
 * One page of a section: its index, the values of the section's "after" by-group items on it,
 * and its flattened by-group data.
 */
public class DefaultPageLocator implements PageLocatorInterface
{
  private final int _sectionIndex;
  private final int _pageIndex;
  private final DataItem[] _dataItems;
  private final Object[] _values;
  private final FlattenedByGroupData _flattenedByGroupData;

  public DefaultPageLocator( int sectionIndex, int pageIndex, DataItem[] dataItems, Object[] values,
                             FlattenedByGroupData flattenedByGroupData )
  {
    _sectionIndex = sectionIndex;
    _pageIndex = pageIndex;
    _dataItems = dataItems;
    _values = values;
    _flattenedByGroupData = flattenedByGroupData;
  }

  /**
   * Level 0 is the page index; level L >= 1 is the id of the flattened locator set for level L-1.
   */
  public String getCurrentId( int level )
  {
    if ( level == 0 )
    {
      return Integer.toString( _pageIndex );
    }
    return _flattenedByGroupData.getPageLocator( level - 1 ).getId();
  }

  public int getSectionIndex()
  {
    return _sectionIndex;
  }

  public int getPageIndex()
  {
    return _pageIndex;
  }

  /** The page's "after" by-group items (empty for a plain section). */
  public DataItem[] getDataItems()
  {
    return _dataItems;
  }

  public Object[] getValues()
  {
    return _values;
  }

  public FlattenedByGroupData getFlattenedByGroupData()
  {
    return _flattenedByGroupData;
  }
}
