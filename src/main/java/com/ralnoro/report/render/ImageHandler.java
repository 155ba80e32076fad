package com.ralnoro.report.render;

import com.ralnoro.report.render.imagehandling.ImageCacheItem;
import com.ralnoro.report.render.imagehandling.ImageCacheKey;
import java.io.File;

/**
 * Keeps the images of a report as files in a temp directory.
 */
public interface ImageHandler {
    void setImageTempDirectory(File dir);
    File getImageTempDirectory();
    /** What DefaultImageCacheFactory reads images with. */
    Object getImageLoaderFactory();
    /** Copies the image into the temp directory (once per key) and returns the item naming the copy. */
    ImageCacheItem registerImage(ImageCacheKey key, ImageCacheItem item) throws ReportRenderException;
}
