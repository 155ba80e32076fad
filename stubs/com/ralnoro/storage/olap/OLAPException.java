// Stand-in for the OLAP storage API's failure.
package com.ralnoro.storage.olap;

public class OLAPException extends Exception {
    public OLAPException(String message) { super(message); }
}
