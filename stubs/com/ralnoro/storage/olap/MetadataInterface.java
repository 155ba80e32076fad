package com.ralnoro.storage.olap;

import java.io.*;
import java.util.*;

public interface MetadataInterface {
    CubeInterface[] getCubes(Filter p0);
}
