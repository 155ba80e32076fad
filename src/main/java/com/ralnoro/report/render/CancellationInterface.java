package com.ralnoro.report.render;

import java.io.*;
import java.util.*;

public interface CancellationInterface {

}
