package com.ralnoro.report.render.models.navigation;

import com.ralnoro.report.models.SASReport;
import java.io.*;
import java.util.*;

public class SectionNavigator implements SectionNavigationInterface {
    public SectionNavigator(SASReport p0) { }
    public int getSectionCount() {
        throw new UnsupportedOperationException("pending: Live model stand-in: sections, by-group pages and ids");
    }
}
