/*
 * Graph variant of an embedded file: it is named by image name instead of context name and placed
 * under "graphs", so its Include path becomes "./graphs/" + image name + "." + extension.
 */
package com.ralnoro.report.render.offline.impl;

import java.io.File;

public class EmbeddedGraphFile
extends EmbeddedDataFile
{
  private final String _imageName;

  public EmbeddedGraphFile( final String contextName, final File file, final String imageName, final String extension )
  {
    super( contextName, file, extension );
    _imageName = imageName;
  }

  public String getNameWithExtension()
  {
    return _imageName + "." + _extension;
  }

  public String getDir()
  {
    return "graphs";
  }

  public String getDescription()
  {
   return "graph";
  }
}
