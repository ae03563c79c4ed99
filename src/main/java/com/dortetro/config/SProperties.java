/*
 * Reads a properties stream line by line, skips lines starting with "#", splits each line on "="
 * and stores the trimmed key and value with setProperty. A value ending in a backslash is joined
 * with the following line, so one value can span several lines.
 */
package com.dortetro.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * 解析Properties文件, 以支持"="换行符. <br>
 *
 */
public class SProperties extends Properties {
	
	
	/**
	 * 读入Properties文件内容.
	 * 于java basePropeties最大的改变是增加了对换行符的支持
	 *
	 */
	public void load(InputStream inStream) {
		BufferedReader data = new BufferedReader(new InputStreamReader(inStream));
		
		String line = null;
		try {
			while (true) {
				line = data.readLine();
				if (line == null) {
					break;
				}
				if (line.startsWith("#"))
					continue;
				
				StringTokenizer st = new StringTokenizer(line, "=");		
				
				String key = null;
				String value = null;
				// Tokens after the first are rejoined with "=", so the line "a=b=c" gives key "a"
				// and value "b=c".
				if (st.countTokens() >= 2) {
					key = st.nextToken();
					StringBuilder sb = new StringBuilder(st.nextToken());
					while (st.hasMoreTokens()) {
						sb.append("=" + st.nextToken());
					}
					// 支持换行符
					while (sb.toString().endsWith("\\")) {
						// Each trailing backslash becomes a space and the next line is appended;
						// at end of input nothing is appended and the loop stops.
						sb.deleteCharAt(sb.length() - 1);
						sb.append(" ");
						String subLine = data.readLine();
						if (subLine != null) {
							
							sb.append(subLine);
						}
					}
					
					for (int i = 0; i < sb.length(); i++) {
						if (sb.charAt(i) == '\\') {
							sb.deleteCharAt(i);
						}
					}
					
					key = key.trim();
					value = sb.toString().trim();
				} else if (st.countTokens() == 1) {					
					key = st.nextToken().trim();
					value = "";
				} else {
					continue;
				}			
				
				this.setProperty(key, value);
			}

			data.close();
			inStream.close();
		} catch (IOException e) {
		}
	}	
	

}
