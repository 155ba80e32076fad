package com.ralnoro.storage.olap;

import java.io.*;
import java.util.*;

public interface CubeInterface {
    DimensionInterface[] getDimensions();
}
