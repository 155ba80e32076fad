// Stand-in for the publishing service's package entry.
package com.ralnoro.services.publish;

import java.rmi.RemoteException;

public interface EntryInterface {
    /** The entry's path inside the package. */
    String getName();
    String getDescription();
    void setDescription(String description) throws RemoteException;
    byte[] getContent();
}
