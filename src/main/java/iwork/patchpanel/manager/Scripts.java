package iwork.patchpanel.manager;

import iwork.eheap2.EventHeapException;
import iwork.eheap2.Tuple;
import iwork.patchpanel.Converter;
import iwork.patchpanel.manager.script.AbstractFieldValue;
import iwork.patchpanel.manager.script.PatchScriptTraversal;

import java.io.Serializable;
import java.util.StringTokenizer;

import javax.swing.JTextArea;

/**
 * What the patch script compilers share: the output and the count of
 * reported errors, matching expected tokens, reading constants and event
 * definitions, and building typed event fields.
 */
public class Scripts {

  /** gives the type of a global variable, or null when no such variable exists */
  public interface VarTypeCallback {
    public String getTypeOfVar(String varName);
  }

  /** string tokenizer delimiters for parsing equations */
  private static final String EQUATION_DELIMITERS = " ?:*/-+%|&<=>!()\t\r\n\"";

  private StringBuffer result;
  private JTextArea console;
  private boolean print;
  private VarTypeCallback varTypes;
  private int errorsReported = 0;

  /**
   * @param result collects everything printed
   * @param console also shows it, when not null
   * @param print whether it also goes to standard output
   */
  public Scripts(StringBuffer result, JTextArea console, boolean print, VarTypeCallback varTypes) {
    this.result = result;
    this.console = console;
    this.print = print;
    this.varTypes = varTypes;
  }

  public void printToConsole(String str) {
    result.append(str).append('\n');
    if (console != null) {
      console.append(str + "\n");
    }
    if (print) {
      System.out.println(str);
    }
  }

  /** prints the error and counts it; any error counted halts the compile */
  public void reportError(String message) {
    printToConsole("Error: " + message);
    errorsReported++;
  }

  public int getErrorsReported() {
    return errorsReported;
  }

  public StringBuffer getResult() {
    return result;
  }

  /** reports an error unless found is expected; prev names what came before */
  public boolean matchString(String expected, String found, String prev) {
    return matchString(expected, null, found, prev);
  }

  /** reports an error unless found is expected or altExpected */
  public boolean matchString(String expected, String altExpected, String found, String prev) {
    if (expected.equals(found) || (altExpected != null && altExpected.equals(found))) {
      return true;
    }
    String what = "'" + expected + "'" + (altExpected == null ? "" : " or '" + altExpected + "'");
    reportError(what + " expected" + (prev == null ? "" : " after '" + prev + "'")
      + ", but found " + (found == null ? "the end of the script" : "'" + found + "'") + ".");
    return false;
  }

  /**
   * Reads a constant of a script type. A string constant is the text within
   * its quotes (required when requireQuotes is set). A value that is not of
   * the type is reported, and the type's zero value stands in for it.
   */
  public Serializable resolveConstant(String typeStr, String valueStr, boolean requireQuotes)
    throws NumberFormatException {
    if (valueStr == null) {
      reportError("A " + typeStr + " constant expected, but found the end of the script.");
      valueStr = "";
    }
    if (typeStr.equals("string")) {
      if (hasQuotes(valueStr)) {
        return stripQuotes(valueStr);
      }
      if (requireQuotes) {
        reportError("The string constant " + valueStr + " must be in double quotes.");
      }
      return valueStr;
    }
    String error = checkType(typeStr, stripQuotes(valueStr));
    if (error != null) {
      reportError(error);
      return (Serializable) Converter.getDefaultValue(typeStr);
    }
    return constantOf(typeStr, stripQuotes(valueStr));
  }

  /**
   * @return the constant when the right side of an assignment is a literal
   *         of the type, or null when it is an equation to be completed later
   */
  public Serializable processRightSide(String type, String str) {
    str = str.trim();
    if (type == null || (this.varTypes != null && this.varTypes.getTypeOfVar(str) != null)) {
      return null;
    }
    if (type.equals("string")) {
      return hasQuotes(str) ? stripQuotes(str) : null;
    }
    return checkType(type, str) == null ? constantOf(type, str) : null;
  }

  /**  Converts an equation string into a complete equation,
   *   where "global.<group>." is put before all global variables,
   *   a cast to the given type is put before the equation, etc.
   */
  public String getCompleteEquation(String groupName, String varType, String equation) {
    // Escapes are masked before tokenizing. A backslash followed by n, t or a quote becomes <br>,
    // <tab> or <q>, and braces become <openbrace> and <closebrace>. The Java literal "\\\\n" is
    // the regex \\n, which matches a literal backslash then n, not a newline.
    equation = equation.replaceAll("\\\\n", "<br>");
    equation = equation.replaceAll("\\\\t", "<tab>");
    equation = equation.replaceAll("\\\\\"", "<q>");
    equation = equation.replaceAll("\\{", "<openbrace>");
    equation = equation.replaceAll("}", "<closebrace>");

    //operators and numbers are preserved...
    StringTokenizer eqst = new StringTokenizer(equation, EQUATION_DELIMITERS,
      true);
    String token;
    if (!PatchScript.isLegalType(varType)) {
      reportError("invalid field type '" + varType + "' specified. "
        + "Valid types are int, long, double, float, string.");
    }
    // Example: with type int, group g and variable count, the equation "count + 1" gives
    // "=(int)global.g.count + 1".
    String completeEquation = "=(" + varType + ")";
    while (eqst.hasMoreTokens()) {
      token = eqst.nextToken();

      // strip off 'global.' from var name, if user typed it
      if (token.startsWith("global.")) {
        // A user-typed "global.count" is reduced to "count" and prefixed again below, giving the
        // same result as plain "count".
        token = token.substring(token.indexOf('.') + 1);
      }

      // prefix global variables with "global.<group>."
      boolean tokenIsGlobalVar = (this.varTypes.getTypeOfVar(token) != null);
      if (tokenIsGlobalVar) {
        completeEquation += ("global." + groupName + "." + token);
      } else {
        completeEquation += token;
      }
    }
    return completeEquation;
  }

