package com.ralnoro.iquery.metadata;

import java.io.*;
import java.util.*;

public class MetadataException extends Exception {
    public MetadataException() { }
}
