/*
 * Records property entries for expression elements that have no embedded data, and writes each
 * backing result set at most once per data name and current id. For an expression bound to data
 * whose item is null or "VariableValue", executeCommand writes the element's data through the
 * inherited writeEmbeddedDataForViewElement. It then finds the result item of the first business
 * query whose result set id equals the expression text, and stores the label and the value under
 * keys built from both. Any other expression stores only its value, under "dataName->item". The
 * entries collect in one PropertyWriter, and _writtenDataKeys keeps its state across calls on the
 * same instance.
 */
package com.ralnoro.report.render.offline.impl;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.data.IQData;
import com.ralnoro.report.models.text.Expression;
import com.ralnoro.report.render.data.DataUtil;
import com.ralnoro.report.render.data.DefaultDataUtil;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.data.EmbeddedDataSerializer;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;
import com.ralnoro.report.render.util.AdapterUtils;
import com.ralnoro.report.render.util.ExpressionUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The ExpressionGenerator generates embedded data for an expression and
 * also creates an appropriate EmbeddedPropertyFile.
 */
class ExpressionGenerator extends AbstractResultSetGenerator implements ViewElementCommand {
    /**
     * FileBasedEmbeddedDataReportReader.getExpressions loads this name from the package's "data"
     * directory.
     */
    static final String EXPRESSION_PROPERTIES_FILE_NAME = "expression.properties";
    private final PropertyWriter _propertyWriter;
    private DataUtil _dataUtil = new DefaultDataUtil();
    /**
     * Holds the data keys this instance has already written, so a result set shared by several
     * expressions is written only once.
     */
    private final Set _writtenDataKeys = new HashSet();

    public ExpressionGenerator(ReportDataModelInterface model,
                               File dataDir,
                               EmbeddedDataSerializer serializer) {
        super(model, dataDir, serializer);
        _propertyWriter = new PropertyWriter(EXPRESSION_PROPERTIES_FILE_NAME, dataDir, "data" );
    }

    /**
     * Always returns true. An element that already has embedded data adds nothing, and an element
     * that is not an Expression fails the cast.
     */
    public boolean executeCommand(ReportElement element) throws EmbeddedDataException {
        Expression exp = (Expression) element;
        String item = exp.getItem();
        String name = null;

        if (!_dataUtil.hasEmbeddedData(exp)) {

            IQData data = (IQData) exp.getEffectiveData();

            // is this a VariableValue or will we using getItem to get the value.
            // It's a VariableValue if the Item is null or set to VariableValue
            if (data != null && (item == null || item.equalsIgnoreCase("VariableValue"))) {
                // The by-group level chooses which current id the model reports for the data key.
                int level = AdapterUtils.determineFlattenedByGroupLevel(element);
                // Key is the data name, "_" and the current id, e.g. "Q1" and "3" give "Q1_3".
                String dataKey =  new StringBuffer().append(data.getName()).append("_").append(_model.getCurrentId(level)).toString();

                // A key seen before skips the write, but the properties below are still added for
                // this expression.
                if (!_writtenDataKeys.contains(dataKey)) {
                    writeEmbeddedDataForViewElement(exp);
                    _writtenDataKeys.add(dataKey);
                }

                String expressionText = exp.getExpression();
                try {
                    // Only the first business query is searched.
                    BusinessQuery businessquery = data.getBusinessQuery(0);
                    List resultitems = businessquery.getResultItems();
                    // Labeled block: when no result item matches, including an empty list, the
                    // break skips the name assignment. The name then stays null and no properties
                    // are added. Example: expression text "col1" matches result set id "Col1"
                    // because the test ignores case.
                    findCorrectDataItem: {
                        Iterator iterator = resultitems.iterator();
                        DataItem dataitem;
                        String resultSetId;
                        do {
                            if (!iterator.hasNext())
                                break findCorrectDataItem;
                            dataitem = (DataItem) iterator.next();
                            resultSetId = dataitem.getResultSetID();
                        } while (!expressionText.equalsIgnoreCase(resultSetId));
                        // For example "Q1_3" and result set "Col1" give "Q1_3->Col1".
                        name = new StringBuffer().append(dataKey).append("->").append(resultSetId).toString();
                    }

                    // The value and the label are computed even when no item matched; they are
                    // stored only if name was set.
                    String variableValue = ExpressionUtil.getValue(exp, _model, null);
                    String variableLabel = ExpressionUtil.getVariableLabel(exp);

                    if (name != null) {
                         _propertyWriter.addProperty(new StringBuffer().append(name).append("->").append("VariableLabel").toString(), variableLabel);
                         _propertyWriter.addProperty(new StringBuffer().append(name).append("->").append("VariableValue").toString(), variableValue);
                    }
                } catch (MetadataException mde) {
                    throw new EmbeddedDataException(mde);
                } catch (Exception e) {
                    // Runtime failures from the lookups above are also surfaced as
                    // EmbeddedDataException.
                    throw new EmbeddedDataException(e);
                }
            }  else {
                try {
                    String variableValue = ExpressionUtil.getValue(exp, _model, null);

                    // This branch writes no result set, and a null value or missing data adds
                    // nothing. Example: data "Q1" and item "Amount" give the key "Q1->Amount",
                    // which carries no current id.
                    if (variableValue != null && data != null) {
                        name = new StringBuffer().append(data.getName()).append("->").append(item).toString();
                        _propertyWriter.addProperty(name, variableValue);
                    }

                } catch (Exception e) {
                    throw new EmbeddedDataException(e);
                }
            }
        }
        return true;
    }

    public EmbeddedPropertyFile getEmbeddedPropertyFile() {
        return _propertyWriter.getPropertyFile();
    }

}
