package com.ralnoro.report.render.models.navigation;

import com.ralnoro.iquery.metadata.business.DataItem;

/**
 * One flattened by-group level of one row of a page: the values of that level's by-group items
 * and the id that names what is generated for it.
 */
public class SimplePageLocator
{
  private final int _level;
  private final DataItem[] _dataItems;
  private final Object[] _values;
  private final String _id;

  /**
   * @param level the flattened level (0 for the outermost "no" by-group section)
   * @param dataItems the level's by-group items (may be null where only the id is known)
   * @param values their values in this row
   * @param id see {@link #newId(int, int, int)}
   */
  public SimplePageLocator( int level, DataItem[] dataItems, Object[] values, String id )
  {
    _level = level;
    _dataItems = dataItems;
    _values = values;
    _id = id;
  }

  /**
   * The id of row <code>row</code> of page <code>page</code> at flattened level <code>level</code>:
   * "page_row_(level+1)", the current id at by-group level level+1.
   */
  public static String newId( int page, int row, int level )
  {
    return page + "_" + row + "_" + ( level + 1 );
  }

  public int getLevel()
  {
    return _level;
  }

  public DataItem[] getDataItems()
  {
    return _dataItems;
  }

  public Object[] getValues()
  {
    return _values;
  }

  public String getId()
  {
    return _id;
  }
}
