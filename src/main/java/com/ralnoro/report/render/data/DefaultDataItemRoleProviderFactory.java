package com.ralnoro.report.render.data;

import com.ralnoro.report.models.DataViewElement;
import com.ralnoro.swing.models.DataItemRoleProvider;
import java.io.*;
import java.util.*;

public class DefaultDataItemRoleProviderFactory {
    public DefaultDataItemRoleProviderFactory() { }
    public DataItemRoleProvider newDataItemRoleProvider(DataViewElement p0) {
        throw new UnsupportedOperationException("pending: Render services the generator calls: data, expressions, images and charts");
    }
}
