package com.ralnoro.report.render.offline.data.tuple;

import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.TupleElementInterface;
import java.io.*;
import java.util.*;

public class TupleElementSet {
    public TupleElementSet() { }
    public void addTupleElement(TupleElementInterface p0) {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
    public boolean containsLevel(LevelInterface[] p0) {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
    public boolean containsLevel(LevelInterface p0) {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
    public boolean containsLevel(String p0) {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
    public TupleElementInterface getTupleElementForLevel(LevelInterface p0) {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
    public boolean containsMember(MemberInterface p0) {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
    public List getTupleElementsForDimension(MemberInterface[] p0) {
        throw new UnsupportedOperationException("pending: Embedded data serialization: relational and OLAP results");
    }
}
