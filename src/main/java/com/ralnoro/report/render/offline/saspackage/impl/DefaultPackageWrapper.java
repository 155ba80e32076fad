package com.ralnoro.report.render.offline.saspackage.impl;

import com.ralnoro.report.render.Logger;
import com.ralnoro.report.render.ReportRenderException;
import com.ralnoro.report.render.offline.saspackage.PackageWrapper;
import com.ralnoro.services.TransportException;
import com.ralnoro.services.logging.LoggerInterface;
import com.ralnoro.services.publish.BinaryFileEntry;
import com.ralnoro.services.publish.EntryInterface;
import com.ralnoro.services.publish.ResultPackage;
import com.ralnoro.services.publish.ResultPackageInterface;
import com.ralnoro.services.publish.TransportFactory;
import com.ralnoro.services.publish.archive.ArchiveTransportInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.io.File;
import java.io.InputStream;
import java.rmi.RemoteException;

/**
 * The DefaultPackageWrapper class encapsulates the creation of SAS Packages
 * and the publication of registered entries to another location configurable
 * by the user.
 */
public class DefaultPackageWrapper implements PackageWrapper {

    /**
     * The package being built.
     */
    private ResultPackage _resultPackage = null;

    /**
     * Returns the result package.
     * 
     * @return the ResultPackage.
     */
    public ResultPackageInterface getResultPackage() {
        return _resultPackage;
    }

    /**
     * Constructs a new ResultPackage object and sets the given name,
     * description and abstract into the package.
     * 
     * @param name
     *            the result package name.
     * @param description
     *            the result package description.
     * @param abstractText
     *            an optional abstract (the abstract can be null).
     * @throws ReportRenderException
     */
    public void createPackage(String name, String description,
            String abstractText)
            throws ReportRenderException {
        try {
            // Each call starts a new package and replaces any earlier one held here, so entries
            // added before this call are no longer reachable through this wrapper.
            this._resultPackage = new ResultPackage();
            this._resultPackage.setName(name);
            this._resultPackage.setDescription(description);
            this._resultPackage.setAbstract(abstractText);
        }
        catch (RemoteException e) {
            // The remote failure is kept as the cause of the thrown exception, and only the
            // message comes from the resource bundle.
            final String msg = RB
                    .getStringResource("DefaultPackageWrapper.createPackage.exception.txt");
            throw new ReportRenderException(e, msg);
        }
    }

    /**
     * Helper method to add an entry to the result package.
     * 
     * @param resourceAsStream
     *            an InputStream.
     * @param entryName
     *            the name of the entry
     * @param description
     *            the description of the entry.
     * @throws ReportRenderException
     */
    private void addBinaryEntry(InputStream resourceAsStream, String entryName,
            String description)
            throws ReportRenderException {

        // If there is no ResultPackage, then create one
        if (this._resultPackage == null) {
            // A package made here is named after the first entry and has no description or
            // abstract, so call createPackage first to set these.
            createPackage(entryName, null, null);
        }

        try {
            EntryInterface entry = new BinaryFileEntry(resourceAsStream,
                    entryName);
            entry.setDescription(description);
            this._resultPackage.addEntry(entry);
        }
        catch (IllegalArgumentException e) {
            // Both failure types map to the same message, with the original exception kept as the
            // cause.
            String msg = RB
                    .getStringResource("DefaultPackageWrapper.addBinaryEntry.exception.txt");
            throw new ReportRenderException(e, msg);
        }
        catch (RemoteException e) {
            String msg = RB
                    .getStringResource("DefaultPackageWrapper.addBinaryEntry.exception.txt");
            throw new ReportRenderException(e, msg);
        }
    }

    /**
     * Adds a file to the package.
     * 
     * @param resourceAsStream
     * @param pathAndFileName
     * @throws ReportRenderException
     *             thrown if the file cannot be added to the package.
     */
    public void addRootEntry(InputStream resourceAsStream,
            String pathAndFileName)
            throws ReportRenderException {
        // Root entries use the given path as the entry name unchanged and always carry the
        // description "root".
        addBinaryEntry(resourceAsStream,
                pathAndFileName,
                "root");
    }

    /**
     * Adds a file under the given folder to the package.
     * 
     * @param resourceAsStream
     * @param fileName
     * @param folderPathUnderSaveLocation
     * @param entryDescription
     * @throws ReportRenderException
     *             thrown if the entry cannot be added to the package.
     */
    public void addEntry(InputStream resourceAsStream, String fileName,
            String folderPathUnderSaveLocation, String entryDescription)
            throws ReportRenderException {
        // Joined with the platform separator: folder "images" and file "a.png" give "images/a.png"
        // on Unix and "images\a.png" on Windows. A null folder becomes the text "null".
        String entryName = folderPathUnderSaveLocation + File.separatorChar +
                fileName;
        addBinaryEntry(resourceAsStream, entryName, entryDescription);
    }

    /**
     * Helper method to publish the package and then close the package and
     * associated resources.
     * 
     * @param path
     * @param logger
     * @param sessionContext
     * @throws ReportRenderException
     *             thrown if the package cannot be published to the selected
     *             location.
     */
    public void publishAndClosePackage(File path, LoggerInterface logger,
            SessionContextInterface sessionContext)
            throws ReportRenderException {
        TransportFactory transportFactory = new TransportFactory();
        try {
            // Getting the transport is inside the try so that its TransportException gets the same
            // translation as a failed publish.
            ArchiveTransportInterface archiveTransport = transportFactory
                    .getArchiveTransport(path, logger, sessionContext);
            archiveTransport.publishResultPackage(_resultPackage, false);
        }
        catch (TransportException e) {
            final String msg = RB
                    .getStringResource("DefaultPackageWrapper.publishAndClosePackage.publish.exception.txt");
            throw new ReportRenderException(e, msg);
        }
        finally {
            try {
                // Runs whether or not publishing succeeded. A close failure, including a
                // NullPointerException when no package was created, is only logged, so it never
                // hides the publish exception or fails a completed publish.
                this._resultPackage.close();
            }
            catch (Exception e) {
                final String msg = RB
                        .getStringResource("DefaultPackageWrapper.publishAndClosePackage.close.exception.txt");
                Logger.warn(msg, this.getClass(), e);
            }
        }
    }

}
