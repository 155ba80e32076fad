package com.ralnoro.report.render.models.conditions;

import java.io.*;
import java.util.*;

public interface ConditionModelInterface {

}
