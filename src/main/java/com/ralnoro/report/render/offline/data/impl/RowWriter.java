package com.ralnoro.report.render.offline.data.impl;

import java.io.*;
import java.util.*;

public interface RowWriter {
    void writeStart();
    void writeRow(String[] p0);
    void writeEnd();
}
