/*
 * The constructor runs the whole compile. The parser reads the script, the traversal fills the
 * tables below through the add and set methods, checkScript adds whole-script errors, and posting
 * happens only at a zero error count. The model classes read these tables back through the get
 * methods while post builds their events. Every stage reports through reportError, whose count the
 * Scripts helper keeps.
 */
package iwork.patchpanel.manager.script;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeap;
import iwork.eheap2.EventHeapException;
import iwork.patchpanel.GlobalVar;
import iwork.patchpanel.Intermediary;
import iwork.patchpanel.manager.Scripts;
import iwork.patchpanel.manager.SimpleItem;
import iwork.patchpanel.manager.script.lexer.Lexer;
import iwork.patchpanel.manager.script.lexer.LexerException;
import iwork.patchpanel.manager.script.parser.Parser;
import iwork.patchpanel.manager.script.parser.ParserException;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.JTextArea;

/**
 * Compiles a patch script with the grammar-based parser: PatchScriptTraversal
 * walks the parse tree and records the script here. Without errors the
 * script is posted to the event heap as PatchScript posts it: the global
 * variables' values, one mapping per state, the case mappings, then the
 * initial state. With errors nothing is posted.
 */
public class PatchScript2 implements Scripts.VarTypeCallback {

	/** set to true for verbose output of the traversal */
	private static final boolean VERBOSE = false;

	/**
	 * Stays null until the traversal sets it; checkScript reports a script without one.
	 */
	private String groupName = null;
	private String initialStateName = null;
	/**
	 * Maps event names to their SimpleItems; a later addEvent with the same name replaces the
	 * earlier item.
	 */
	private Hashtable events = new Hashtable();
	/**
	 * Includes states so far only named by a goto, whose defined flag is still false.
	 */
	private Hashtable states = new Hashtable();
	private Hashtable timers = new Hashtable();
	private Hashtable vars = new Hashtable();
	/** case triggers, keyed by switch name and case value */
	private LinkedHashMap caseTriggers = new LinkedHashMap();
	/**
	 * Counter behind nextIfName, so each if switch of one compile gets its own name.
	 */
	private int ifNum = 0;

	/** prints, counts errors and shares the equation and field logic of PatchScript */
	private Scripts scripts;

	public PatchScript2(Reader reader, String machine, int port, JTextArea console, boolean print) {
		scripts = new Scripts(new StringBuffer(), console, print, this);
		try {
			// Parsing reads through a pushback buffer of 1024 characters; lexer and parser
			// exceptions skip both the traversal and checkScript.
			Parser parser = new Parser(new Lexer(new PushbackReader(reader, 1024)));
			parser.parse().apply(new PatchScriptTraversal(this));
			checkScript();
		} catch (ParserException ex) {
			reportError("Syntax error at " + ex.getMessage());
		} catch (LexerException ex) {
			reportError("Syntax error at " + ex.getMessage());
		} catch (IOException ex) {
			reportError("Cannot read the script: " + ex.getMessage());
		}
		// Errors from the traversal, checkScript and syntax all count here, so one error anywhere
		// posts nothing and opens no event heap connection.
		if (getErrorsReported() == 0) {
			EventHeap eh = new EventHeap(machine, port);
			try {
				post(eh);
				printToConsole("Done");
			} catch (EventHeapException ex) {
				reportError("Posting to the event heap failed: " + ex.getMessage());
			}
		} else {
			printToConsole("Compile errors reported. Halting execution.");
			printToConsole("No patch panel settings have been changed.");
		}
	}

	private void checkScript() {
		if (groupName == null) {
			reportError("The script must begin with 'group NAME;'.");
		}
		if (initialStateName == null) {
			reportError("One state must be declared as an 'initial state'.");
		}
		for (Enumeration e = states.elements(); e.hasMoreElements();) {
			ModelState ms = (ModelState) e.nextElement();
			if (!ms.defined) {
				reportError("State " + ms.getName() + " not defined.");
			}
		}
	}

