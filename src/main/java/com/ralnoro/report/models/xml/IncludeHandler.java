package com.ralnoro.report.models.xml;

import java.io.IOException;
import java.io.InputStream;

/** Opens the files that a report includes (Include.getFile()). */
public interface IncludeHandler {
    InputStream getInputStream(String file) throws IOException;
}
