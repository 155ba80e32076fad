// Stand-in for the query service's metadata service (a type only here).
package com.ralnoro.iquery.metadata;

public interface IntelligentQueryMetadataServiceInterface {
}
