/*
 * Turns the filters of each data view element without embedded data into one summary string,
 * stored as a property keyed by the element name. execute skips elements that are not
 * DataViewElements, and LinkedContainers. It extracts the filters of the first business query
 * through a role provider and appends the current by-group id to the name. writeFilterToFile then
 * joins the title with either each filter or the no-filter text. Everything collects in a single
 * PropertyWriter exposed by getEmbeddedPropertyFile.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.report.models.LinkedContainer;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.render.data.DataUtil;
import com.ralnoro.report.render.data.DefaultDataItemRoleProviderFactory;
import com.ralnoro.report.render.data.DefaultDataUtil;
import com.ralnoro.report.render.models.DataException;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.report.impl.FilterSubstitution;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;
import com.ralnoro.report.render.util.AdapterUtils;
import com.ralnoro.swing.models.DataItemRoleProvider;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The FilterGenerator generates embedded data for filters and also creates an
 * appropriate EmbeddedPropertyFile.
 */
public class FilterGenerator implements ViewElementCommand {
	/**
	 * FileBasedEmbeddedDataReportReader.getFilters loads this name from the package directory
	 * root.
	 */
	static final String FILTER_PROPERTIES_FILE_NAME = "Filter.properties";
	/**
	 * Can be replaced through setDataUtil; filter extraction and all localized texts come from it.
	 */
	private DataUtil _dataUtil = new DefaultDataUtil();

	private Locale _locale;
	private final PropertyWriter _propertyWriter;
	private final ReportDataModelInterface _model;

	public FilterGenerator(ReportDataModelInterface model, File workDir, Locale locale) {
		_locale = locale;
		_propertyWriter = new PropertyWriter(FILTER_PROPERTIES_FILE_NAME, workDir, "package" );
		_model = model;
	}

	/**
	 * Always returns true, including for skipped elements.
	 */
	public boolean execute(ReportElement element) throws EmbeddedDataException {
		if (!(element instanceof DataViewElement))
			return true;
		DataViewElement viewElement = (DataViewElement) element;

		if (viewElement instanceof LinkedContainer)
			return true;

		if (!_dataUtil.hasEmbeddedData(viewElement)) {
			try {
				IQData data = (IQData) viewElement.getEffectiveData();
				// Without effective data nothing is written.
				if (data != null) {
					BusinessQuery businessQuery = data.getBusinessQuery(0);

					DataItemRoleProvider roleProvider = new DefaultDataItemRoleProviderFactory().newDataItemRoleProvider(viewElement);
					List filterList = _dataUtil.extractFilters(roleProvider, businessQuery, _locale);

					String name = viewElement.getName();
					// The suffix is added only when there is a model and a non-empty name, e.g.
					// "Table1" at current id "2" gives "Table1_2". Otherwise the name is used as
					// it is.
					if (_model != null && name != null && name.length() > 0) {
						int level =  AdapterUtils.determineFlattenedByGroupLevel(element);
						name  = new StringBuffer().append(name)
								.append("_")
								.append(_model.getCurrentId(level))
								.toString() ;
					}

					writeFilterToFile(name, filterList);
				}
			} catch (MetadataException e) {
				throw new EmbeddedDataException(e);
			} catch (DataException e) {
				throw new EmbeddedDataException(e);
			}
		}
		return true;
	}

	/**
	 * The title comes first, then each filter in list order; an empty list gives the title
	 * followed by the no-filter text. Each piece passes through FilterSubstitution, and no
	 * separator is added here.
	 */
	private void writeFilterToFile(String name, List filterList) {
		StringBuffer filterSummary = new StringBuffer();
		String filtersTitle = _dataUtil.getFiltersTitle(_locale);
		filterSummary.append(FilterSubstitution.addFilterSubstitution(filtersTitle));

		if (filterList.isEmpty()) {
			String noFiltersText = _dataUtil.getNoFilterText(_locale);
			filterSummary.append(FilterSubstitution.addFilterSubstitution(noFiltersText));
		} else {
			for (Iterator filterIter = filterList.iterator(); filterIter.hasNext();) {
				String filterString = (String) filterIter.next();
				filterSummary.append(FilterSubstitution.addFilterSubstitution(filterString));
			}
		}

		_propertyWriter.addProperty(name, filterSummary.toString());

	}

	public EmbeddedPropertyFile getEmbeddedPropertyFile() {
		return _propertyWriter.getPropertyFile();
	}

	public void setDataUtil(DataUtil util) {
		_dataUtil = util;
	}

}
