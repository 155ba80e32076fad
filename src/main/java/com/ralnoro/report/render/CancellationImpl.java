package com.ralnoro.report.render;

/**
 * A flag that another thread may raise to stop a running job.
 */
public class CancellationImpl implements CancellationInterface {
    private volatile boolean _cancelled;

    public void cancel() {
        _cancelled = true;
    }

    public boolean isCancelled() {
        return _cancelled;
    }
}
