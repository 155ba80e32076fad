package com.ralnoro.services.publish.archive;

import com.ralnoro.services.TransportException;
import com.ralnoro.services.publish.ResultPackageInterface;
import java.io.*;
import java.util.*;

public interface ArchiveTransportInterface {
    void publishResultPackage(ResultPackageInterface p0, boolean p1) throws TransportException;
}
