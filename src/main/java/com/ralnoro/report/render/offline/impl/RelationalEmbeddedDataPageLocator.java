package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.data.Value;
import com.ralnoro.report.models.data.Values;
import com.ralnoro.report.models.data.Variables;
import com.ralnoro.report.render.models.navigation.DefaultPageLocator;
import com.ralnoro.report.render.models.navigation.FlattenedByGroupData;
import com.ralnoro.report.render.models.navigation.SimplePageLocator;

import java.util.Arrays;
import java.util.List;

/**
 * A page of a by-group section over relational embedded by-group data: one row of values, or, with
 * flattened by-groups, the run of rows sharing the page's values. Ids are those of the live model.
 */
public class RelationalEmbeddedDataPageLocator extends DefaultPageLocator {

    private RelationalEmbeddedDataPageLocator(int sectionIndex, int pageNumber, Object[] values, FlattenedByGroupData flattened) {
        super(sectionIndex, pageNumber, null, values, flattened);
    }

    public static RelationalEmbeddedDataPageLocator newPageLocatorWithFlattenedByGroupData(List valuesOfOneRun, Variables variables,
            int sectionIndex, int pageNumber, int flattenedByGroupDepth, int lastNonFlattenedIndex, BusinessQuery businessQuery) {
        Object[][] rows = new Object[valuesOfOneRun.size()][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = strings((Values) valuesOfOneRun.get(i));
        }
        return new RelationalEmbeddedDataPageLocator(sectionIndex, pageNumber, Arrays.copyOfRange(rows[0], 0, lastNonFlattenedIndex + 1),
                newFlattenedByGroupData(rows, pageNumber, flattenedByGroupDepth, lastNonFlattenedIndex));
    }

    public static RelationalEmbeddedDataPageLocator newPageLocator(Values values, Variables variables, int sectionIndex, int pageNumber) {
        return new RelationalEmbeddedDataPageLocator(sectionIndex, pageNumber, strings(values),
                new FlattenedByGroupData(new SimplePageLocator[0][]));
    }

    private static Object[] strings(Values values) {
        List list = values.getValues();
        Object[] result = new Object[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Value) list.get(i)).getString();
        }
        return result;
    }

    /**
     * Locators [row][level] of one page's rows, one by-group item per level: level j holds the
     * row's j-th value after the page's values; its id is that of the row and level on the page.
     */
    static FlattenedByGroupData newFlattenedByGroupData(Object[][] rows, int pageNumber, int depth, int lastNonFlattenedIndex) {
        SimplePageLocator[][] locators = new SimplePageLocator[rows.length][depth];
        for (int row = 0; row < rows.length; row++) {
            for (int level = 0; level < depth; level++) {
                int column = lastNonFlattenedIndex + 1 + level;
                locators[row][level] = new SimplePageLocator(level, null, Arrays.copyOfRange(rows[row], column, column + 1),
                        SimplePageLocator.newId(pageNumber, row, level));
            }
        }
        return new FlattenedByGroupData(locators);
    }
}
