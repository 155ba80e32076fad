// Stand-in for the publishing service's binary file entry: a named, described run of bytes.
package com.ralnoro.services.publish;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;

public class BinaryFileEntry implements EntryInterface {
    private final String _name;
    private String _description;
    private byte[] _content;

    /** Reads the stream to its end and closes it. */
    public BinaryFileEntry(InputStream in, String name) throws RemoteException {
        _name = name;
        try {
            try {
                _content = in.readAllBytes();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RemoteException("Cannot read entry " + name, e);
        }
    }

    public String getName() { return _name; }
    public String getDescription() { return _description; }
    public void setDescription(String description) { _description = description; }
    public byte[] getContent() { return _content; }
}
