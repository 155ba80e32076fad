package com.ralnoro.report.render;

import java.io.*;
import java.util.*;

public class Logger {
    public static void warn(String p0, Class p1, Throwable p2) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
}
