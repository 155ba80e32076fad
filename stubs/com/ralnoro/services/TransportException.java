package com.ralnoro.services;

import java.io.*;
import java.util.*;

public class TransportException extends Exception {
    public TransportException() { }
}
