/*
 * Read-only side of a cancel flag that running jobs poll.
 */
package com.ralnoro.report.render;

public interface CancellationInterface {
    boolean isCancelled();
}
