package com.ralnoro.report.render;

import java.util.logging.Level;

/**
 * Static logging over java.util.logging, one logger per calling class.
 */
public class Logger {
    public static void warn(String message, Class source, Throwable t) {
        java.util.logging.Logger.getLogger(source.getName()).log(Level.WARNING, message, t);
    }
}
