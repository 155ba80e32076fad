package com.ralnoro.report.render.configuration;

/**
 * A configuration option: its key (also the system property that sets it), type and default.
 */
public class ConfigurationOption {
    public static final int TYPE_INTEGER = 1;

    private final String _key;
    private final String _defaultValue;

    public ConfigurationOption(String key, boolean required, int type, String defaultValue) {
        _key = key;
        _defaultValue = defaultValue;
    }

    public String getKey() {
        return _key;
    }

    /** The system property of the key, else the default. */
    public String getValue() {
        return System.getProperty(_key, _defaultValue);
    }
}
