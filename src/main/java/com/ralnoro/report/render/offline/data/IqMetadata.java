package com.ralnoro.report.render.offline.data;

import java.io.*;
import java.util.*;

public interface IqMetadata {
    String[] getSasFormats();
    boolean containsFormat(String p0);
    String getSasFormat(String p0);
}
