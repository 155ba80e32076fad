package com.ralnoro.report.render.imagehandling;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads an image's bytes from its file reference: a URL, or else a file path.
 */
public class ImageLoader {
    public byte[] load(String reference) throws IOException {
        URL url;
        try {
            url = new URL(reference);
        } catch (MalformedURLException e) {
            return Files.readAllBytes(Paths.get(reference));
        }
        InputStream in = url.openStream();
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }
}
