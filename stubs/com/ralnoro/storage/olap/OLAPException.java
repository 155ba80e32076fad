package com.ralnoro.storage.olap;

import java.io.*;
import java.util.*;

public class OLAPException extends Exception {
    public OLAPException(String p0) { super(p0); }
}
