package com.ralnoro.services.logging;

import java.io.*;
import java.util.*;

public interface LoggerInterface {

}
