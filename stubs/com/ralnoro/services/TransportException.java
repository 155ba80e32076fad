// Stand-in for the publishing service's failure to deliver a package.
package com.ralnoro.services;

public class TransportException extends Exception {
    public TransportException(String message, Throwable cause) { super(message, cause); }
}
