/*
 * Checked exception holding only a cause; chart image writing wraps its failures in it.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class GraphException extends Exception {
    public GraphException(Throwable cause) {
        super(cause);
    }
}
