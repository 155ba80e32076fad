package com.ralnoro.iquery.execution2;

import java.io.*;
import java.util.*;

public class ExecutionException extends Exception {
    public ExecutionException() { }
}
