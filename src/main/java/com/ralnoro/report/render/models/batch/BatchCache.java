/*
 * Marker type with no members, returned by the report model's getBatchCache.
 */
package com.ralnoro.report.render.models.batch;

public interface BatchCache {

}
