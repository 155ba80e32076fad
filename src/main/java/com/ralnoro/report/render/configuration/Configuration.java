package com.ralnoro.report.render.configuration;

import java.io.*;
import java.util.*;

public class Configuration implements ConfigurationInterface {
    public Configuration(ConfigurationOption[] p0) { }
    public int getIntegerProperty(String p0) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
}
