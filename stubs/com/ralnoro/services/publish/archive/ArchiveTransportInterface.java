// Stand-in for the publishing service's archive transport.
package com.ralnoro.services.publish.archive;

import com.ralnoro.services.TransportException;
import com.ralnoro.services.publish.ResultPackageInterface;

public interface ArchiveTransportInterface {
    /** Writes the package's entries as one archive; the flag means nothing to the stand-in. */
    void publishResultPackage(ResultPackageInterface resultPackage, boolean flag) throws TransportException;
}
