/*
 * Holds one shared RB built on the "Resources" bundle and routes each static lookup to its
 * inherited instance methods.
 */
package com.ralnoro.report.render.offline.data.impl;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resource Bundle wrapper.
 */
public final class RB extends RBBase {
   private static RB rb = new RB();

   /** Constructor. */
   public RB() {
      super("Resources");
   }

   /**
    * The two keys are joined with no separator, so "DimensionsWriter." and "x.txt" look up
    * "DimensionsWriter.x.txt".
    */
   public static String getStringResource(String classKey, String subKey) {
      return rb._getStringResource(classKey + subKey);
   }

   public static String getStringResource(String classKey, String subKey, Locale locale) {
      return rb._getStringResource(classKey + subKey, locale);
   }
   
   public static String getStringResource(String key) {
      return rb._getStringResource(key);
   }
   
   public static String getStringResource(String key, Locale locale) {
      return rb._getStringResource(key, locale);
   }
   public static ResourceBundle getResources() {
      return rb._getResources();
   }
}
