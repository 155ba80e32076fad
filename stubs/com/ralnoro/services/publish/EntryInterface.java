package com.ralnoro.services.publish;

import java.rmi.RemoteException;
import java.io.*;
import java.util.*;

public interface EntryInterface {
    void setDescription(String p0) throws RemoteException;
}
