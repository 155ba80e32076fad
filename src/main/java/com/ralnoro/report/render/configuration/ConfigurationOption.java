package com.ralnoro.report.render.configuration;

import java.io.*;
import java.util.*;

public class ConfigurationOption {
    public ConfigurationOption(String p0, boolean p1, int p2, String p3) { }
    public static final int TYPE_INTEGER = 1;
}
