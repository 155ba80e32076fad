package com.ralnoro.report.render.models;

import java.io.*;
import java.util.*;

public class DataConnectionException extends Exception {
    public DataConnectionException() { }
}
