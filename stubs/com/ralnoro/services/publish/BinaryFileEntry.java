package com.ralnoro.services.publish;

import java.rmi.RemoteException;
import java.io.*;
import java.util.*;

public class BinaryFileEntry implements EntryInterface {
    public BinaryFileEntry(InputStream p0, String p1) { }
    public void setDescription(String p0) throws RemoteException {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
}
