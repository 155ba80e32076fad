package com.ralnoro.report.render.optimizer;

import java.io.*;
import java.util.*;

public interface OptimizerInterface {

}
