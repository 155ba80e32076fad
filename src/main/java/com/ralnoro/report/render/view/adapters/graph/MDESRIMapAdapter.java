/*
 * Graph adapter with chart type map that also holds a flag for actions on the map's regions, which
 * starts out true.
 */
package com.ralnoro.report.render.view.adapters.graph;

public class MDESRIMapAdapter extends AbstractGraphAdapter {
    private boolean _imageActionsActivated = true;

    public MDESRIMapAdapter() {
        super("map");
    }

    /** Whether the map's regions carry the graph's actions. */
    public void setImageActionsActivated(boolean activated) {
        _imageActionsActivated = activated;
    }

    public boolean isImageActionsActivated() {
        return _imageActionsActivated;
    }
}
