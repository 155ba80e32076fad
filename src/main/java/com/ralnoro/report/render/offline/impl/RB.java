package com.ralnoro.report.render.offline.impl;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resource bundle class for accessing string resources.
 */
public final class RB extends RBBase {
  /**
   * One shared instance, created when the class loads, serves every static lookup.
   */
  private static RB rb = new RB();

  /**
   * Creates a resource accessor for the "Resources" bundle.
   */
  public RB() {
    super("Resources");
  }

  /**
   * Returns a string using the given class and message keys.
   * 
   * @param classKey
   *          the class prefix.
   * @param subKey
   *          the key suffix.
   * @return the localized string.
   */
  public static String getStringResource(String classKey, String subKey) {
    // The two parts are joined with no separator, so "Foo" and ".bar" give "Foo.bar". The caller
    // supplies any dot.
    return rb._getStringResource(new StringBuffer().append(classKey).append(
        subKey).toString());
  }

  /**
   * Same joined key as above, looked up for the given locale.
   */
  public static String getStringResource(String classKey, String subKey,
      Locale locale) {
    return rb._getStringResource(new StringBuffer().append(classKey).append(
        subKey).toString(), locale);
  }

  /**
   * Returns a simple string.
   * 
   * @param key
   *          the message key.
   * @return the localized string.
   */
  public static String getStringResource(String key) {
    return rb._getStringResource(key);
  }

  /**
   * Looks up the key as given, for the given locale.
   */
  public static String getStringResource(String key, Locale locale) {
    return rb._getStringResource(key, locale);
  }

  public static ResourceBundle getResources() {
    return rb._getResources();
  }
}
