package com.ralnoro.services.user;

import java.io.*;
import java.util.*;

public interface UserContextInterface {

}
