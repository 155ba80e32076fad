/*
 * Page footer band, kept in PageSetup's page footer list; behaviour from AbstractBand.
 */
package com.ralnoro.report.models;

public class PageFooter extends AbstractBand {
}
