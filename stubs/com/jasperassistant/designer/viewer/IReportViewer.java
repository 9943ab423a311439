/*
 * Stand-in: a small working replacement for the JasperAssistant report viewer's IReportViewer, an
 * outside library that no package registry serves. Only the members the program calls.
 */
package com.jasperassistant.designer.viewer;

import net.sf.jasperreports.engine.JasperPrint;

/** Shows a filled report. */
public interface IReportViewer {

    void setDocument(JasperPrint document);
}
