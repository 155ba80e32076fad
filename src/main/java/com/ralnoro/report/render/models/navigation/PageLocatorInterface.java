package com.ralnoro.report.render.models.navigation;

import java.io.*;
import java.util.*;

public interface PageLocatorInterface {
    String getCurrentId(int p0);
    int getSectionIndex();
    FlattenedByGroupData getFlattenedByGroupData();
}
