package com.ralnoro.services.publish;

import com.ralnoro.services.TransportException;
import com.ralnoro.services.logging.LoggerInterface;
import com.ralnoro.services.publish.archive.ArchiveTransportInterface;
import com.ralnoro.services.session.SessionContextInterface;
import java.io.*;
import java.util.*;

public class TransportFactory {
    public TransportFactory() { }
    public ArchiveTransportInterface getArchiveTransport(File p0, LoggerInterface p1, SessionContextInterface p2) throws TransportException {
        throw new UnsupportedOperationException("pending: Query, OLAP, publishing and chart stand-ins in stubs/");
    }
}
