// Stand-in for the publishing service's result package.
package com.ralnoro.services.publish;

import java.util.List;

public interface ResultPackageInterface {
    String getDescription();
    /** The entries (EntryInterface), in the order added. */
    List getEntries();
}
