package com.ralnoro.report.render.models.navigation;

import java.io.*;
import java.util.*;

public interface SimplePageLocator {

}
