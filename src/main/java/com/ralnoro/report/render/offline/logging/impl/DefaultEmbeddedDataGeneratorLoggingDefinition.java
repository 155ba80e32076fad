/*
 * Turns generator events into log messages, taking each message text from the resource bundle and
 * appending the runtime detail. Configuration and cancellation go to info, working directory,
 * report details and output file go to debug, and exceptions other than cancellation go to error.
 */
package com.ralnoro.report.render.offline.logging.impl;

import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.render.offline.CancelledEmbeddedDataException;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.EmbeddedDataGeneratorConfiguration;
import com.ralnoro.report.render.offline.logging.EmbeddedDataGeneratorLoggingDefinition;

import java.io.File;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Default logging definitions for EmbeddedDataGenerator.
 *
 */
public class DefaultEmbeddedDataGeneratorLoggingDefinition extends AbstractLoggingDefinition
    implements EmbeddedDataGeneratorLoggingDefinition {

  /**
   * CTOR
   * 
   * @param loggingContext the logging context for this definition.
   */
  public DefaultEmbeddedDataGeneratorLoggingDefinition(Class loggingContext) {
    super(loggingContext);
  }

  public void logConfiguration(File workingDirectory,
      EmbeddedDataGeneratorConfiguration config) {
    String confMessage = RB.getStringResource("DefaultEmbeddedDataGeneratorLoggingDefinition.logConfiguration.configuration.logging.txt"); //$NON-NLS-1$
    // The full configuration is logged at info on its own line after the heading, while the
    // working directory below is logged only at debug.
    info(new StringBuffer().append(confMessage).append("\n").append(config.toString()) //$NON-NLS-1$
        .toString());
    String workdirMessage = RB.getStringResource("DefaultEmbeddedDataGeneratorLoggingDefinition.logConfiguration.workdir.logging.txt"); //$NON-NLS-1$
    debug(new StringBuffer().append(workdirMessage).append(" ").append( //$NON-NLS-1$
        workingDirectory.getAbsolutePath()).toString());
  }

  public void logExceptionThrown(EmbeddedDataException e) {
    // A cancellation is logged at info and followed by the abort message, so a cancelled run is
    // not reported as an error.
    if (e instanceof CancelledEmbeddedDataException) {
      infoException(e);
      logAborting();
    } else
      errorException(e);
  }

  public void logReport(SASReport report) {
    String reportVersion = report.getVersion();
    String name = report.getName();
    Date dateCreated = report.getDateCreated();
    Date dateModified = report.getDateModified();
    // The format text receives four arguments in this order: version, name, creation date and
    // modification date.
    String message = MessageFormat.format(RB.getStringResource("DefaultEmbeddedDataGeneratorLoggingDefinition.logReport.report.logging.fmt.txt"), //$NON-NLS-1$
        reportVersion, name, dateCreated, dateModified);
    debug(message);
  }

  public void logWriting(File reportFile) {
    String fileMessage = RB.getStringResource("DefaultEmbeddedDataGeneratorLoggingDefinition.logWriting.writingTo.logging.txt"); //$NON-NLS-1$
    // The absolute path is logged, so a relative file still shows its full location.
    debug(new StringBuffer().append(fileMessage).append(" ").append( //$NON-NLS-1$
        reportFile.getAbsolutePath()).toString());
  }
}
