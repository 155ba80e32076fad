package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.ReportElement;
import com.ralnoro.report.models.text.PromptValue;
import com.ralnoro.report.render.offline.EmbeddedDataException;
import com.ralnoro.report.render.offline.report.impl.ViewElementCommand;

import java.io.File;

/**
 * Records the text each prompt value shows, keyed by the prompt's value, for prompt.properties in
 * the package directory.
 */
public class PromptValuesGenerator implements ViewElementCommand {
    static final String PROMPT_PROPERTIES_FILE_NAME = "prompt.properties";
    private final PropertyWriter _propertyWriter;

    public PromptValuesGenerator(File packageDir) {
        _propertyWriter = new PropertyWriter(PROMPT_PROPERTIES_FILE_NAME, packageDir, "package");
    }

    public boolean execute(ReportElement element) throws EmbeddedDataException {
        PromptValue promptValue = (PromptValue) element;
        _propertyWriter.addProperty(promptValue.getValue(), promptValue.getText());
        return true;
    }

    /**
     * @return null when no prompt value was found
     */
    public EmbeddedPropertyFile getEmbeddedPropertyFile() {
        return _propertyWriter.getPropertyFile();
    }
}
