// Stand-in for the query service's connector (a type only here).
package com.ralnoro.iquery.dataretrieval;

public interface QueryConnectorInterface {
}
