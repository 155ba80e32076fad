package com.ralnoro.iquery.dataretrieval;

import java.io.*;
import java.util.*;

public interface QueryConnectorInterface {

}
