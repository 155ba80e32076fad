package com.ralnoro.swing.models;

import java.io.*;
import java.util.*;

public interface DataItemRoleProvider {

}
