package com.ralnoro.services.publish;

import java.io.*;
import java.util.*;

public interface ResultPackageInterface {

}
