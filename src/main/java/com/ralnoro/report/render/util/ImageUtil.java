/*
 * Registers a report image with an image handler in one call, deriving both the cache key and the
 * cache item from the image.
 */
package com.ralnoro.report.render.util;

import com.ralnoro.report.models.Image;
import com.ralnoro.report.render.ImageHandler;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.report.render.imagehandling.DefaultImageCacheFactory;
import com.ralnoro.report.render.imagehandling.ImageCacheFactory;
import com.ralnoro.report.render.imagehandling.ImageCacheItem;

public class ImageUtil {
    /** Registers the image with the handler and returns the item naming its copy. */
    public static ImageCacheItem registerImage(Image image, ImageHandler handler) throws ReportRenderException {
        // A fresh factory is built on each call, over the handler's image loader factory.
        ImageCacheFactory factory = new DefaultImageCacheFactory(handler.getImageLoaderFactory());
        return handler.registerImage(factory.newImageCacheKey(image), factory.newImageCacheItem(image));
    }
}
