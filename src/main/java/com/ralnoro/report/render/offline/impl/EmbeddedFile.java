package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.Include;
import java.io.*;
import java.util.*;

public interface EmbeddedFile {
    String getContextName();
    File getFile();
    String getNameWithExtension();
    String getDir();
    Include createInclude();
    String getDescription();
}
