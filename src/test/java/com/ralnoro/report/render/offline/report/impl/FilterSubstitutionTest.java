/*
 * Checks that FilterSubstitution marks the brackets in filter text and then restores that text
 * exactly.
 */
package com.ralnoro.report.render.offline.report.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FilterSubstitutionTest {

  @Test
  public void bracketsInTheTextSurviveTheRoundTrip() {
    String text = "Region in [East, West] and a[b]";
    String substituted = FilterSubstitution.addFilterSubstitution(text);
    // The whole text is wrapped in brackets, each inner [ becomes |<| and each ] becomes |>|.
    assertEquals("[Region in |<|East, West|>| and a|<|b|>|]", substituted);
    assertEquals(text, FilterSubstitution.removeFilterSubstitution(substituted));
  }
}
