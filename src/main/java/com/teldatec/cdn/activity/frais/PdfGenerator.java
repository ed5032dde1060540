/*
 * Builds one text line per expense, then a blank line and the total, and lays them out 45 to a
 * page in a PDF written byte by byte. build records each object's byte offset as it writes it,
 * then emits the cross-reference table and trailer from those offsets, so object order and offsets
 * must stay in step. Write errors are logged, not thrown.
 */
package com.teldatec.cdn.activity.frais;

import android.content.Context;
import android.text.format.DateFormat;

import com.teldatec.cdn.activity.TeldatecLog;
import com.teldatec.cdn.activity.frais.bean.Depense;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the expenses of one note as a plain A4 PDF listing (Helvetica, one line per expense, then
 * the refund total). The file is built by hand so it needs no native PDF support.
 */
public class PdfGenerator {

	/**
	 * With 14-point leading from y=800, the 45th line sits at y=184, inside the 842-point page.
	 */
	private static final int LINES_PER_PAGE = 45;

	public void generatePDF(List<Depense> depenses, String path, Context context) {
		List<String> lines = new ArrayList<String>();
		double total = 0;
		for (Depense depense : depenses) {
			// A missing date or category title prints as empty text rather than failing.
			String date = depense.getDateDepense() != null ? DateFormat.format("dd/MM/yyyy", depense.getDateDepense()).toString() : "";
			String categorie = depense.getCategorie() != null && depense.getCategorie().getTitre() != null ? depense.getCategorie().getTitre() : "";
			lines.add(depense.getTitre() + "   " + date + "   " + categorie + "   "
					+ FonctionsNote.getAfficheDecimal(depense.getRembourse()) + " EUR");
			// The total adds the same rembourse value shown on each line, so it matches the listed
			// amounts.
			total += depense.getRembourse();
		}
		lines.add("");
		lines.add("Total : " + FonctionsNote.getAfficheDecimal(total) + " EUR");
		try (FileOutputStream out = new FileOutputStream(path, false)) {
			out.write(build(lines));
		} catch (IOException e) {
			TeldatecLog.w(e);
		}
	}

	private static byte[] build(List<String> lines) throws IOException {
		List<String> objects = new ArrayList<String>();
		// Ceiling division with a floor of one page: 52 lines give (52+44)/45 = 2 pages. An empty
		// expense list still yields the blank and total lines on one page.
		int pages = Math.max(1, (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
		// 1 catalog, 2 page tree, 3 font, then a page and its content stream for each page.
		StringBuilder kids = new StringBuilder();
		// Page p is object 4+2p, so for 2 pages Kids becomes 4 0 R 6 0 R.
		for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
		objects.add("<< /Type /Catalog /Pages 2 0 R >>");
		objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
		objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
		for (int p = 0; p < pages; p++) {
			StringBuilder content = new StringBuilder("BT /F1 10 Tf 14 TL 40 800 Td\n");
			for (int i = p * LINES_PER_PAGE; i < Math.min(lines.size(), (p + 1) * LINES_PER_PAGE); i++) {
				content.append('(').append(escape(lines.get(i))).append(") Tj T*\n");
			}
			content.append("ET");
			objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
					+ (5 + 2 * p) + " 0 R >>");
			// /Length counts ISO-8859-1 bytes, the same encoding used to write the object. escape
			// keeps every char under 256, so each char is one byte.
			objects.add("<< /Length " + content.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream");
		}
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		List<Integer> offsets = new ArrayList<Integer>();
		pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
		for (int i = 0; i < objects.size(); i++) {
			// The offset is taken before each object is written, so it points at that object's
			// header line.
			offsets.add(pdf.size());
			pdf.write(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
		}
		int xref = pdf.size();
		StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
		// Each entry is exactly 20 bytes: a 10-digit offset, a generation number, a flag, a space
		// and a newline. This is the fixed width the xref format expects.
		for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
		// /Size counts free object 0, so it is the object count plus one; startxref gives the byte
		// position of the xref keyword.
		tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		pdf.write(tail.toString().getBytes(StandardCharsets.ISO_8859_1));
		return pdf.toByteArray();
	}

	/** Escapes PDF string delimiters; characters outside Latin-1 become '?'. */
	private static String escape(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			// Backslash and parentheses are escaped because they delimit literal strings, so Taxi
			// (aller) becomes Taxi \(aller\).
			if (c == '(' || c == ')' || c == '\\') sb.append('\\');
			sb.append(c < 256 ? c : '?');
		}
		return sb.toString();
	}
}
