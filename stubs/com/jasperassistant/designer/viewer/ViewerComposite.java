/*
 * Stand-in: a small working replacement for the JasperAssistant report viewer's ViewerComposite,
 * an outside library that no package registry serves. Only the members the program calls.
 */
package com.jasperassistant.designer.viewer;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A scrollable composite that shows every page of a filled JasperPrint as an image, one under the
 * other.
 */
public class ViewerComposite extends Composite implements IReportViewer {

    private final ScrolledComposite scroll;
    private final Composite paginas;
    private final List<Image> imagenes = new ArrayList<>();

    public ViewerComposite(Composite parent, int style) {
        super(parent, style);
        setLayout(new FillLayout());
        scroll = new ScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);
        paginas = new Composite(scroll, SWT.NONE);
        paginas.setLayout(new GridLayout());
        scroll.setContent(paginas);
        scroll.setExpandHorizontal(true);
        scroll.setExpandVertical(true);
        addDisposeListener(e -> liberar());
    }

    public IReportViewer getReportViewer() {
        return this;
    }

    @Override
    public void setDocument(JasperPrint document) {
        liberar();
        for (Control control : paginas.getChildren()) {
            control.dispose();
        }
        try {
            for (int i = 0; i < document.getPages().size(); i++) {
                Image imagen = new Image(getDisplay(),
                        aImageData((BufferedImage) JasperPrintManager.printPageToImage(document, i, 1f)));
                imagenes.add(imagen);
                new Label(paginas, SWT.BORDER).setImage(imagen);
            }
        } catch (JRException e) {
            throw new IllegalStateException(e);
        }
        scroll.setMinSize(paginas.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        paginas.layout();
    }

    /** Takes the room its parent gives: the pages scroll inside, not the parent. */
    @Override
    public Point computeSize(int wHint, int hHint, boolean changed) {
        return new Point(wHint == SWT.DEFAULT ? 200 : wHint, hHint == SWT.DEFAULT ? 200 : hHint);
    }

    /** AWT RGB pixels into a 24-bit SWT image. */
    private static ImageData aImageData(BufferedImage awt) {
        int ancho = awt.getWidth();
        ImageData data = new ImageData(ancho, awt.getHeight(), 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
        int[] fila = new int[ancho];
        for (int y = 0; y < awt.getHeight(); y++) {
            awt.getRGB(0, y, ancho, 1, fila, 0, ancho);
            data.setPixels(0, y, ancho, fila, 0);
        }
        return data;
    }

    private void liberar() {
        for (Image imagen : imagenes) {
            imagen.dispose();
        }
        imagenes.clear();
    }
}
