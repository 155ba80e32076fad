package com.ralnoro.report.render.models.navigation;

import java.util.HashMap;
import java.util.Map;

/**
 * The flattened by-group data of one page: one row per combination of the values of the nested
 * "no" by-group sections, one locator per level ([row][level]), and the locator currently set for
 * each level.
 */
public class FlattenedByGroupData
{
  private final SimplePageLocator[][] _locators;
  private final Map _current = new HashMap();

  public FlattenedByGroupData( SimplePageLocator[][] locators )
  {
    _locators = locators;
  }

  public SimplePageLocator[][] getFlattenedByGroupPageLocators()
  {
    return _locators;
  }

  /**
   * Makes the locator the current one of its level.
   */
  public void setPageLocator( SimplePageLocator locator )
  {
    _current.put( new Integer( locator.getLevel() ), locator );
  }

  /**
   * @return the locator last set for the level, or null when none was set
   */
  public SimplePageLocator getPageLocator( int level )
  {
    return (SimplePageLocator)_current.get( new Integer( level ));
  }
}
