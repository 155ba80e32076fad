package com.ralnoro.report.render.offline;

import java.text.MessageFormat;

/**
 * Thrown when one result holds more values than the configured maximum report size.
 */
public class EmbeddedDataReportOverSizeException extends EmbeddedDataException {
    public EmbeddedDataReportOverSizeException(int maxSize, long count) {
        super(null, MessageFormat.format(RB.getStringResource("EmbeddedDataReportOverSizeException.message.fmt.txt"),
                new Object[] { Long.toString(count), Integer.toString(maxSize) }));
    }
}
