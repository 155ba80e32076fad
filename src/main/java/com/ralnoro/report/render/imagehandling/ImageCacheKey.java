/*
 * Identity of an image by the name and type it came with.
 */
package com.ralnoro.report.render.imagehandling;

public interface ImageCacheKey {
    String getOriginalName();
    String getOriginalType();
}
