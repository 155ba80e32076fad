package com.ralnoro.storage.olap;

import java.io.*;
import java.util.*;

public interface MemberInterface {
    LevelInterface getLevel();
    String getUniqueName();
    String getLabel();
}
