/*
 * Builds the keys and items that the image handler registers: one key kind for a report image and
 * one for a generated chart.
 */
package com.ralnoro.report.render.imagehandling;

import com.ralnoro.report.models.Image;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.servlet.tbeans.graphics.BaseGraph;

public interface ImageCacheFactory {
    ImageCacheKey newImageCacheKey(Image image) throws ReportRenderException;
    ImageCacheKey newImageCacheKey(BaseGraph chart) throws ReportRenderException;
    ImageCacheItem newImageCacheItem(Image image);
}
