/*
 * Wraps each command run in startup and done logging and collects the files the command produces.
 * Subclasses implement executeCommand and call addEmbeddedFile for each file they write. The
 * collected files are read back in insertion order through getEmbeddedDataFiles, and isAdded
 * checks whether a context name was already registered.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.logging.ViewElementCommandLoggingDefinition;
import com.ralnoro.report.render.offline.logging.impl.DefaultViewElementCommandLoggingDefinition;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Abstract base class for use by file generating commands for holding a
 * collection of files added via addEmbeddedFile and will listen to the logging
 * definition to log when the command starts and ends.
 *
 */
abstract class AbstractFileGeneratingViewElementCommand implements
      ViewElementCommand {

   private final List _embeddedDataFiles = new ArrayList();
   private final ViewElementCommandLoggingDefinition _loggingDefinition;
   /**
    * Context names of added files, kept alongside the file list so isAdded can look them up; the
    * same name can appear more than once.
    */
   private ArrayList _addedFiles = new ArrayList();

   public AbstractFileGeneratingViewElementCommand() {
      super();
      _loggingDefinition = new DefaultViewElementCommandLoggingDefinition(
            this.getClass() );
   }

   protected ViewElementCommandLoggingDefinition getLoggingDefinition() {
      return _loggingDefinition;
   }

   public boolean execute(final ReportElement element) throws EmbeddedDataException {
      getLoggingDefinition().logStartup();
      // If executeCommand throws, logDone is skipped and the exception propagates; its boolean
      // result is passed through unchanged as the traversal flag.
      final boolean continueTraversal = executeCommand( element );
      getLoggingDefinition().logDone();
      return continueTraversal;
   }

   public EmbeddedDataFile[] getEmbeddedDataFiles() {
      return (EmbeddedDataFile[]) _embeddedDataFiles
            .toArray( new EmbeddedDataFile[0] );
   }

   protected void addEmbeddedFile(final EmbeddedFile embeddedFile) {
      getLoggingDefinition().logCreatingFile( embeddedFile.getFile() );
      _embeddedDataFiles.add( embeddedFile );
      _addedFiles.add( embeddedFile.getContextName() );
   }

   protected abstract boolean executeCommand(final ReportElement element) throws EmbeddedDataException;

   protected boolean isAdded(String contextName) {
      return _addedFiles.contains( contextName );
   }

}
