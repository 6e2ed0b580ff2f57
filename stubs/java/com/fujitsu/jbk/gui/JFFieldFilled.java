// Stand-in for the Fujitsu JBK class JFFieldFilled, for tests: a field shaped by a pattern given by
// the test, where each 'X' takes one typed character and every other character stands as it is;
// its combined text is the typed characters with the pattern's own between them.
package com.fujitsu.jbk.gui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class JFFieldFilled extends Component {
	private final String pattern;
	private String combinedText = "";

	public JFFieldFilled(String pattern) {
		this.pattern = pattern;
	}

	public String getPattern() {
		return pattern;
	}

	public String getCombinedText() {
		return combinedText;
	}

	public void setCombinedText(String text) {
		combinedText = text;
	}

	// the typed parts of a text that fits the pattern, null when it does not
	private String[] parseText(String text) {
		if (text.length() != pattern.length()) {
			return null;
		}
		List<String> parts = new ArrayList<String>();
		StringBuilder part = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			if (pattern.charAt(i) == 'X') {
				part.append(text.charAt(i));
			} else if (pattern.charAt(i) != text.charAt(i)) {
				return null;
			} else if (part.length() > 0) {
				parts.add(part.toString());
				part.setLength(0);
			}
		}
		if (part.length() > 0) {
			parts.add(part.toString());
		}
		return parts.toArray(new String[0]);
	}
}
