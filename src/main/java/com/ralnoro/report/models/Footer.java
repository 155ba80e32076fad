/*
 * Footer band of a Section, made by Section.getFooter on first use.
 */
package com.ralnoro.report.models;

public class Footer extends AbstractBand {
}
