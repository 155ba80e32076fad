package com.ralnoro.report.render.view.adapters.graph;

import java.io.*;
import java.util.*;

public class BarLineChartAdapter {
    public BarLineChartAdapter() { }
}
