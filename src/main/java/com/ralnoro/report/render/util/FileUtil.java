package com.ralnoro.report.render.util;

import java.io.*;
import java.util.*;

public class FileUtil {
    public static Writer newWriter(OutputStream p0) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
    public static void deleteFile(File p0) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
}
