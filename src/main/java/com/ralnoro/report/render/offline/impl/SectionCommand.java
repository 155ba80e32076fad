package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.View;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;

/**
 * Keeps a walk inside the section being generated: a top-level section other than the current
 * page's section is not entered. Nested sections are always entered.
 */
public class SectionCommand implements ViewElementCommand {
    private final ReportDataModelInterface _model;

    public SectionCommand(ReportDataModelInterface model) {
        _model = model;
    }

    public boolean execute(ReportElement section) throws EmbeddedDataException {
        if (!(section.getParent() instanceof View)) {
            return true;
        }
        return ((View) section.getParent()).getSections().indexOf(section) == _model.getSectionIndex();
    }
}