  /**
   * Reads an event definition, after its "event" keyword:
   * event Name type EventType { type field = value [, FORMAL | VIRTUAL | actual] ; ... }
   * Values are constants of the field's type, or FORMAL or VIRTUAL.
   */
  public ModelEvent parseOneEvent(ScriptTokenizer in) {
    String name = stripQuotes(String.valueOf(in.getNextToken()));
    matchString("type", in.getNextToken(), "event " + name);
    String eventType = stripQuotes(String.valueOf(in.getNextToken()));
    matchString("{", in.getNextToken(), eventType);
    ModelEvent me = null;
    try {
      me = new ModelEvent(name, eventType);
      String fieldType;
      while ((fieldType = in.getNextToken()) != null && !fieldType.equals("}")) {
        String fieldName = stripQuotes(String.valueOf(in.getNextToken()));
        matchString("=", in.getNextToken(), fieldName);
        String valueStr = in.getNextToken();
        String str = in.getNextToken();
        String templateStr = null;
        if (",".equals(str)) {
          templateStr = in.getNextToken();
          str = in.getNextToken();
        }
        matchString(";", str, valueStr);
        if (!PatchScript.isLegalType(fieldType)) {
          reportError("Illegal field type '" + fieldType + "' in event " + name);
          continue;
        }
        Serializable post = isKind(valueStr) ? valueStr.toUpperCase()
          : resolveConstant(fieldType, valueStr, true);
        Serializable template = isKind(templateStr) ? templateStr.toUpperCase() : post;
        if (templateStr != null && !isKind(templateStr) && !templateStr.equals("actual")) {
          reportError("FORMAL, VIRTUAL or actual expected after '" + valueStr + ",' but found '" + templateStr + "'");
        }
        addFieldToEvent(me, fieldName, fieldType, post, template);
      }
    } catch (EventHeapException ex) {
      reportError(ex.getMessage());
    }
    return me;
  }

  /**
   * Adds (or replaces) a typed field. A null template value stands for the
   * post value; a FORMAL or VIRTUAL value, as text or as an
   * AbstractFieldValue, stands for that kind.
   */
  public void addFieldToEvent(Tuple ev, String name, String type, Serializable postValue,
                              Serializable templateValue) throws EventHeapException {
    if (templateValue == null) {
      templateValue = postValue;
    }
    replaceField(ev, name, type, valueString(postValue), valueString(templateValue));
  }

  /**
   * adds (or replaces) a field of the type with the post and template values read from text; a
   * boolean may be written as a number, as checkType allows
   */
  public static void replaceField(Tuple ev, String fieldName, String fieldType, String postValue,
                                  String templateValue) throws EventHeapException {
    if (fieldType.equals("boolean") && checkType(fieldType, postValue) == null) {
      postValue = PatchScript.parseBoolean(postValue.trim()).toString();
    }
    PatchScriptTraversal.replaceField(ev, fieldName, fieldType, postValue, templateValue);
  }

  /** @return null when text is a value of the type, else why not */
  public static String checkType(String type, String text) {
    try {
      if (type.equals("int")) {
        Integer.parseInt(text.trim());
      } else if (type.equals("long")) {
        Long.parseLong(text.trim());
      } else if (type.equals("float")) {
        Float.parseFloat(text.trim());
      } else if (type.equals("double")) {
        Double.parseDouble(text.trim());
      } else if (type.equals("boolean")) {
        PatchScript.parseBoolean(text.trim());
      } else if (!type.equals("string")) {
        return "Unknown type '" + type + "'.";
      }
      return null;
    } catch (NumberFormatException ex) {
      return "'" + text + "' is not a valid " + type + " value.";
    }
  }

  /** @return new string without white space */
  public static String removeWhiteSpace(String expression) {
    return expression.replaceAll("\\s", "");
  }

  /** @return true if the string starts and ends with a quotation mark and has none in between */
  public static boolean hasQuotes(String str) {
    return str.length() >= 2 && str.startsWith("\"") && str.endsWith("\"")
      && str.indexOf('"', 1) == str.length() - 1;
  }

  /** removes quotation marks from around a String, if there are any */
  public static String stripQuotes(String str) {
    return hasQuotes(str) ? str.substring(1, str.length() - 1) : str;
  }

  private static Serializable constantOf(String type, String text) {
    text = text.trim();
    if (type.equals("int")) {
      return Integer.valueOf(text);
    } else if (type.equals("long")) {
      return Long.valueOf(text);
    } else if (type.equals("float")) {
      return Float.valueOf(text);
    } else if (type.equals("double")) {
      return Double.valueOf(text);
    } else if (type.equals("boolean")) {
      return PatchScript.parseBoolean(text);
    }
    return text;
  }

  private static boolean isKind(String s) {
    return s != null && (s.equalsIgnoreCase("FORMAL") || s.equalsIgnoreCase("VIRTUAL"));
  }

  private static String valueString(Serializable value) {
    if (value instanceof AbstractFieldValue) {
      return ((AbstractFieldValue) value).getIntValue() == Tuple.VIRTUAL ? "VIRTUAL" : "FORMAL";
    }
    return String.valueOf(value);
  }
}
