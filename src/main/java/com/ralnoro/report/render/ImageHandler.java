package com.ralnoro.report.render;

import com.ralnoro.report.render.imagehandling.ImageCacheItem;
import com.ralnoro.report.render.imagehandling.ImageCacheKey;
import java.io.*;
import java.util.*;

public interface ImageHandler {
    void setImageTempDirectory(File p0);
    Object getImageLoaderFactory();
    ImageCacheItem registerImage(ImageCacheKey p0, ImageCacheItem p1);
}
