// Stand-in for the publishing service's result package: a named collection of entries.
package com.ralnoro.services.publish;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class ResultPackage implements ResultPackageInterface {
    private String _name;
    private String _description;
    private String _abstract;
    private final List _entries = new ArrayList();

    public void setName(String name) throws RemoteException { _name = name; }
    public String getDescription() { return _description; }
    public void setDescription(String description) throws RemoteException { _description = description; }
    public void setAbstract(String abstractText) throws RemoteException { _abstract = abstractText; }
    public void addEntry(EntryInterface entry) { _entries.add(entry); }
    public List getEntries() { return _entries; }

    /** Releases the entries. */
    public void close() { _entries.clear(); }
}
