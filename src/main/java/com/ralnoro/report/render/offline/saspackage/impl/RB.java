package com.ralnoro.report.render.offline.saspackage.impl;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A class used for easily retrieving resource strings out of a Resource bundle
 */
public final class RB extends RBBase {

    /**
     * Static Instance of RB that is used for retrieving strings
     */
    private static RB rb = new RB();

    /**
     * Creates a new RB (ResourceBundle) object.
     */
    public RB() {
        // The static helpers all go through one shared instance, created when the class loads,
        // that reads the bundle named "Resources" through the base class.
        super("Resources");
    }

    /**
     * Returns the string associated with the key formed by keyBase combined with
     * the subKey.
     * 
     * @param keyBase
     *            The first portion of the key.
     * @param subKey
     *            The second portion of the key.
     * 
     * @return Returns a string for the given ResourceBundle key. The string
     *         pointed to by the key is assumed to exist.
     */
    public static String getStringResource(String keyBase, String subKey) {
        // The parts are joined with no separator, so any dot must be part of keyBase or subKey:
        // "DefaultPackageWrapper." plus "createPackage.exception.txt" gives the full key.
        return rb._getStringResource(keyBase + subKey);
    }

    /**
     * Returns the string associated with the key formed by keyBase combined with
     * the subKey. Using the specified locale (if
     * available).
     * 
     * @param keyBase
     *            The first portion of the key.
     * @param subKey
     *            The second portion of the key.
     * @param locale
     *            The locale to use when retrieving the string resource.
     * 
     * @return Returns a string for the given ResourceBundle key. The string
     *         pointed to by the key is assumed to exist.
     */
    public static String getStringResource(String keyBase, String subKey,
            Locale locale) {
        // The key is built the same way as in the two-argument form, and the locale selects which
        // variant of the bundle is read.
        return rb._getStringResource(keyBase + subKey, locale);
    }

    /**
     * Returns the string associated with the key.
     * 
     * @param key
     *            The ResourceBundle key that points to a string.
     * 
     * @return Returns a string for the given ResourceBundle key. The string
     *         pointed to by the key is assumed to exist.
     */
    public static String getStringResource(String key) {
        return rb._getStringResource(key);
    }

    /**
     * Returns the string associated with the key.
     * 
     * @param key
     *            The ResourceBundle key that points to a string.
     * @param locale
     *            The locale to use when retrieving the string resource.
     * 
     * @return Returns a string for the given ResourceBundle key. The string
     *         pointed to by the key is assumed to exist.
     */
    public static String getStringResource(String key, Locale locale) {
        return rb._getStringResource(key, locale);
    }

    /**
     * Get the resources.
     * 
     * @return rb The ResourceBundle
     */
    public static ResourceBundle getResources() {
        // Returns the bundle behind the shared instance, so callers can read keys without these
        // helpers.
        return rb._getResources();
    }
}
