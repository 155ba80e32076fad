package com.ralnoro.report.render;

import java.io.*;
import java.util.*;

public class CancellationImpl implements CancellationInterface {
    public CancellationImpl() { }
}
