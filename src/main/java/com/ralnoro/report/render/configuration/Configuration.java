/*
 * Finds the first option with the given key and parses its current value as an int, trimming
 * blanks, so " 42 " gives 42.
 */
package com.ralnoro.report.render.configuration;

/**
 * Options read from system properties, falling back to their defaults.
 */
public class Configuration implements ConfigurationInterface {
    private final ConfigurationOption[] _options;

    public Configuration(ConfigurationOption[] options) {
        _options = options;
    }

    public int getIntegerProperty(String key) {
        for (int i = 0; i < _options.length; i++) {
            if (_options[i].getKey().equals(key))
                return Integer.parseInt(_options[i].getValue().trim());
        }
        // Unknown keys fail here; a non-integer value fails in parseInt with
        // NumberFormatException.
        throw new IllegalArgumentException(key);
    }
}
