package com.ralnoro.servlet.tbeans.graphics;

import java.io.*;
import java.util.*;

public interface BaseGraph {

}
