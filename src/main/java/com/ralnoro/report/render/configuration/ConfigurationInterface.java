package com.ralnoro.report.render.configuration;

import java.io.*;
import java.util.*;

public interface ConfigurationInterface {
    int getIntegerProperty(String p0);
}
