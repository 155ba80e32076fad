/*
 * Builds page locators for an OLAP by-group section from tuples of the column axis, using each
 * tuple's member names as page values. A plain page takes all the names of one tuple. A page with
 * flattened by-groups takes the leading names of its run's first tuple, and passes every tuple's
 * names to the relational locator's shared builder for the per-row, per-level locators.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.data.Axis;
import com.ralnoro.report.models.data.Member;
import com.ralnoro.report.models.data.Tuple;
import com.ralnoro.report.render.models.navigation.DefaultPageLocator;
import com.ralnoro.report.render.models.navigation.FlattenedByGroupData;
import com.ralnoro.report.render.models.navigation.SimplePageLocator;

import java.util.Arrays;
import java.util.List;

/**
 * A page of a by-group section over OLAP embedded by-group data: one tuple of the column axis, or,
 * with flattened by-groups, the run of tuples sharing the page's members. Values are member names;
 * ids are those of the live model.
 */
public class OlapEmbeddedDataPageLocator extends DefaultPageLocator {

    private OlapEmbeddedDataPageLocator(int sectionIndex, int pageNumber, Object[] values, FlattenedByGroupData flattened) {
        // The data items are passed as null; only the values and the flattened data are supplied.
        super(sectionIndex, pageNumber, null, values, flattened);
    }

    public static OlapEmbeddedDataPageLocator newPageLocatorWithFlattenedByGroupData(Axis columnAxis, List tuplesOfOneRun,
            int sectionIndex, int pageNumber, int flattenedByGroupDepth, int lastNonFlattenedIndex, BusinessQuery businessQuery) {
        Object[][] rows = new Object[tuplesOfOneRun.size()][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = names((Tuple) tuplesOfOneRun.get(i));
        }
        // Needs a non-empty run, since rows[0] is read. For example, with lastNonFlattenedIndex 1,
        // depth 2 and a first tuple A,B,C,D, the page values are A,B, and each row gets its third
        // and fourth names as levels 0 and 1.
        return new OlapEmbeddedDataPageLocator(sectionIndex, pageNumber,
                Arrays.copyOfRange(rows[0], 0, lastNonFlattenedIndex + 1),
                RelationalEmbeddedDataPageLocator.newFlattenedByGroupData(rows, pageNumber, flattenedByGroupDepth, lastNonFlattenedIndex));
    }

    public static OlapEmbeddedDataPageLocator newPageLocator(Tuple tuple, Axis columnAxis, int sectionIndex, int pageNumber) {
        return new OlapEmbeddedDataPageLocator(sectionIndex, pageNumber, names(tuple),
                new FlattenedByGroupData(new SimplePageLocator[0][]));
    }

    private static Object[] names(Tuple tuple) {
        List members = tuple.getMemberList();
        Object[] result = new Object[members.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Member) members.get(i)).getName();
        }
        return result;
    }
}
