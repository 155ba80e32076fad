// Stand-in for the publishing service's logger (a type only here).
package com.ralnoro.services.logging;

public interface LoggerInterface {
}
