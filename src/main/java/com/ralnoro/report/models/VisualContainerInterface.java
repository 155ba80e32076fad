/*
 * Anything holding visual elements; ReportElementBase.getParentContainer checks a parent against
 * this.
 */
package com.ralnoro.report.models;

import java.util.List;

public interface VisualContainerInterface {
    List getVisualElements();
}
