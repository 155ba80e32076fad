/*
 * Writes each registered image's bytes once per temp directory and returns an item naming the
 * written file. The cache maps the current temp directory to a map from key to copy. After
 * setImageTempDirectory switches directories, the same image is written again, while repeat
 * registrations in one directory return the first copy. getImageLoaderFactory hands out the
 * handler's ImageLoader as a plain Object.
 */
package com.ralnoro.report.render.imagehandling;

import com.ralnoro.report.render.ImageHandler;
import com.ralnoro.report.render.ReportRenderException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Copies each registered image once into the current temp directory. An image with the name of
 * another image already there gets a numbered name (logo_1.png).
 */
public class DefaultImageHandler implements ImageHandler {
    private final ImageLoader _loader = new ImageLoader();
    /** temp directory -> (key -> item naming the copy) */
    private final Map _copies = new HashMap();
    private File _tempDir;

    public void setImageTempDirectory(File dir) {
        _tempDir = dir;
    }

    public File getImageTempDirectory() {
        return _tempDir;
    }

    public Object getImageLoaderFactory() {
        return _loader;
    }

    public ImageCacheItem registerImage(ImageCacheKey key, ImageCacheItem item) throws ReportRenderException {
        // The temp directory must be set first, since it is used below to build the file path and
        // to create the folders.
        Map items = (Map) _copies.get(_tempDir);
        if (items == null) {
            items = new HashMap();
            _copies.put(_tempDir, items);
        }
        ImageCacheItem copy = (ImageCacheItem) items.get(key);
        if (copy != null)
            return copy;
        String name = item.getName();
        // Suffixes are always added to the original name, not stacked: with logo.png and
        // logo_1.png present, logo_2 is chosen.
        for (int i = 1; isTaken(items, name, item.getType()); i++)
            name = item.getName() + "_" + i;
        File file = new File(_tempDir, name + "." + item.getType());
        try {
            _tempDir.mkdirs();
            // The key must be a DefaultImageCacheKey, or the cast fails; its bytes are written as
            // they are, replacing any file already at that path.
            Files.write(file.toPath(), ((DefaultImageCacheKey) key).getData());
        } catch (IOException e) {
            throw new ReportRenderException(e, "The image " + file + " could not be written.");
        }
        copy = new DefaultImageCacheItem(name, item.getType(), file);
        items.put(key, copy);
        return copy;
    }

    /**
     * Name and type must both match, so logo.png does not block logo.gif.
     */
    private static boolean isTaken(Map items, String name, String type) {
        for (Iterator it = items.values().iterator(); it.hasNext();) {
            ImageCacheItem other = (ImageCacheItem) it.next();
            if (other.getName().equals(name) && other.getType().equals(type))
                return true;
        }
        return false;
    }
}
