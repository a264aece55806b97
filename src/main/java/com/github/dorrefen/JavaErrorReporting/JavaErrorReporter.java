/*
 * Sets up Chrome to record browser console logs, then writes those logs into a new PDF report.
 * GenerateJSErrorReport reads the browser log type that SetUpDriver's options enable, so the
 * driver is expected to be built from them. The report holds an image, a heading with the current
 * URL, and one line for each log entry.
 */
package com.github.dorrefen.JavaErrorReporting;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.logging.LogEntries;
import org.openqa.selenium.logging.LogEntry;
import org.openqa.selenium.logging.LoggingPreferences;

public class JavaErrorReporter {
	public static ChromeOptions SetUpDriver() {
		ChromeOptions options = new ChromeOptions();
		LoggingPreferences loggingprefs = new LoggingPreferences();
		// Level.ALL keeps every severity, not just errors.
		loggingprefs.enable("browser", Level.ALL);
		options.setCapability("goog:loggingPrefs", loggingprefs);
		return options;

	}

	public static void GenerateJSErrorReport(WebDriver driver) throws DocumentException, MalformedURLException, IOException {

		LogEntries logEntries = driver.manage().logs().get("browser");
		Document document = new Document();
		// Minute precision means several reports in one minute share this base name.
		String fileName = (new SimpleDateFormat("yyyyMMddHHmm").format(new Date()));
		File file = new File(fileName+".pdf");
		// If the base name is taken, tries base-1.pdf, base-2.pdf and so on until a name is free,
		// so earlier reports are not overwritten.
		for (int i = 1; file.exists(); i++)
			file = new File(fileName+"-"+i+".pdf");
		PdfWriter.getInstance(document, new FileOutputStream(file));
		document.open();
		// Relative path, resolved against the working directory; a missing file throws an
		// exception before any content is added.
		Image image = Image.getInstance("error-icon-14-256.png");
		image.scaleToFit(200, 49);
	    document.add(image);
		document.add(new Paragraph("\n"));
		Font font = FontFactory.getFont("Helvetica-Bold",20, BaseColor.BLUE);
		Chunk chunk = new Chunk("JavaScript Errors for the URL" + driver.getCurrentUrl(), font);
		document.add(chunk);
		document.add(new Paragraph("\n"));
		for (LogEntry entry : logEntries) {
			font = FontFactory.getFont("Courier-Bold", 16, BaseColor.BLACK);
			// The timestamp is milliseconds since the epoch and is shown through Date.toString.
			chunk = new Chunk(new Date(entry.getTimestamp()) + " " + entry.getLevel() + " " + entry.getMessage(), font);
			document.add(new Paragraph("\n"));
			document.add(chunk);
			document.add(new Paragraph("\n"));
		}
		document.close();

	}
	
}
