package com.ralnoro.report.render.data.provider;

import java.io.*;
import java.util.*;

public interface DataProvider {

}
