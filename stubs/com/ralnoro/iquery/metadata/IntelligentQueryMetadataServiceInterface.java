package com.ralnoro.iquery.metadata;

import java.io.*;
import java.util.*;

public interface IntelligentQueryMetadataServiceInterface {

}
