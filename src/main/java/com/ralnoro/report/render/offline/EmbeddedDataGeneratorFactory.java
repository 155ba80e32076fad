/*
 * Creates embedded data generators that all share the work directory given to the constructor;
 * each call builds a new DefaultEmbeddedDataGenerator from that directory plus the passed model
 * and configuration.
 */
package com.ralnoro.report.render.offline;

import com.ralnoro.report.render.models.ReportModelInterface;
import com.ralnoro.report.render.offline.impl.DefaultEmbeddedDataGenerator;

public class EmbeddedDataGeneratorFactory
{
  private final String _workDirectoryName;

  public EmbeddedDataGeneratorFactory(String workDirectoryName)
  {
    _workDirectoryName = workDirectoryName;
  }

  public EmbeddedDataGenerator newEmbeddedDataGenerator(ReportModelInterface model, EmbeddedDataGeneratorConfiguration configuration)
  {
    return new DefaultEmbeddedDataGenerator(_workDirectoryName, model, configuration);
  }
}
