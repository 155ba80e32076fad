// Stand-in for the OLAP storage API: a cube of the OLAP metadata.
package com.ralnoro.storage.olap;

public interface CubeInterface {
    DimensionInterface[] getDimensions();
}
