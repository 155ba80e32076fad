package com.ralnoro.report.render.imagehandling;

import com.ralnoro.report.models.Image;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.servlet.tbeans.graphics.BaseGraph;

import java.io.IOException;

/**
 * Keys and items for images (from their file reference, read by the handler's ImageLoader) and
 * for charts (named by the chart, type png).
 */
public class DefaultImageCacheFactory implements ImageCacheFactory {
    static final String CHART_TYPE = "png";
    private final ImageLoader _loader;

    public DefaultImageCacheFactory(Object loaderFactory) {
        _loader = (ImageLoader) loaderFactory;
    }

    public ImageCacheKey newImageCacheKey(Image image) throws ReportRenderException {
        String reference = image.getFile();
        try {
            return new DefaultImageCacheKey(nameOf(reference), typeOf(reference), _loader.load(reference));
        } catch (IOException e) {
            throw new ReportRenderException(e, "The image " + reference + " could not be read.");
        }
    }

    public ImageCacheKey newImageCacheKey(BaseGraph chart) throws ReportRenderException {
        return new DefaultImageCacheKey(chart.getName(), CHART_TYPE, null);
    }

    /** The item an image asks to be registered as; it names no file until the handler copies it. */
    public ImageCacheItem newImageCacheItem(Image image) {
        String reference = image.getFile();
        return new DefaultImageCacheItem(nameOf(reference), typeOf(reference), null);
    }

    /** The last segment of a path or URL (before any query), without its extension. */
    private static String nameOf(String reference) {
        String segment = lastSegment(reference);
        int dot = segment.lastIndexOf('.');
        return dot < 0 ? segment : segment.substring(0, dot);
    }

    private static String typeOf(String reference) {
        String segment = lastSegment(reference);
        int dot = segment.lastIndexOf('.');
        return dot < 0 ? "" : segment.substring(dot + 1);
    }

    private static String lastSegment(String reference) {
        String path = reference.split("[?#]")[0];
        return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
    }
}
