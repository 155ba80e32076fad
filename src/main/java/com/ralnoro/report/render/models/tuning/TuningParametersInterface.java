package com.ralnoro.report.render.models.tuning;

import java.io.*;
import java.util.*;

public interface TuningParametersInterface {

}
