/*
 * Reads an integer-valued configuration option by its key.
 */
package com.ralnoro.report.render.configuration;

public interface ConfigurationInterface {
    int getIntegerProperty(String key);
}
