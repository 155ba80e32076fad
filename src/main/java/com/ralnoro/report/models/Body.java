/*
 * Body band of a Section, made with every new Section; all behaviour comes from AbstractBand.
 */
package com.ralnoro.report.models;

public class Body extends AbstractBand {
}
