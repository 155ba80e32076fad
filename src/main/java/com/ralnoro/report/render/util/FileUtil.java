package com.ralnoro.report.render.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class FileUtil {
    /** A buffered UTF-8 writer; closing it closes the stream. */
    public static Writer newWriter(OutputStream out) {
        return new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
    }

    /** Deletes a file, or a directory with everything below it. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; i++)
                deleteFile(children[i]);
        }
        file.delete();
    }
}
