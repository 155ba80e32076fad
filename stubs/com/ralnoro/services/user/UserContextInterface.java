// Stand-in for the services' user context (a type only here).
package com.ralnoro.services.user;

public interface UserContextInterface {
}
