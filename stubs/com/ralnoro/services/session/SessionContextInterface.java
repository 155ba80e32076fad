package com.ralnoro.services.session;

import java.io.*;
import java.util.*;

public interface SessionContextInterface {

}
