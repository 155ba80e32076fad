package com.ralnoro.report.models;

/** A section whose contents come from a stored process. */
public class SASProcessSection extends Section {
    private boolean _enableRolap;

    public boolean isEnableRolap() { return _enableRolap; }
    public void setEnableRolap(boolean enable) { _enableRolap = enable; }
}
