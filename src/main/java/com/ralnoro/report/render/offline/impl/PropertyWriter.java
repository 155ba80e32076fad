package com.ralnoro.report.render.offline.impl;

import java.io.File;
import java.util.Properties;

/**
 * A simple wrapper collecting java.util.Properties for an EmbeddedPropertyFile.
 */
public class PropertyWriter {      
  /**
   * This same Properties instance is handed to the EmbeddedPropertyFile at construction.
   */
  private final Properties _properties = new Properties();  
  private EmbeddedPropertyFile _embeddedPropertyFile;

   /**
    * Constructs a new PropertyWriter whose properties file is named with the
    * provided name and placed in the given directory.
    * 
    * @param fileName the name of this properties file.
    * @param root a handler to the directory where the properties file will go.
    * @param prefix the folder name passed to the embedded property file.
    */
  public PropertyWriter(String fileName, File root, String prefix) {    
    // The file object always exists, but getPropertyFile returns it only once at least one
    // property has been added.
    _embeddedPropertyFile = new EmbeddedPropertyFile(fileName, root, _properties, prefix);
  }
    
  /**
   * Gets the properties file stored in this writer.
   * 
   * @return the properties file stored in this writer, or null if it has no properties.
   */
  public EmbeddedPropertyFile getPropertyFile() {
    // if there's no file content return null
    return (_properties.size() > 0) ? _embeddedPropertyFile : null;            
  }
  
  /**
   * Adds a property to the properties file.  Null values are ignored.
   * 
   * @param key the key for the property.
   * @param value the value for the property.
   */
  public void addProperty(String key, String value) {
    // Properties rejects null values with NullPointerException, so they are skipped. A null key
    // still throws. An equal key replaces the earlier value.
    if (value != null) // we currently only store non-null values
      _properties.put(key, value);
  }
  
  /**
   * Overrides Object.toString() to return a String representation of the properties
   * in this PropertyWriter.
   */
  public String toString() {
    // Uses the Hashtable form "{k=v, ...}". Entry order is not defined.
    return _properties.toString();
  }
}
