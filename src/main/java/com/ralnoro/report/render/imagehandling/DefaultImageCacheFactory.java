package com.ralnoro.report.render.imagehandling;

import com.ralnoro.report.models.Image;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.servlet.tbeans.graphics.BaseGraph;
import java.io.*;
import java.util.*;

public class DefaultImageCacheFactory implements ImageCacheFactory {
    public DefaultImageCacheFactory(Object p0) { }
    public ImageCacheKey newImageCacheKey(Image p0) throws ReportRenderException {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
    public ImageCacheKey newImageCacheKey(BaseGraph p0) throws ReportRenderException {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
    public ImageCacheItem newImageCacheItem(Image p0) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
}
