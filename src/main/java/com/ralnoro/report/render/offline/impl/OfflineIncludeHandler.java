package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.xml.IncludeHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An implementation of IncludeHandler that will read the contents of the report
 * xml file when the report is not saved within the repository.  It will simply use
 * the passed node name as a relative location in the file system for the included
 * data.
 */
public class OfflineIncludeHandler implements IncludeHandler {
  private final String _path;
  
  /**
   * Creates a new OfflineIncludeHandler.
   * 
   * @param fullFilePath the path of the report xml file in the file system.
   */
  public OfflineIncludeHandler(String fullFilePath) {
    _path = fullFilePath;
  }
  
  /**
   * {@inheritDoc}
   */
  public InputStream getInputStream(String nodeName) throws IOException {
    // append the node name, without its first character, to the path
    String includePath = new StringBuffer().append(_path).append(
        nodeName.substring(1)).toString();
    // An empty node name makes substring throw StringIndexOutOfBoundsException before any file is
    // touched.
    File includedFile = new File(includePath);
    // The check runs on canonical paths, so ".." segments and links that lead outside the base
    // directory are refused.
    if (!isWithinBaseDirectory(includedFile)) {
      throw new IOException("Included file is outside of the report directory: " + nodeName);
    }
    return new FileInputStream(includedFile);
  }
  
  /**
   * The base is the current directory for an empty path, the path itself when it ends with a
   * separator, and otherwise the parent of the report file.
   */
  private boolean isWithinBaseDirectory(File file) throws IOException {
    File base;
    if (_path.length() == 0) {
      base = new File(".");
    } else if (_path.endsWith("/") || _path.endsWith(File.separator)) {
      base = new File(_path);
    } else {
      base = new File(_path).getAbsoluteFile().getParentFile();
      if (base == null) {
        base = new File(".");
      }
    }
    String basePath = base.getCanonicalPath();
    // The trailing separator stops a sibling such as "/rep2" from matching the base "/rep".
    if (!basePath.endsWith(File.separator)) {
      basePath = basePath + File.separator;
    }
    return file.getCanonicalPath().startsWith(basePath);
  }
  
}
