package com.ralnoro.report.render.offline.impl;

import com.ralnoro.report.models.Include;

import java.io.File;

/**
 * A file of the offline package: where it is written, and under which folder and name it is packed.
 */
public interface EmbeddedFile {
    String getContextName();
    File getFile();
    String getNameWithExtension();
    String getDir();
    Include createInclude();
    String getDescription();
}
