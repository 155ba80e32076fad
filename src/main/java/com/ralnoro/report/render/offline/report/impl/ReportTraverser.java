package com.ralnoro.report.render.offline.report.impl;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.render.offline.EmbeddedDataException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Walks a report depth first, pre-order, over getChildren(). On each element every command
 * registered for a class the element is an instance of runs, in registration order; the element's
 * children are skipped when any of them returns false. Null elements are skipped.
 */
public class ReportTraverser {
    private final List _classes = new ArrayList();
    private final List _commands = new ArrayList();

    public void registerAction(Class clazz, ViewElementCommand command) {
        _classes.add(clazz);
        _commands.add(command);
    }

    public void traverse(SASReport report) throws EmbeddedDataException {
        traverse((ReportElement) report);
    }

    public void traverse(ReportElement element) throws EmbeddedDataException {
        if (element == null || !doAction(element) || element.getChildren() == null) {
            return;
        }
        for (Iterator i = element.getChildren().iterator(); i.hasNext();) {
            traverse((ReportElement) i.next());
        }
    }

    private boolean doAction(ReportElement element) throws EmbeddedDataException {
        boolean continueTraversal = true;
        for (int i = 0; i < _classes.size(); i++) {
            if (((Class) _classes.get(i)).isInstance(element)) {
                // &= runs every matching command, whatever an earlier one returned.
                continueTraversal &= ((ViewElementCommand) _commands.get(i)).execute(element);
            }
        }
        return continueTraversal;
    }
}
