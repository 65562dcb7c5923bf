/*
 * Stand-in for the host's android.graphics.pdf.PdfDocument: Robolectric has no native side for it.
 * A Robolectric shadow (registered in src/test/resources/robolectric.properties) that draws each page
 * on a bitmap and writes a plain PDF with one JPEG image per page, so the app's PDFs of photos
 * (HelperImagenes.crearPDF) can be made under the host.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<Bitmap> paginas = new ArrayList<>();
    @RealObject
    private PdfDocument real;

    /**
     * No check for a still-open page or a closed document, unlike Android's PdfDocument, which
     * throws IllegalStateException in both cases.
     */
    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        Bitmap pagina = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        paginas.add(pagina);
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(pagina)), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    /**
     * Empty body: no check that the page is the current one, unlike Android's finishPage, which
     * throws on a page that is not current.
     */
    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    /** Releases the pages and, as the real one does, closes the guard that its constructor opened. */
    @Implementation
    protected void close() {
        paginas.clear();
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(real, "mCloseGuard"), "close");
    }

    /**
     * Each page is written as a JPEG image at quality 80, so drawn text and shapes become pixels,
     * unlike Android's writeTo, which keeps vector content.
     */
    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> posiciones = new ArrayList<>();
        escribir(pdf, "%PDF-1.4\n");
        StringBuilder hijos = new StringBuilder();
        for (int i = 0; i < paginas.size(); i++) hijos.append(3 + 3 * i).append(" 0 R ");
        posiciones.add(pdf.size());
        escribir(pdf, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        posiciones.add(pdf.size());
        escribir(pdf, "2 0 obj << /Type /Pages /Kids [" + hijos + "] /Count " + paginas.size() + " >> endobj\n");
        for (int i = 0; i < paginas.size(); i++) {
            Bitmap pagina = paginas.get(i);
            int w = pagina.getWidth(), h = pagina.getHeight(), n = 3 + 3 * i;
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            pagina.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
            String dibujo = "q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q";
            posiciones.add(pdf.size());
            escribir(pdf, n + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im "
                    + (n + 1) + " 0 R >> >> /Contents " + (n + 2) + " 0 R >> endobj\n");
            posiciones.add(pdf.size());
            escribir(pdf, (n + 1) + " 0 obj << /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size() + " >> stream\n");
            jpeg.writeTo(pdf);
            escribir(pdf, "\nendstream endobj\n");
            posiciones.add(pdf.size());
            escribir(pdf, (n + 2) + " 0 obj << /Length " + dibujo.length() + " >> stream\n" + dibujo + "\nendstream endobj\n");
        }
        int xref = pdf.size();
        escribir(pdf, "xref\n0 " + (posiciones.size() + 1) + "\n0000000000 65535 f \n");
        for (int posicion : posiciones) escribir(pdf, String.format("%010d 00000 n \n", posicion));
        escribir(pdf, "trailer << /Size " + (posiciones.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    private static void escribir(ByteArrayOutputStream pdf, String texto) {
        pdf.writeBytes(texto.getBytes(StandardCharsets.ISO_8859_1));
    }
}