	private void post(EventHeap eh) throws EventHeapException {
		// Global variables are set first, then the state mappings and case mappings, and last the
		// initial state event; an exception stops the sequence where it is.
		for (Enumeration e = vars.elements(); e.hasMoreElements();) {
			Intermediary.setGlobalVariableRPC(eh, (GlobalVar) e.nextElement());
		}
		for (Enumeration e = states.elements(); e.hasMoreElements();) {
			eh.putEvent(((ModelState) e.nextElement()).getMappingEvent());
		}
		// Case mappings go out in the order their triggers were added, since caseTriggers is a
		// LinkedHashMap.
		for (Iterator it = caseTriggers.values().iterator(); it.hasNext();) {
			eh.putEvent(((ModelCaseTrigger) it.next()).getMappingEvent());
		}
		Event initial = new Event(groupName + "." + initialStateName);
		initial.addField("IsState", new Integer(1));
		eh.putEvent(initial);
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setInitialState(String stateName, int line, int pos) {
		// The first initial declaration wins; each later one is reported with its line and
		// position.
		if (initialStateName == null) {
			initialStateName = stateName;
		} else {
			reportError("Only one state can be declared as 'initial' at [" + line + "," + pos + "].");
		}
	}

	public SimpleItem getEvent(String name) {
		return (SimpleItem) events.get(name);
	}

	public String[] getEventNames() {
		return (String[]) events.keySet().toArray(new String[0]);
	}

	public void addEvent(String name, SimpleItem item) {
		events.put(name, item);
	}

	public ModelState getState(String name) {
		return (ModelState) states.get(name);
	}

	public void addState(String name, ModelState ms) {
		states.put(name, ms);
	}

	public String getTimer(String name) {
		return (String) timers.get(name);
	}

	public void addTimer(String name) {
		timers.put(name, name);
	}

	public GlobalVar getGlobalVar(String name) {
		return (GlobalVar) vars.get(name);
	}

	public void addGlobalVar(String name, GlobalVar var) {
		vars.put(name, var);
	}

	/**
	 * Callback for Scripts; it gives null for an undeclared variable.
	 */
	public String getTypeOfVar(String varName) {
		GlobalVar var = getGlobalVar(varName);
		return var == null ? null : var.type;
	}

	public ModelCaseTrigger getCaseTrigger(String switchName, String caseValue) {
		// The key is the switch name, a newline and the case value, so ifStmt0 with case 1 gives
		// "ifStmt0\n1"; addCaseTrigger with an existing key replaces that trigger.
		return (ModelCaseTrigger) caseTriggers.get(switchName + "\n" + caseValue);
	}

	public void addCaseTrigger(String switchName, String caseValue, ModelCaseTrigger trigger) {
		caseTriggers.put(switchName + "\n" + caseValue, trigger);
	}

	/** @return a new name for the switch of an if statement */
	public String nextIfName() {
		// Post-increment: the first call gives ifStmt0, the next ifStmt1.
		return "ifStmt" + ifNum++;
	}

	/** @return the number written in text (an Integer, Long or Double), or null */
	public Number getNumber(String text) {
		text = text.trim();
		try {
			// Whole numbers are parsed as long and narrowed when the int cast keeps the value:
			// "42" gives Integer 42 and "3000000000" gives Long. Digits beyond the long range make
			// parseLong throw, which gives null.
			if (text.matches("-?\\d+")) {
				long l = Long.parseLong(text);
				return l == (int) l ? (Number) Integer.valueOf((int) l) : Long.valueOf(l);
			}
		} catch (NumberFormatException ex) {
			return null;
		}
		// Decimals need a point: "1.5e3" gives Double 1500.0, while "1e3", "+5" and "abc" match
		// neither pattern and give null.
		if (text.matches("-?(\\d+\\.\\d*|\\.\\d+)([eE][+-]?\\d+)?")) {
			return Double.valueOf(text);
		}
		return null;
	}

	/** @see Scripts#getCompleteEquation(String, String, String) */
	public String getCompleteEquation(String varType, String equation) {
		return scripts.getCompleteEquation(groupName, varType, equation);
	}

	/** adds a typed field; FormalValue and VirtualValue stand for those kinds */
	public void addFieldToEvent(SimpleItem item, String fieldName, String fieldType, Serializable postValue,
			Serializable templateValue) throws EventHeapException {
		scripts.addFieldToEvent(item, fieldName, fieldType, postValue, templateValue);
	}

	public void reportError(String message) {
		scripts.reportError(message);
	}

	public void reportWarning(String message) {
		printToConsole("Warning: " + message);
	}

	public int getErrorsReported() {
		return scripts.getErrorsReported();
	}

	public String getResult() {
		return scripts.getResult().toString();
	}

	public void printToConsole(String str) {
		scripts.printToConsole(str);
	}

	public boolean VERBOSE() {
		return VERBOSE;
	}

	/** compiles the script file given on the command line */
	public static void main(String[] args) {
		// args[0] is the script file; args[1] and args[2] optionally override the host and port.
		String host = "127.0.0.1";
		int port = EventHeap.DEFAULT_PORT;

		if (args.length > 1)
			host = args[1];
		// A non-numeric port makes Integer.parseInt throw before any compile starts.
		if (args.length > 2)
			port = Integer.parseInt(args[2]);
		// One to three arguments compile; none, or more than three, print the usage.
		if (args.length <= 3 && args.length > 0) {
			try {
				new PatchScript2(new FileReader(args[0]), host, port, null, true);
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
			}
		} else {
			System.out.println("Usage: java PatchScript2 file.pps (host) (port)");
		}
	}
}
