/*
 * Format lookup by label, with a membership test and the full list.
 */
package com.ralnoro.report.render.offline.data;

public interface IqMetadata {
    String[] getSasFormats();
    boolean containsFormat(String label);
    String getSasFormat(String label);
}
