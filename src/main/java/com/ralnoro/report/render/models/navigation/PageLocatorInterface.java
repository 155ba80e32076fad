/*
 * One page's position: section, per-level ids and flattened by-group data.
 */
package com.ralnoro.report.render.models.navigation;

public interface PageLocatorInterface {
    String getCurrentId(int level);
    int getSectionIndex();
    FlattenedByGroupData getFlattenedByGroupData();
}
