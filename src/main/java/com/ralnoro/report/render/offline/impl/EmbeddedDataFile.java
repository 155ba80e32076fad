/*
 * Describes one data file to embed, pairing a context name with its File and building an Include
 * that points at it through a relative path. Subclasses change the directory, the file name and
 * the description.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.Include;

import java.io.File;

public class EmbeddedDataFile
implements EmbeddedFile
{
  private final String _contextName;
  private final File _file;
  protected final String _extension;

  EmbeddedDataFile( final String contextName, final File file, final String extension )
  {
    _contextName = contextName;
    _file = file;
    _extension = extension;
  }

  public String getContextName()
  {
    return _contextName;
  }

  public File getFile()
  {
    return _file;
  }

  /**
   * Context "Q" with extension "xml" gives "Q.xml".
   */
  public String getNameWithExtension()
  {
    return _contextName + "." + _extension;
  }

  public String getDir()
  {
    return "data";
  }

  public Include createInclude()
  {
    return createInclude( getDir(), getNameWithExtension(), _contextName );
  }

  /**
   * The path is "./" + dir + "/" + name, for example "./data/Q.xml". The context name is stored on
   * the Include separately from the path.
   */
  public static Include createInclude( final String dir, final String nameWithExtension, final String contextName )
  {
    Include include = new Include();
    String includeDataPath = "./" + dir + "/" + nameWithExtension;
    include.setFile( includeDataPath );
    include.setContextName( contextName );
    return include;
  }

  public String getDescription()
  {
   return "data";
  }

  public String toString()
  {
    return getNameWithExtension();
  }

}
