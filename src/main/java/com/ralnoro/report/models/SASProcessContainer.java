package com.ralnoro.report.models;

/** A container whose contents come from a stored process. */
public class SASProcessContainer extends Container {
    private boolean _enableRolap;

    public boolean isEnableRolap() { return _enableRolap; }
    public void setEnableRolap(boolean enable) { _enableRolap = enable; }
}
