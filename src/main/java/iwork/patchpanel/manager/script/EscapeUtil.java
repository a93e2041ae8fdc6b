package iwork.patchpanel.manager.script;

/**
 * Quotes and escapes in the text of scripts and expressions. Inside an
 * expression's string literal, escapes and the masks that
 * PatchScript.getCompleteEquation puts in place of them become placeholders
 * such as &lt;linefeed&gt;, which the evaluator expands in its result.
 */
public class EscapeUtil {

	/** escape sequences, the masks standing for some of them, and the placeholder of each */
	private static final String[][] PLACEHOLDERS = {
		{ "\\\\", "<backslash>" },
		{ "\\n", "<linefeed>" },
		{ "<br>", "<linefeed>" },
		{ "\\t", "<tab>" },
		{ "\\r", "<return>" },
		{ "\\b", "<backspace>" },
		{ "\\'", "<singlequote>" },
		{ "\\\"", "<doublequote>" },
		{ "<q>", "<doublequote>" },
		{ "<openbrace>", "{" },
		{ "<closebrace>", "}" },
	};

	private EscapeUtil() {
	}

	/** @return the trimmed text without the double quotes around it, if it has them */
	public static String stripOffQuotes(String s) {
		s = s.trim();
		if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
			return s.substring(1, s.length() - 1);
		}
		return s;
	}

	/** @return the text with its escapes and masks turned into placeholders */
	public static String interpolates(String s) {
		StringBuffer res = new StringBuffer();
		int i = 0;
		next: while (i < s.length()) {
			for (int p = 0; p < PLACEHOLDERS.length; p++) {
				if (s.startsWith(PLACEHOLDERS[p][0], i)) {
					res.append(PLACEHOLDERS[p][1]);
					i += PLACEHOLDERS[p][0].length();
					continue next;
				}
			}
			res.append(s.charAt(i++));
		}
		return res.toString();
	}

	/**
	 * @return the text with its escaped double quotes, \", turned into plain
	 *         ones; other escapes stay for the equation to carry
	 */
	public static String unescape(String s) {
		return s.replaceAll("\\\\\"", "\"");
	}
}
