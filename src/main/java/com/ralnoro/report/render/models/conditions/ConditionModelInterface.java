/*
 * Marker type with no members, returned by the report model's getConditionModel.
 */
package com.ralnoro.report.render.models.conditions;

public interface ConditionModelInterface {

}
