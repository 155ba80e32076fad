/*
 * Marker interface for optimizers; it declares no methods.
 */
package com.ralnoro.report.render.optimizer;

public interface OptimizerInterface {

}
