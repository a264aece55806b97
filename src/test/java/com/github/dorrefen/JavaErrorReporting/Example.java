/*
 * Loads the URL given as the first argument in headless Chrome and generates the JavaScript error
 * report for that page.
 */
package com.github.dorrefen.JavaErrorReporting;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;

public class Example {
	public static void main(String[] args) throws Exception {
		System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
		WebDriver driver = new ChromeDriver(JavaErrorReporter.SetUpDriver().addArguments("--headless", "--no-sandbox"));
		try {
			driver.get(args[0]);
			JavaErrorReporter.GenerateJSErrorReport(driver);
		} finally {
			// Runs in finally so the browser and driver process end even if loading or reporting
			// throws.
			driver.quit();
		}
	}
}
