package iwork.patchpanel.manager;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Stack;

/**
 * Splits a patch script into tokens. White space separates tokens; each
 * other delimiter character is a token of its own; a double-quoted string,
 * with its quotes, is one token; // starts a comment to the end of the line.
 * Besides tokens, the raw text up to a closing brace or a semicolon can be
 * read, for equations.
 */
public class ScriptTokenizer {
  private String text;
  private int pos = 0;
  private String delimiters;
  private Stack pushed = new Stack();

  /**
   * @param returnDelims whether delimiters other than white space are returned as tokens;
   *          otherwise they only separate tokens
   */
  private boolean returnDelims;

  /** reads the whole script from br, then closes it */
  public ScriptTokenizer(BufferedReader br, String delimiters, boolean returnDelims) {
    StringBuffer sb = new StringBuffer();
    try {
      int c;
      while ((c = br.read()) != -1) {
        sb.append((char) c);
      }
      br.close();
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    this.text = sb.toString();
    this.delimiters = delimiters;
    this.returnDelims = returnDelims;
  }

  /** @return the next token, or null at the end of the script */
  public String getNextToken() {
    if (!pushed.isEmpty()) {
      return (String) pushed.pop();
    }
    while (skipSpaceAndComments() && isDelimiter(text.charAt(pos)) && !returnDelims
        && text.charAt(pos) != '"') {
      pos++;
    }
    if (pos >= text.length()) {
      return null;
    }
    int start = pos;
    char c = text.charAt(pos);
    if (c == '"') {
      pos = endOfString(pos);
    } else if (isDelimiter(c)) {
      pos++;
    } else {
      while (pos < text.length() && !isDelimiter(text.charAt(pos))
          && !Character.isWhitespace(text.charAt(pos)) && text.charAt(pos) != '"') {
        pos++;
      }
    }
    return text.substring(start, pos);
  }

  /** makes token the next one getNextToken returns */
  public void pushToken(String token) {
    pushed.push(token);
  }

  /**
   * Reads the raw text up to the close that matches an open already read;
   * the close is consumed and not returned. Quoted strings are skipped.
   */
  public String getUntilMatchingBrace(String open, String close) {
    int depth = 1;
    int start = pos;
    while (pos < text.length()) {
      if (text.charAt(pos) == '"') {
        pos = endOfString(pos);
        continue;
      }
      if (text.startsWith(close, pos) && --depth == 0) {
        String res = text.substring(start, pos);
        pos += close.length();
        return res.trim();
      }
      if (text.startsWith(open, pos)) {
        depth++;
      }
      pos++;
    }
    return text.substring(start).trim();
  }

  /** reads the raw text up to the next semicolon outside quotes, which is consumed */
  public String getUntilSemicolon() {
    int start = pos;
    while (pos < text.length() && text.charAt(pos) != ';') {
      pos = text.charAt(pos) == '"' ? endOfString(pos) : pos + 1;
    }
    String res = text.substring(start, Math.min(pos, text.length()));
    pos++;
    return res.trim();
  }

  private boolean isDelimiter(char c) {
    return delimiters.indexOf(c) >= 0 && !Character.isWhitespace(c);
  }

  /** @return true when text is left after the white space and comments at pos */
  private boolean skipSpaceAndComments() {
    while (pos < text.length()) {
      if (Character.isWhitespace(text.charAt(pos))) {
        pos++;
      } else if (text.startsWith("//", pos)) {
        while (pos < text.length() && text.charAt(pos) != '\n') {
          pos++;
        }
      } else {
        return true;
      }
    }
    return false;
  }

  /** @return the position after the string whose opening quote is at start */
  private int endOfString(int start) {
    int i = start + 1;
    while (i < text.length() && text.charAt(i) != '"') {
      i += text.charAt(i) == '\\' ? 2 : 1;
    }
    return Math.min(i + 1, text.length());
  }
}
