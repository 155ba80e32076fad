/*
 * A walk command that checks the shared cancellation flag before each element is visited. If the
 * flag is set, it aborts the walk by throwing; otherwise it always lets the walk enter the
 * element.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.render.CancellationInterface;
import com.ralnoro.report.render.offline.CancelledEmbeddedDataException;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;

/**
 * Stops a walk with CancelledEmbeddedDataException at the first element after a cancel.
 */
public class CancellationCommand implements ViewElementCommand {
    private final CancellationInterface _cancellation;

    public CancellationCommand(CancellationInterface cancellation) {
        _cancellation = cancellation;
    }

    public boolean execute(ReportElement element) throws EmbeddedDataException {
        // The flag is checked per element, so a cancel takes effect only when the walk reaches its
        // next element.
        if (_cancellation.isCancelled()) {
            throw new CancelledEmbeddedDataException();
        }
        return true;
    }
}
