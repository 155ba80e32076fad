/*
 * Header band of a Section, made by Section.getHeader on first use.
 */
package com.ralnoro.report.models;

public class Header extends AbstractBand {
}
