/*
 * Gives how many top-level sections a report has to navigate.
 */
package com.ralnoro.report.render.models.navigation;

public interface SectionNavigationInterface {
    int getSectionCount();
}
