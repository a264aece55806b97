/*
 * Drives Example end to end against inline data: URLs and inspects the PDF files it leaves in the
 * working directory. Report files are found by a name of twelve digits, with an optional
 * dash-number suffix.
 */
package com.github.dorrefen.JavaErrorReporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;

import org.junit.Test;

public class JavaErrorReporterTest {
	@Test
	public void reportListsTheLogOfThePage() throws Exception {
		// The split string literals mean "console-line" and "boom" appear only if the script
		// actually ran, not merely from the URL text.
		String url = "data:text/html,<script>console.log('con'+'sole-line');throw(Error('bo'+'om'))</script>";
		// The one-second margin tolerates file timestamps coarser than the clock reading.
		long start = System.currentTimeMillis() - 1000;
		Example.main(new String[] { url });
		File[] pdfs = new File(".").listFiles(f -> f.getName().matches("\\d{12}(-\\d+)?\\.pdf") && f.lastModified() >= start);
		assertEquals(1, pdfs.length);
		PdfReader reader = new PdfReader(pdfs[0].getPath());
		// Whitespace is stripped because extracted PDF text may wrap or space words unpredictably.
		String text = PdfTextExtractor.getTextFromPage(reader, 1).replaceAll("\\s", "");
		reader.close();
		// Deleted before asserting so a failing check leaves no file behind.
		pdfs[0].delete();
		assertTrue(text.contains("JavaScriptErrorsfortheURL" + url));
		assertTrue(text.contains("INFO") && text.contains("\"console-line\""));
		assertTrue(text.contains("SEVERE") && text.contains("UncaughtError:boom"));
	}

	@Test
	public void aSecondReportInTheSameMinuteKeepsTheFirst() throws Exception {
		long start = System.currentTimeMillis() - 1000;
		Example.main(new String[] { "data:text/html,a" });
		// Two reports in quick succession must yield two distinct files.
		Example.main(new String[] { "data:text/html,b" });
		File[] pdfs = new File(".").listFiles(f -> f.getName().matches("\\d{12}(-\\d+)?\\.pdf") && f.lastModified() >= start);
		for (File pdf : pdfs)
			pdf.delete();
		assertEquals(2, pdfs.length);
	}
}
