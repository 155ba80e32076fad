/*
 * Immutable holder pairing an image's name and type with the file that stores it;
 * DefaultImageCacheFactory builds it with a null file, and DefaultImageHandler builds it with the
 * written copy.
 */
package com.ralnoro.report.render.imagehandling;

import java.io.File;

/**
 * An image's name and type and the file that holds it.
 */
public class DefaultImageCacheItem implements ImageCacheItem {
    private final String _name;
    private final String _type;
    private final File _file;

    public DefaultImageCacheItem(String name, String type, File file) {
        _name = name;
        _type = type;
        _file = file;
    }

    public File getImageFile() {
        return _file;
    }

    public String getName() {
        return _name;
    }

    public String getType() {
        return _type;
    }
}
