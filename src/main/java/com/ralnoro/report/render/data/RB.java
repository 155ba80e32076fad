/*
 * Gives static, locale-aware string lookups in the Resources bundle through one shared instance
 * created at class load.
 */
package com.ralnoro.report.render.data;

import com.ralnoro.util.RBBase;

import java.util.Locale;

/**
 * Lookups in this package's "Resources" bundle.
 */
public final class RB extends RBBase {
  private static RB rb = new RB();

  public RB() {
    super("Resources");
  }

  public static String getStringResource(String key, Locale locale) {
    return rb._getStringResource(key, locale);
  }
}
