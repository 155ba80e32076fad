package com.ralnoro.report.render.models.navigation;

import java.io.*;
import java.util.*;

public interface FlattenedByGroupData {
    SimplePageLocator[][] getFlattenedByGroupPageLocators();
    void setPageLocator(SimplePageLocator p0);
}
