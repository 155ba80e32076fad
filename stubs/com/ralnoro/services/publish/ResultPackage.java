package com.ralnoro.services.publish;

import java.rmi.RemoteException;
import java.io.*;
import java.util.*;

public class ResultPackage implements ResultPackageInterface {
    public ResultPackage() { }
    public void setName(String p0) throws RemoteException {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public void setDescription(String p0) throws RemoteException {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public void setAbstract(String p0) throws RemoteException {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public void addEntry(EntryInterface p0) throws RemoteException {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
    public void close() {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
}
