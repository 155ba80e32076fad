package com.ralnoro.report.render.imagehandling;

import java.io.*;
import java.util.*;

public interface ImageCacheItem {
    File getImageFile();
    String getName();
    String getType();
}
