/*
 * Page header band, kept in PageSetup's page header list; behaviour from AbstractBand.
 */
package com.ralnoro.report.models;

public class PageHeader extends AbstractBand {
}
