package com.ralnoro.report.render.offline.report.impl;

/**
 * Class to do the substitution of "[" and "]" in filter text so that they
 * do not interfere with the element lookup.
 *
 */
public class FilterSubstitution {
  /**
   * Substitutes "[" and "]" in the text with "|<|" and "|>|" and surrounds
   * the result with brackets.
   * 
   * @param text the text to substitute.
   * @return the substituted text.
   */
  public static String addFilterSubstitution(String text) {
    // Substitution of "[" and "]" with specific strings.
    text = text.replaceAll("\\[", "|<|"); //$NON-NLS-1$ //$NON-NLS-2$
    // replaceAll takes a regex, hence the escapes. "a[b]" becomes "a|<|b|>|" and is then wrapped
    // to "[a|<|b|>|]".
    text = text.replaceAll("\\]", "|>|"); //$NON-NLS-1$ //$NON-NLS-2$

    // Surround whole string with [ ].
    return new StringBuffer().append("[").append(text).append("]").toString(); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Removes the filter substitution used to replace the filter brackets in
   * <code>addFilterSubstitution()</code>.
   * 
   * @param text the text to restore.
   * @return the restored text.
   */
  public static String removeFilterSubstitution(String text) {
    // The plain brackets are removed before the markers are restored. Otherwise the restored
    // brackets would be deleted too. "[a|<|b|>|]" becomes "a|<|b|>|" and then "a[b]".
    text = text.replaceAll("\\[", ""); //$NON-NLS-1$ //$NON-NLS-2$
    text = text.replaceAll("\\]", ""); //$NON-NLS-1$ //$NON-NLS-2$
    text = text.replaceAll("\\|\\<\\|", "["); //$NON-NLS-1$ //$NON-NLS-2$
    text = text.replaceAll("\\|\\>\\|", "]"); //$NON-NLS-1$ //$NON-NLS-2$
    return text;
  }
}
