package com.ralnoro.report.models;

import java.util.List;

/** A band of a section or a page (header, body, footer): visual elements in a gridded layout. */
public interface Band extends ReportElement, VisualContainerInterface {
    List getVisualElements();
    /** A GriddedLayout, never null. */
    Object getLayout();
    List getChildren();
}
