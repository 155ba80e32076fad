package com.ralnoro.report.models.text;

import com.ralnoro.report.models.xml.XML;
import java.io.*;
import java.util.*;

public class ControlCharacter {
    public static ControlCharacter newLineBreak() {
        throw new UnsupportedOperationException("pending: Report object model and report.srx XML");
    }
}
