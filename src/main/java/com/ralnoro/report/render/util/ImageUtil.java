package com.ralnoro.report.render.util;

import com.ralnoro.report.models.Image;
import com.ralnoro.report.render.ImageHandler;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.report.render.imagehandling.ImageCacheItem;
import java.io.*;
import java.util.*;

public class ImageUtil {
    public static ImageCacheItem registerImage(Image p0, ImageHandler p1) throws ReportRenderException {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
}
