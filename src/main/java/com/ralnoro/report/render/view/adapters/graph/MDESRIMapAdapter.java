package com.ralnoro.report.render.view.adapters.graph;

import java.io.*;
import java.util.*;

public class MDESRIMapAdapter {
    public MDESRIMapAdapter() { }
    public void setImageActionsActivated(boolean p0) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
}
