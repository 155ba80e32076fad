package com.ralnoro.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Base of the per-package RB classes: the bundle name is resolved in the package of the
 * concrete subclass, so "Resources" of offline.impl.RB is offline/impl/Resources.properties.
 */
public class RBBase {
  private final String _bundleName;

  public RBBase(String bundleName) {
    _bundleName = getClass().getPackage().getName() + "." + bundleName;
  }

  public String _getStringResource(String key) {
    return _getResources().getString(key);
  }

  public String _getStringResource(String key, Locale locale) {
    return ResourceBundle.getBundle(_bundleName, locale, getClass().getClassLoader()).getString(key);
  }

  public ResourceBundle _getResources() {
    return ResourceBundle.getBundle(_bundleName, Locale.getDefault(), getClass().getClassLoader());
  }
}
