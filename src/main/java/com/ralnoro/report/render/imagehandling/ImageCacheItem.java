/*
 * Name, type and stored file of one image copy.
 */
package com.ralnoro.report.render.imagehandling;

import java.io.File;

public interface ImageCacheItem {
    File getImageFile();
    String getName();
    String getType();
}
