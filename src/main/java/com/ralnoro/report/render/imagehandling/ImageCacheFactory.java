package com.ralnoro.report.render.imagehandling;

import com.ralnoro.report.models.Image;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.servlet.tbeans.graphics.BaseGraph;
import java.io.*;
import java.util.*;

public interface ImageCacheFactory {
    ImageCacheKey newImageCacheKey(Image p0) throws ReportRenderException;
    ImageCacheKey newImageCacheKey(BaseGraph p0) throws ReportRenderException;
    ImageCacheItem newImageCacheItem(Image p0);
}
