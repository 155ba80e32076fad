// Stand-in for the map service's configuration (a type only here).
package com.ralnoro.util.config;

public interface ESRIMapConfig {
}
