// Stand-in for the OLAP storage API: the database metadata of an OLAP result: its cubes.
package com.ralnoro.storage.olap;

public interface MetadataInterface {
    CubeInterface[] getCubes(Filter filter);
}
