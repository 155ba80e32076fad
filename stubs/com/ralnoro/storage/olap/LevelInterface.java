package com.ralnoro.storage.olap;

import java.io.*;
import java.util.*;

public interface LevelInterface {
    String getUniqueName();
    String getLabel();
    int getDepth();
    int getMemberCount();
    MemberInterface[] getMembers() throws OLAPException;
}
