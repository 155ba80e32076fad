package com.ralnoro.iquery.metadata.business;

import java.io.*;
import java.util.*;

public class BusinessQueryProperty {
    private final String _name;
    private BusinessQueryProperty(String name) { _name = name; }
    public String toString() { return _name; }
    public static final BusinessQueryProperty RETURN_UNFORMATTED_DATA = new BusinessQueryProperty("RETURN_UNFORMATTED_DATA");
}
