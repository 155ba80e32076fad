package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.report.models.ByGroupSection;
import com.ralnoro.report.models.Include;
import com.ralnoro.report.models.SASReport;
import com.ralnoro.report.models.Section;
import com.ralnoro.report.models.data.EmbeddedData;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.render.models.DataConnectionException;
import com.ralnoro.report.render.models.navigation.DefaultPageLocator;
import com.ralnoro.report.render.models.navigation.FlattenedByGroupData;
import com.ralnoro.report.render.models.navigation.NavigationException;
import com.ralnoro.report.render.models.navigation.PageLocatorInterface;
import com.ralnoro.report.render.models.navigation.PageNavigationInterface;
import com.ralnoro.report.render.models.navigation.SimplePageLocator;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.report.impl.ReportAnalyzer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The pages of one top-level section of a report read from an offline package. A by-group section
 * pages over its embedded by-group data (the include named like the section's data): one page per
 * combination of the values of its "after" by-group items, the items of "no" by-group sections
 * being each page's flattened by-group data. Any other section, and one with "no" by-group sections
 * only, has one page.
 */
public class EmbeddedDataPageNavigation implements PageNavigationInterface {
    private final SASReport _report;
    private final int _sectionIndex;
    private List _pageLocators;

    public EmbeddedDataPageNavigation(SASReport report, int sectionIndex) throws EmbeddedDataException {
        _report = report;
        _sectionIndex = sectionIndex;
        _pageLocators = createPageLocators();
    }

    /**
     * Reads the pages again from the embedded data, which drops the flattened locators set so far.
     */
    public void retrieveDataAsSpecified() throws DataConnectionException {
        retrieveData();
    }

    public void retrieveData() throws DataConnectionException {
        try {
            _pageLocators = createPageLocators();
        } catch (EmbeddedDataException e) {
            throw new DataConnectionException(e);
        }
    }

    public int getPageCount() {
        return _pageLocators.size();
    }

    public PageLocatorInterface getPageLocatorInterface(int pageIndex) throws NavigationException {
        if (pageIndex < 0 || pageIndex >= _pageLocators.size()) {
            throw new NavigationException();
        }
        return (PageLocatorInterface) _pageLocators.get(pageIndex);
    }

    private List createPageLocators() throws EmbeddedDataException {
        Section section = (Section) _report.getView().getSections().get(_sectionIndex);
        if (!(section instanceof ByGroupSection)) {
            return onePage();
        }
        // the by-group data holds the "after" items first, then one column per "no" level
        int afterItems = 0;
        int levels = 0;
        for (Iterator i = new ReportAnalyzer().findByGroupSections((ByGroupSection) section).iterator(); i.hasNext();) {
            ByGroupSection byGroupSection = (ByGroupSection) i.next();
            if ("no".equalsIgnoreCase(byGroupSection.getBreak())) {
                levels++;
            } else {
                afterItems += byGroupSection.getByGroupItems().size();
            }
        }
        IQData iqData = (IQData) section.getEffectiveData();
        try {
            List result = new EmbeddedDataPageLocatorFactory().createPageLocators(findByGroupData(iqData.getName()),
                    _sectionIndex, levels, afterItems - 1, iqData.getBusinessQuery(0));
            // with "no" by-group sections only, the section is one page even when its by-group data has no rows
            return afterItems == 0 && result.isEmpty() ? onePage() : result;
        } catch (MetadataException e) {
            throw new EmbeddedDataException(e);
        }
    }

    /** One page with no by-group values and no flattened rows. */
    private List onePage() {
        List result = new ArrayList();
        result.add(new DefaultPageLocator(_sectionIndex, 0, new DataItem[0], new Object[0],
                new FlattenedByGroupData(new SimplePageLocator[0][])));
        return result;
    }

    private EmbeddedData findByGroupData(String dataName) throws EmbeddedDataException {
        for (Iterator i = _report.getData().getIncludeList().iterator(); i.hasNext();) {
            Include include = (Include) i.next();
            if (dataName.equals(include.getContextName())) {
                return (EmbeddedData) ((IQData) include.getParent()).getEmbeddedDataList().get(0);
            }
        }
        String pattern = RB.getStringResource("EmbeddedDataPageNavigation.findByGroupData.exception.fmt.txt");
        throw new EmbeddedDataException(null, MessageFormat.format(pattern, new Object[] { dataName }));
    }
}
