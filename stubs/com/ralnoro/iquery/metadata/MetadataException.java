// Stand-in for the query service's metadata failure.
package com.ralnoro.iquery.metadata;

public class MetadataException extends Exception {
    public MetadataException() { }
}
