package com.ralnoro.report.render.offline.report.impl;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.render.offline.EmbeddedDataException;

/**
 * A command run by ReportTraverser on each element of a registered class.
 */
public interface ViewElementCommand {
    /**
     * @return false when the traverser shall not descend into the element's children.
     */
    boolean execute(ReportElement element) throws EmbeddedDataException;
}
