/*
 * Logs view element command events, appending the file path or URL to a message from the resource
 * bundle. Created files are logged at debug and invalid URLs at info.
 */
package com.ralnoro.report.render.offline.logging.impl;

import com.ralnoro.report.render.offline.logging.ViewElementCommandLoggingDefinition;

import java.io.File;

/**
 * Default logging definitions for view element commands.
 *
 */
public class DefaultViewElementCommandLoggingDefinition extends AbstractLoggingDefinition
    implements ViewElementCommandLoggingDefinition {

  /**
   * CTOR
   * 
   * @param loggingContext the logging context for this definition.
   */
  public DefaultViewElementCommandLoggingDefinition(Class loggingContext) {
    super(loggingContext);
  }

  public void logCreatingFile(File file) {
    String fileMessage = RB.getStringResource("DefaultViewElementCommandLoggingDefinition.logCreatingFile.file.logging.txt"); //$NON-NLS-1$
    // The absolute path is logged, so a relative file still shows where it was created.
    debug(new StringBuffer().append(fileMessage).append(" ").append( //$NON-NLS-1$
        file.getAbsolutePath()).toString());
  }

  public void logInvalidUrl(String url) {
    String urlMessage = RB.getStringResource("DefaultViewElementCommandLoggingDefinition.logInvalidUrl.url.logging.txt"); //$NON-NLS-1$
    // The URL is appended as given, and this is logged at info rather than debug.
    info(new StringBuffer().append(urlMessage).append(" ").append(url) //$NON-NLS-1$
        .toString());
  }
}
