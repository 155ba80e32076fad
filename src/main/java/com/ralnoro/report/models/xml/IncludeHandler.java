package com.ralnoro.report.models.xml;

import java.io.*;
import java.util.*;

public interface IncludeHandler {
    InputStream getInputStream(String p0) throws IOException;
}
