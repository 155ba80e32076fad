package com.ralnoro.report.render.util;

import com.ralnoro.report.models.text.Expression;
import com.ralnoro.report.render.models.ReportDataModelInterface;
import java.io.*;
import java.util.*;

public class ExpressionUtil {
    public static String getValue(Expression p0, ReportDataModelInterface p1, Object p2) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
    public static String getVariableLabel(Expression p0) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
}
