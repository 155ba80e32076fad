// Stand-in for the publishing service's transports: the archive transport writes a package as one zip file.
package com.ralnoro.services.publish;

import com.ralnoro.services.TransportException;
import com.ralnoro.services.logging.LoggerInterface;
import com.ralnoro.services.publish.archive.ArchiveTransportInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TransportFactory {
    /**
     * A transport writing each entry of a package under its name (with "/" separators) into the zip archive
     * at file; descriptions become the zip's comments.
     */
    public ArchiveTransportInterface getArchiveTransport(File file, LoggerInterface logger,
            SessionContextInterface session) {
        return (resultPackage, flag) -> {
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
                zip.setComment(resultPackage.getDescription());
                for (Iterator it = resultPackage.getEntries().iterator(); it.hasNext();) {
                    EntryInterface entry = (EntryInterface) it.next();
                    ZipEntry zipEntry = new ZipEntry(entry.getName().replace('\\', '/'));
                    zipEntry.setComment(entry.getDescription());
                    zip.putNextEntry(zipEntry);
                    zip.write(entry.getContent());
                    zip.closeEntry();
                }
            } catch (IOException e) {
                throw new TransportException("Cannot write archive " + file, e);
            }
        };
    }
}
