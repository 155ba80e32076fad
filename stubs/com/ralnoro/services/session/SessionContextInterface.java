// Stand-in for the services' session context (a type only here).
package com.ralnoro.services.session;

public interface SessionContextInterface {
}
