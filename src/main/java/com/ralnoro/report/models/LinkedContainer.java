package com.ralnoro.report.models;

/** A container linked into the report; offline it is turned into a plain Container. */
public class LinkedContainer extends Container {
}
