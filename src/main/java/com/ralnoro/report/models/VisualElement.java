/*
 * Placeable data view element: a constraint inside its parent container, reached through
 * getParentContainer.
 */
package com.ralnoro.report.models;

public interface VisualElement extends DataViewElement {
    /** A GriddedConstraint. */
    Object getConstraint();
    void setConstraint(Object constraint);
    ReportElement getParent();
    VisualContainerInterface getParentContainer();
}
