/*
 * Checked exception with no message, declared for page locator lookups.
 */
package com.ralnoro.report.render.models.navigation;

public class NavigationException extends Exception {
    public NavigationException() { }
}
