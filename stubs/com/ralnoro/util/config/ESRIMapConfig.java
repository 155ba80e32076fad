package com.ralnoro.util.config;

import java.io.*;
import java.util.*;

public interface ESRIMapConfig {

}
