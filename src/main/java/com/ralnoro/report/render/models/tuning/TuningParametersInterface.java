/*
 * Marker type with no members, got and set through the report model.
 */
package com.ralnoro.report.render.models.tuning;

public interface TuningParametersInterface {

}
