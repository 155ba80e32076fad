package com.ralnoro.report.render.models.navigation;

import com.ralnoro.report.models.SASReport;

/**
 * Navigates the top-level sections of a report's view.
 */
public class SectionNavigator implements SectionNavigationInterface
{
  private final SASReport _report;

  public SectionNavigator( SASReport report )
  {
    _report = report;
  }

  public int getSectionCount()
  {
    return _report.getView().getSections().size();
  }
}
