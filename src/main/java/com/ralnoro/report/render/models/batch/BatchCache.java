package com.ralnoro.report.render.models.batch;

import java.io.*;
import java.util.*;

public interface BatchCache {

}
