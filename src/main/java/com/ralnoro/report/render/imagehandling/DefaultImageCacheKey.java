package com.ralnoro.report.render.imagehandling;

import java.util.Arrays;

/**
 * Identifies an image by its original name, type and bytes (no bytes for a chart, whose
 * adapter writes the file itself).
 */
public class DefaultImageCacheKey implements ImageCacheKey {
    private final String _name;
    private final String _type;
    private final byte[] _data;

    public DefaultImageCacheKey(String name, String type, byte[] data) {
        _name = name;
        _type = type;
        _data = data;
    }

    public String getOriginalName() {
        return _name;
    }

    public String getOriginalType() {
        return _type;
    }

    public byte[] getData() {
        return _data;
    }

    public boolean equals(Object o) {
        if (!(o instanceof DefaultImageCacheKey))
            return false;
        DefaultImageCacheKey k = (DefaultImageCacheKey) o;
        return _name.equals(k._name) && _type.equals(k._type) && Arrays.equals(_data, k._data);
    }

    public int hashCode() {
        return _name.hashCode() * 31 + Arrays.hashCode(_data);
    }
}
