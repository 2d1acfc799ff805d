/*
 * Reads /proc/cpuinfo to pull out the CPU "Serial" and "Hardware" values. Both methods are
 * synchronized on the class, open their own reader and swallow every failure. The serial is cached
 * in a static field once a non-empty value is found. The hardware value is read fresh on each call
 * and comes back null when it can't be parsed.
 */
package com.iflytek.sdk.common.util.device;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

/**
 * CPU信息获取工具类
 */
public final class CpuInfo {

	private static String cpuDirPath = File.separator + "sys"
			+ File.separator + "devices" + File.separator + "system"
			+ File.separator + "cpu" + File.separator;
	/**
	 * Cache for the serial; while it is empty, each call scans the file again.
	 */
	private static String serialNumber = "";

	/**
	 * 获取CPU序列号
	 * 
	 * @return CPU序列号
	 */

	public static synchronized String getSerialNumber() {
		FileReader reader = null;
		BufferedReader bufferedReader = null;

		if (TextUtils.isEmpty(serialNumber)) {
			try {
				reader = new FileReader("/proc/cpuinfo");
				bufferedReader = new BufferedReader(reader, 8192);
				LineNumberReader lineReader = new LineNumberReader(bufferedReader);
				int lineNum = 1;
				// Only the first 99 lines are scanned; a Serial line further down is not found.
				for (lineNum = 1; lineNum < 100; lineNum++) {
					String line = lineReader.readLine();
					if (line == null)
						break;
					// Matches "Serial" anywhere in the line and keeps the trimmed text after the
					// first colon, e.g. "Serial : 00ab" gives "00ab"; with no colon, indexOf is
					// -1, so the whole line is kept.
					if (line.indexOf("Serial") >= 0) {
						String serial = line.substring(
								line.indexOf(":") + 1, line.length());
						serial = serial.trim();
						serialNumber = serial;
						break;
					} else {
						continue;
					}
				}
			} catch (Exception ignored) {
				
			} finally {
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException io) {
						
					}
				}
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException io) {

					}
				}
			}

		}

		return serialNumber;
	}
	
	
	/**
	 * 获取CPU硬件信息
	 * 
	 * @return CPU硬件信息
	 */
	public static synchronized String getHardware() {
		String hardware = null;
		FileReader reader = null;
		BufferedReader bufferedReader = null;
		try {
			reader = new FileReader("/proc/cpuinfo");
			bufferedReader = new BufferedReader(reader, 8192);
			String hardwareName;
			// Skips empty lines and lines not starting with "Hardware", and stops at end of file
			// with a null line.
			do {
				hardwareName = bufferedReader.readLine();
			}while ((TextUtils.isEmpty(hardwareName) || !hardwareName.startsWith("Hardware")) && hardwareName != null);
			// Splits once on a colon followed by whitespace, e.g. "Hardware\t: X" gives
			// ["Hardware\t", "X"]. With no Hardware line, or no space after the colon, this line
			// or the next throws and the catch leaves hardware null.
			String hardwares[] = hardwareName.split(":\\s+", 2);
			hardware = hardwares[1];
		} catch (Exception ignored) {
			
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException io) {
					
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException io) {

				}
			}
		}
		return hardware;
	}
}
