package com.ralnoro.report.render.imagehandling;

import java.io.*;
import java.util.*;

public interface ImageCacheKey {
    String getOriginalName();
    String getOriginalType();
}
