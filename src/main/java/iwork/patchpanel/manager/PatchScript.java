package iwork.patchpanel.manager;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeap;
import iwork.eheap2.EventHeapException;
import iwork.eheap2.Tuple;
import iwork.patchpanel.GlobalVar;
import iwork.patchpanel.Intermediary;
import iwork.patchpanel.Mapping;
import iwork.patchpanel.MappingMan;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JTextArea;

/**
 * Compiles a patch script into patch panel mappings, global variable
 * initializations and an initial state, and posts them to the event heap.
 */
public class PatchScript implements Scripts.VarTypeCallback {

  /**
   * Stays null unless compilation reported no errors.
   */
  EventHeap eh = null;

  /** name of group */
  String groupName;

  /** increments for each new switch statement */
  int switchNum = 0;

  /** increments for each if statement */
  int ifNum = 0;

  /** GlobalVar objects, keyed by variable name */
  Hashtable vars = new Hashtable();

  /** ModelEvent objects, keyed by event name */
  Hashtable events = new Hashtable();

  /** ModelState objects, keyed by state name */
  Hashtable states = new Hashtable();

  /** ModelCaseTrigger objects that need to have mapping events emitted */
  ArrayList caseTriggers = new ArrayList();

  /** name of state that is declared initial */
  String initialStateName = null;

  /** handles compilation errors */
  Scripts scripts;

  /** string tokenizer delimiters used during general tokenizing */
  public static final String DELIMITERS = " ?:/*%<>=!\t;,()\"{}";

  /** set to true if you want to have verbose debugging output */
  public static final boolean VERBOSE = false;

  /** set to true if you want to have verbose debugging output */
  public static final boolean VERBOSE_DEBUG = false;

  /**
   * FileReader throws FileNotFoundException before any parsing starts.
   */
  public PatchScript(File f, String machine, int port, JTextArea console, boolean print
                     ) throws FileNotFoundException, PatchScriptParseException {
    this(new BufferedReader(new FileReader(f)), machine, port, console, print);
  }

  public PatchScript(String str, String machine, int port, JTextArea console, boolean print
                     ) throws PatchScriptParseException {
    this(new BufferedReader(new StringReader(str)), machine, port, console, print);
  }

  /** read script from a reader */
  public PatchScript(BufferedReader br, String machine, int port, JTextArea console,
                     boolean print) throws PatchScriptParseException {

    // Scripts holds the output buffer and the error count; this object is passed as its
    // VarTypeCallback.
    this.scripts = new Scripts(new StringBuffer(), console, print, this);

    ScriptTokenizer in = new ScriptTokenizer(br, DELIMITERS, true);
    parseDocument(in);
    // Checks run after the whole file is parsed, so a goto may name a state declared later in the
    // file.
    checkAllStates();
    // The event heap is contacted only when parsing and checking reported no errors, so a failing
    // script posts nothing.
    if (this.scripts.getErrorsReported() == 0) {
      this.eh = new EventHeap(machine, port);
      // Order: global variable initial values first, then all state and case mappings, and the
      // initial state event last. Every mapping built here is therefore posted before the group
      // enters its first state.
      emitAllInitGlobalVars(eh);
      emitAllStateMappings(eh);
      emitAllCaseTriggerMappings(eh);
      // Posting stops at the first event the event heap does not take; the error is reported and
      // the group is not put into its initial state.
      if (getErrorsReported() == 0)
        emitSetInitialState(eh);
      if (getErrorsReported() > 0)
        throw new PatchScriptParseException("Patch script could not be posted");
      printToConsole("Done");
    } else {
      printToConsole("Compile errors reported. Halting execution.");
      printToConsole("No patch panel settings have been changed.");
      throw new PatchScriptParseException("Patch script compile error");
    }
  }

  private void parseDocument(ScriptTokenizer in) {
    String str = in.getNextToken();
    // Header is "program NAME;" or "group NAME;". The name prefixes every state, timer and global
    // reference of the group.
    matchString("program", "group", str, "(beginning of file)");
    this.groupName = in.getNextToken();
    matchString(";", in.getNextToken(), this.groupName);

    // Reads until the tokens run out. Any token other than event, state or initial is pushed back
    // and read as a global declaration "type name = value;".
    while (true) {
      str = in.getNextToken();
      if (str == null) {
        return;
      } else if (str.equals("event")) {
        ModelEvent me = this.scripts.parseOneEvent(in);
        // A later event with the same name replaces the earlier one. The same applies to states
        // and global variables.
        this.events.put(me.name, me);
      } else if (str.equals("state")) {
        parseOneState(in, false);
      } else if (str.equals("initial")) {
        matchString("state", in.getNextToken(), "initial");
        parseOneState(in, true);
      } else {
        in.pushToken(str);
        GlobalVar gv = parseOneVar(in);
        if (gv != null) {
          this.vars.put(gv.name, gv);
        }
      }
    }
  }


  private GlobalVar parseOneVar(ScriptTokenizer in) {
    String varType = in.getNextToken();
    if (!isLegalType(varType)) {
      reportError("Illegal global variable type '" + varType + "'");
      return null;
    }
    String varName = in.getNextToken();
    matchString("=", in.getNextToken(), varType);
    String varString = in.getNextToken();
    Serializable varValue = resolveConstant(varType, varString, true);
    matchString(";", in.getNextToken(), varString);

    // Only simple initializations of global vars are allowed. The variable holds the constant
    // only as its toString text, e.g. int 5 as "5".
    return new GlobalVar(this.groupName, varName, varType, varValue.toString());
  }


  private void parseOneState(ScriptTokenizer in, boolean isInitial) {
    String str;
    str = in.getNextToken();
    // A reserved word is reported but still used as the state name, so parsing continues and can
    // collect further errors.
    if (str.equals("timer") || str.equals("enter") || str.equals("exit") || str.equals("state") || str.equals("event")) {
      reportError("'" + str + "' is a reserved word, and cannot be used as the name of a state.");

    }
    String stateName = str;

    // declared as initial state?
    if (isInitial) {
      // The first initial declaration wins; any later one is only reported.
      if (this.initialStateName == null) {
        this.initialStateName = stateName;
      } else {
        reportError("Only one state can be declared as 'initial'.");
      }
    }

    matchString("{", in.getNextToken(), stateName);
    ModelState ms = new ModelState(stateName);
    this.states.put(stateName, ms);
    parseTriggers(in, ms);

    // add in any missing (empty) event-triggers
    padWithEmptyTriggers(ms);
  }

  private void parseTriggers(ScriptTokenizer in, ModelState ms) {
    boolean hasMoreTriggers;
    do {
      hasMoreTriggers = parseOneTrigger(in, ms);
    } while (hasMoreTriggers);
  }

  /**
   * Any token other than "on" ends the trigger list and is consumed. Inside a state body this is
   * the closing "}".
   */
  private boolean parseOneTrigger(ScriptTokenizer in, ModelState ms) {
    String str;
    str = in.getNextToken();
    if (str == null) {
      return false;
    } else if (str.equals("on")) {
      ModelTrigger mt;
      String triggerName = in.getNextToken();
      // "timer" and "enter" are reserved trigger names. Any other name must match a declared
      // event, which is checked when the mapping is built.
      if (triggerName.equals("timer")) {
        mt = new ModelTimerTrigger("timer");
      } else if (triggerName.equals("enter")) {
        mt = new ModelEnterTrigger(triggerName);
      } else {
        mt = new ModelEventTrigger(triggerName);
      }
      ms.addTrigger(mt);
      matchString("{", in.getNextToken(), triggerName);
      parseActions(in, mt);
      return true;
    } else
      return false;
  }

  private void parseActions(ScriptTokenizer in, ModelTrigger mt) {
    boolean hasMoreActions;
    do {
      hasMoreActions = parseOneAction(in, mt);
    } while (hasMoreActions);
  }

  /** This method gets called to parse each action within
  * a trigger.
  */
  private boolean parseOneAction(ScriptTokenizer in, ModelTrigger mt) {
    String str = in.getNextToken();

    // null means the input ended inside an action list.
    if (str == null)
      return false;

    // handle a goto statement
    if (str.equals("goto")) {
      String stateName = in.getNextToken();
      matchString(";", in.getNextToken(), "goto " + stateName);
      mt.addAction(new ModelGotoAction(mt, stateName));
      return true;

      // handle a send statement
    } else if (str.equals("send")) {
      String eventName = in.getNextToken();
      matchString(";", in.getNextToken(), "send " + eventName);
      mt.addAction(new ModelSendAction(mt, eventName));
      return true;

      // an if statement
    } else if (str.equals("if")) {
      matchString("(", in.getNextToken(), "if");
      String equation = in.getUntilMatchingBrace("(", ")");
      matchString("{", in.getNextToken(), "(" + equation + ")");
      parseOneIfStatement(in, mt, equation, new ArrayList());
      return true;

      // a switch statement
    } else if (str.equals("switch")) {
      String switchType = in.getNextToken();
      matchString("(", in.getNextToken(), switchType);
      String equation = in.getUntilMatchingBrace("(", ")");
      matchString("{", in.getNextToken(), "(" + equation + ")");
      parseOneSwitchStatement(in, mt, equation, switchType);
      return true;

      // a set-timer statement
    } else if (str.equals("set")) {
      // Form is "set NAME DELAY;", where DELAY must resolve as an int constant.
      String timerName = (String) resolveConstant("string", in.getNextToken(), false);
      int timerDelay = ((Integer) resolveConstant("int", in.getNextToken(), false)).intValue();
      matchString(";", in.getNextToken(), new Integer(timerDelay).toString());
      mt.addAction(new ModelSetTimerAction(timerName, timerDelay));
      return true;

      // a cancel-timer statement
    } else if (str.equals("cancel")) {
      String timerName = (String) resolveConstant("string", in.getNextToken(), false);
      matchString(";", in.getNextToken(), timerName);
      mt.addAction(new ModelCancelTimerAction(timerName));
      return true;

      // end of a list of actions
    } else if (str.equals("}")) {
      return false;
    }    // assume anything else is in the form of a var-assignment statement

    else {
      // handle the variable assignment
      String varName = str;
      matchString("=", in.getNextToken(), varName);
      GlobalVar theVar = (GlobalVar) (this.vars.get(varName));
      String varType;
      if (theVar != null) {
        varType = theVar.type;
      } else {
        reportError("no such global variable '" + varName + "'");
        varType = null;
      }
      String valueStr = in.getUntilSemicolon();
      // A literal right side is resolved now. Otherwise processRightSide returns null and the raw
      // text is kept as an equation, completed against the variable's type when the output event
      // is built.
      Serializable constantValue = processRightSide(varType, valueStr);
      boolean isEquation;
      Serializable varValue;
      if (constantValue != null) {
        isEquation = false;
        varValue = constantValue;
      } else {
        isEquation = true;
        varValue = valueStr;
      }
      mt.addAction(new ModelSetGlobalVarAction(mt, varName, varValue, isEquation));
    }
    return true;
  }

  private void parseOneSwitchStatement(ScriptTokenizer in, ModelTrigger mt,
                                       String equation, String switchType) {
    // Only the test action goes into mt. Each case body is parsed into its own ModelCaseTrigger,
    // which is posted later as a standalone mapping listening for this switch's SwitchEvent with a
    // matching Test value.
    String switchName = "switchStmt" + this.switchNum++;
    ModelSwitchAction switchTestAction = new ModelSwitchAction(switchName, equation, switchType);
    mt.addAction(switchTestAction);
    boolean hasMoreCases;
    do {
      hasMoreCases = parseOneCaseStmt(in, switchType, switchName);
    } while (hasMoreCases);
  }

  private boolean parseOneCaseStmt(ScriptTokenizer in, String switchType,
                                   String switchName) {
    String caseValueStr;
    String str = in.getNextToken();

    // The token that ends the case list, normally the switch's closing "}", is consumed here and
    // not pushed back.
    if ((str == null) || !str.equals("case"))
      return false;

    caseValueStr = in.getNextToken();
    // Case labels are resolved as constants of the switch type, e.g. "case 2" under "switch int".
    Serializable caseValue = resolveConstant(switchType, caseValueStr, true);
    matchString("{", in.getNextToken(), caseValue.toString());
    ModelCaseTrigger caseTrigger = new ModelCaseTrigger(switchName, switchType,
      caseValue);
    parseActions(in, caseTrigger);
    this.caseTriggers.add(caseTrigger);
    return true;
  }

  /**
   * Compiles one link of an if/else-if/else chain into its own two-case switch named ifStmtN,
   * whose test action is added to the enclosing trigger mt. falseCases holds the conditions of the
   * earlier links and is shared and extended by the recursive calls. For "if (a) {..} else if (b)
   * {..} else {..}" the tests become "(a)", "!(a) && (b)" and "!(a) && !(b) && (1)", and each
   * block is the case 1 trigger of its own switch.
   */
  private void parseOneIfStatement(ScriptTokenizer in, ModelTrigger mt,
                                   String equation, ArrayList falseCases) {
    // revise the current equation to incorporate negated versions of the
    //   switch case equations for the if/else if cases that were false

    String augmentedEquation = "";
    for (Iterator it = falseCases.iterator(); it.hasNext(); ) {
      String eq = (String) it.next();
      augmentedEquation += ("!(" + eq + ") && ");
    }

    augmentedEquation += ("(" + equation + ")");


    // The separate counters and the ifStmt/switchStmt prefixes keep every switch name unique
    // within the group, because case triggers match on Group and SwitchName.
    String ifName = "ifStmt" + this.ifNum++;
    // an "if" statement is a switch statement with only two cases: 0 and 1.
    //    That guarantees there will be no conflict with any 'real' switch
    //    statements in the group (names as well as equations).
    ModelSwitchAction ifTestAction = new ModelSwitchAction(ifName, augmentedEquation, "int");
    ModelCaseTrigger ifCaseTrigger = new ModelCaseTrigger(ifName, "int", new Integer(1));
    mt.addAction(ifTestAction);
    parseActions(in, ifCaseTrigger);
    this.caseTriggers.add(ifCaseTrigger);
    String str = in.getNextToken();

    // A following "else" continues the chain. Any other token is pushed back so the enclosing
    // action list reads it again.
    if (str.equals("else")) {
      str = in.getNextToken();

      // an 'else' block
      if (str.equals("{")) {
        // handle the 'else' case. (make a case occurrence with case 0)
        if (falseCases.size() == 0) {
          // With no earlier links, the test is just (equation), so case 0 of this same switch is
          // exactly the else branch.
          ModelCaseTrigger elseCaseTrigger = new ModelCaseTrigger(ifName, "int",
            new Integer(0));
          parseActions(in, elseCaseTrigger);
          this.caseTriggers.add(elseCaseTrigger);
        } // handle a final 'else' after 'else if' blocks: it fires when
        //    all of the previous conditions were false
        else {
          // Case 0 is used only for a plain if/else. After an else-if, the latest test is also 0
          // when an earlier condition held, so the final else becomes another switch with test
          // "1", prefixed with the negated earlier conditions.
          falseCases.add(equation);
          this.parseOneIfStatement(in, mt, "1", falseCases);
        }
      } // another 'if' statement follows this 'else'
      // (an "if" statement is a switch statement with only two cases: 0 and 1.
      //    That guarantees there will be no conflict with any 'real' switch
      //    statements in the group (names as well as equations).
      else if (str.equals("if")) {
        falseCases.add(equation);
        matchString("(", in.getNextToken(), "if");
        String newEquation = in.getUntilMatchingBrace("(", ")");
        matchString("{", in.getNextToken(), "(" + newEquation + ")");
        this.parseOneIfStatement(in, mt, newEquation, falseCases);
      } else {
        reportError("'{' or 'if' expected after 'else'.");
      }
    } // end of the 'if' statement
    else {
      // pushes one token backward, so that it can be re-parsed
      //   as a token outside of the if statement.
      in.pushToken(str);
    }
  }

  /** resolves a constant of the given type from its string form */
  private Serializable resolveConstant(String typeStr, String valueStr, boolean requireQuotes) throws NumberFormatException {
    return this.scripts.resolveConstant(typeStr, valueStr, requireQuotes);
  }

/**
 * Accepts "true", "false", or an integer where 0 is false and any other value true, so "2" gives
 * true. Other text makes Integer.parseInt throw NumberFormatException.
 */
static Boolean parseBoolean(String token) throws NumberFormatException {
  if (token.equals("true")) {
    return new Boolean(true);
  } else if (token.equals("false")) {
    return new Boolean(false);
  } else if (token.equals("0")) {
    return new Boolean(false);
  } else {  // throw a NumberFormatException
    int intValue = Integer.parseInt(token);
    return new Boolean(intValue != 0);
  }
}


  /** if the right side of a statement is a literal value (e.g. string or
   * numeric literal, or "true"/"false" keyword, it processes this value).
   * otherwise, null is sent out, indicating that equation will be parsed
   * during the second phase of parsing. The second phase calls getCompleteEquation(...).
   * @returns Serializable object or null
   */
  private Serializable processRightSide(String type, String str) {
    return this.scripts.processRightSide(type, str);
  }

  /** We add a bunch of dummy triggers for any events that aren't present, so that
      * if we receive any of these events in this state, they are ignored.
      */
  private void padWithEmptyTriggers(ModelState ms) {
    // this.events holds only the events parsed so far, so padding covers only events declared
    // before this state in the file.
    for (Iterator it = this.events.values().iterator(); it.hasNext(); ) {
      ModelEvent me = (ModelEvent) it.next();
      String eventName = me.name;
      boolean matchFound = false;
      for (Iterator it2 = ms.triggers.iterator(); it2.hasNext(); ) {
        ModelTrigger mt = (ModelTrigger) it2.next();
        String triggerName = mt.name;
        if (triggerName.equals(eventName)) {
          matchFound = true;
        }
      }
      if (matchFound == false) {
        // there is no trigger for this event, so add a dummy trigger
        ModelTrigger newTrigger = new ModelEventTrigger(eventName);
        ms.addTrigger(newTrigger);
      }
    }
  }

  /**
   * Validates every trigger and action, then requires that one state was declared initial.
   */
  private void checkAllStates() {
    for (Iterator it = this.states.values().iterator(); it.hasNext(); ) {
      ModelState ms = (ModelState) it.next();
      ms.checkState();
    }

    // make sure that there was an initial state given
    if (initialStateName == null) {
      reportError("One state must be declared as an 'initial state'.");
    }
  }

  /** sends the initial values of all global variables */
  private void emitAllInitGlobalVars(EventHeap eh) {
    for (Iterator it = this.vars.values().iterator(); it.hasNext() && getErrorsReported() == 0; ) {
      GlobalVar theVar = (GlobalVar) it.next();
      try {
        Intermediary.setGlobalVariableRPC(eh, theVar);
      } catch (EventHeapException ex) {
        reportError("Global variable " + theVar.name + " could not be posted: " + ex.getMessage());
      }
    }
  }

  /** emits mapping events for all caseTriggers
   */
  private void emitAllCaseTriggerMappings(EventHeap eh) {
    for (Iterator it = this.caseTriggers.iterator(); it.hasNext() && getErrorsReported() == 0; ) {
      ModelCaseTrigger mct = (ModelCaseTrigger) it.next();
      mct.emitCaseMappingEvent(eh, this.groupName);
    }
  }

  /** emits mappings for all ModelState objects that were read
   * from script file.
   */
  private void emitAllStateMappings(EventHeap eh) {
    for (Iterator it = this.states.values().iterator(); it.hasNext() && getErrorsReported() == 0; ) {
      ModelState ms = (ModelState) it.next();
      ms.emitStateMapping(eh);
    }
  }

  private void emitSetInitialState(EventHeap eh) {
    try {
      // The initial state event has the same name and IsState field as the input event of that
      // state's mapping.
      Event initialEvent = new Event(this.groupName + "." + this.initialStateName);
      initialEvent.addField("IsState", new Integer(1));
      eh.putEvent(initialEvent);
    } catch (EventHeapException ex) {
      reportError("The initial state could not be posted: " + ex.getMessage());
    }
  }

  private class ModelState {

    String name;
    ArrayList triggers = new ArrayList();

    public ModelState(String name) {
      this.name = name;
    }

    public void addTrigger(ModelTrigger mt) {
      this.triggers.add(mt);
    }

    public String toString() {
      String str = "";
      str = str + this.name + "\n";
      str = str + "triggers: " + "\n";
      for (Iterator it = triggers.iterator(); it.hasNext(); ) {
        ModelTrigger mt = (ModelTrigger) it.next();
        str = str + mt.toString() + "\n";
      }
      return str;
    }

    /**
     * Builds one mapping per state, with input "<group>.<state>" and IsState=1. Event triggers
     * contribute an event made from their own mapping by Intermediary.mappingToEvent. Enter
     * triggers contribute their action events directly.
     */
    public void emitStateMapping(EventHeap eh) {
      ArrayList outputEvents = new ArrayList();

      for (Iterator it = this.triggers.iterator(); it.hasNext(); ) {
        ModelTrigger mt = (ModelTrigger) it.next();
        Collection events = mt.getOutputEvents();
        outputEvents.addAll(events);
      }

      Event[] outputEventsArray = new Event[0];
      outputEventsArray = (Event[]) outputEvents.toArray(outputEventsArray);
      try {
        Event inputEvent = new Event(groupName + "." + this.name);
        inputEvent.addField("IsState", new Integer(1));
        Mapping m = new Mapping(inputEvent, outputEventsArray);
        m.setGroup(groupName);
        eh.putEvent(Intermediary.mappingToEvent(m));
      } catch (EventHeapException ex) {
        reportError("The mapping of state " + this.name + " could not be posted: " + ex.getMessage());
      }
    }

    public void checkState() {
      for (Iterator it = this.triggers.iterator(); it.hasNext(); ) {
        ModelTrigger mt = (ModelTrigger) it.next();
        mt.checkTrigger();
      }
    }
  } // end of class ModelState

  private abstract class ModelTrigger {

    String name;
    ArrayList actions = new ArrayList();
    boolean hasGotoAction = false;

    public ModelTrigger(String name) {
      this.name = name;
    }

    /** gets a collection of the output events of a ModelTrigger. */
    public abstract Collection getOutputEvents();


    /** adds an action. No action may follow a goto action. */
    public void addAction(ModelAction ma) {
      // Once a goto is added, later actions are rejected, so a goto is always the last action of
      // its trigger.
      if (this.hasGotoAction) {
        reportError("Trigger '" + this.name + "' cannot have any actions after a goto action.");
      } else {
        if (ma instanceof ModelGotoAction) {
          this.hasGotoAction = true;
        }
        this.actions.add(ma);
      }
    }

    /** builds a collection containing all of the output
     * events of the actions associated with this trigger.
     */
    protected Collection getActionOutEvents() {
      ArrayList outEvents = new ArrayList();

      for (Iterator it = this.actions.iterator(); it.hasNext(); ) {
        ModelAction ma = (ModelAction) it.next();

        Event actionEvent = ma.getOutputEvent();

        outEvents.add(actionEvent);
      }
      return outEvents;
    }

    /** gets all of the output events as an Event array */
    protected Event[] getActionOutEventList() {
      Collection outEvents = getActionOutEvents();
      Event[] outEventList = new Event[0];
      outEventList = (Event[]) outEvents.toArray(outEventList);
      return outEventList;
    }

    public void checkTrigger() {
      int numGotoActions = 0;
      for (Iterator it = this.actions.iterator(); it.hasNext(); ) {
        ModelAction ma = (ModelAction) it.next();
        ma.checkAction();
        if (ma instanceof ModelGotoAction) {
          numGotoActions++;
        }
      }

      if (numGotoActions > 1) {
        reportError("Trigger " + this.name + " cannot have more than one goto action.");
      }
    }
  } // end of class ModelTrigger


  private class ModelEventTrigger extends ModelTrigger {
    Event mappingEvent;

    public ModelEventTrigger(String name) {
      super(name);
    }

    public String toString() {
      return this.name;
    }

    /** gets a collection holding the mapping event of this trigger. */
    public Collection getOutputEvents() {
      ArrayList outputEvents = new ArrayList();
      outputEvents.add(getMappingEvent(groupName));
      return outputEvents;
    }

    /** gets the actual mapping event for the ModelEventTrigger to
     * configure the mapping. If the mapping event is null,
     * it is built; otherwise, the existing object is reused.
     */
    public Event getMappingEvent(String groupName) {
      // The mapping event is built once and cached. Both emitCaseMappingEvent and getOutputEvents
      // reuse it, so the actions' getOutputEvent runs only once for this trigger.
      if (mappingEvent == null) {
        mappingEvent = buildMappingEvent(groupName);
      }
      return mappingEvent;
    }

    /** builds the mapping event for this ModelEventTrigger (but
     * does not save the event)
     */
    protected Event buildMappingEvent(String group) {
      Tuple inEvent = getInputEvent();
      if (inEvent == null) {
        reportError("event " + name + " not defined.");
        return null;
      }

      Event[] actionOutEventList = getActionOutEventList();

      Mapping mapping = new Mapping(inEvent, actionOutEventList);
      mapping.setGroup(groupName);

      return Intermediary.mappingToEvent(mapping);
    }

    /** produces the actual input event for this mapping object */
    public Tuple getInputEvent() {
      Tuple ev = (Tuple) events.get(this.name);
      if (ev == null) {
        reportError("ModelTrigger.getInputEvent == null. No event with name " + name + " exists.");
      }
      return ev;
    }
  } // end of class ModelEventTrigger


  private class ModelEnterTrigger extends ModelTrigger {

    public ModelEnterTrigger(String name) {
      super(name);
    }

    public String toString() {
      return "enter";
    }

    /** make goto statements illegal within enter statements */
    public void addAction(ModelAction ma) {
      if (ma instanceof ModelGotoAction) {
        reportError("A 'goto' action is not allowed within 'enter' triggers.");
      } else {
        super.addAction(ma);
      }
    }

    /** gets the output events of the actions of this trigger. */
    public Collection getOutputEvents() {
      return this.getActionOutEvents();
    }
  } // end of class ModelEnterTrigger


  private class ModelTimerTrigger extends ModelEventTrigger {

    public ModelTimerTrigger(String name) {
      super(name);
    }

    public String toString() {
      return this.name;
    }

    /** produces the input event for this timer trigger, identified
     * by the group-qualified name in its "EventType" field.
     */
    public Tuple getInputEvent() {
      Tuple ev = null;
      // Timer input is matched by EventType "<group>.<name>" plus IsTimer=1. The parser always
      // names these triggers "timer".
      String eventType = groupName + "." + this.name;

      // create the timer event
      try {
        ev = new Tuple();
        ev.addField("EventType", eventType);
        ev.addField("IsTimer", new Integer(1));
      } catch (EventHeapException ex) {
        ex.printStackTrace();
      }

      return ev;
    }
  } // end of class ModelTimerTrigger


  /** a trigger fired by a SwitchEvent with a given test value; it
   * also provides a method for emitting its case mapping event.
   */
  private class ModelCaseTrigger extends ModelEventTrigger {
    Serializable triggerValue;
    String switchType;

    public ModelCaseTrigger(String name, String switchType, Serializable triggerValue) {
      super(name);
      this.switchType = switchType;
      this.triggerValue = triggerValue;
    }

    public String toString() {
      return "case(" + this.name + " = " + this.triggerValue.toString() + ")";
    }


    /** produces the actual input event for this mapping object */
    public Tuple getInputEvent() {
      Tuple ev = null;

      try {
        ev = new Tuple();
        // Matches the SwitchEvent posted by the ModelSwitchAction of the same name: same Group and
        // SwitchName, with Test equal to this case's value.
        ev.addField("EventType", "SwitchEvent");
        ev.addField("Group", PatchScript.this.groupName, PatchScript.this.groupName);
        ev.addField("SwitchName", this.name, this.name);
        PatchScript.this.scripts.addFieldToEvent(ev, "Test", this.switchType, this.triggerValue, null);
      } catch (EventHeapException ex) {
        ex.printStackTrace();
      }

      return ev;
    }

    public void emitCaseMappingEvent(EventHeap eh, String groupName) {
      Event caseSetupEvent = getMappingEvent(groupName);
      try {
        eh.putEvent(caseSetupEvent);
      } catch (EventHeapException ex) {
        reportError("The mapping of case " + this.name + " could not be posted: " + ex.getMessage());
      }
    }
  } // end of class ModelCaseTrigger


  /** an action within a trigger */
  private interface ModelAction {
    /** returns the output event from this action */
    public Event getOutputEvent();

    /** checks the action for errors */
    public void checkAction();
  }


  private class ModelCancelTimerAction implements ModelAction {
    String timerName;

    public ModelCancelTimerAction(String timerName) {
      this.timerName = timerName;
    }

    /** returns the output event from this action */
    public Event getOutputEvent() {
      Event ev = null;
      try {
        ev = Intermediary.createCancelTimerEvent(PatchScript.this.groupName,
                                                 this.timerName);
        ev.addField("ChainEvent", new Integer(1));
      } catch (EventHeapException ex) {
        ex.printStackTrace();
      }
      return ev;
    }

    /** checks the action for errors */
    public void checkAction() {
    }
  }


  private class ModelSetTimerAction implements ModelAction {
    String timerName;
    int timerDelay;

    public ModelSetTimerAction(String timerName, int timerDelay) {
      this.timerName = timerName;
      this.timerDelay = timerDelay;
    }

    /** returns the output event from this action */
    public Event getOutputEvent() {
      Event ev = null;
      try {
        ev = Intermediary.createSetTimerEvent(PatchScript.this.groupName,
                                              this.timerName, this.timerDelay);
        ev.addField("ChainEvent", new Integer(1));
      } catch (EventHeapException ex) {
        ex.printStackTrace();
      }
      return ev;
    }

    /** checks the action for errors */
    public void checkAction() {
    }
  }


  private class ModelSwitchAction implements ModelAction {
    String testEquation;
    String name;
    String switchType;

    public ModelSwitchAction(String name, String testEquation, String switchType) {
      this.name = name;
      this.testEquation = testEquation;
      this.switchType = switchType;
    }

    /** returns the output event from this action */
    public Event getOutputEvent() {
      String completeEquation = getCompleteEquation(switchType, testEquation);
      Event ev = null;
      try {
        // Test carries the completed equation. For example, an if on "(x > 3)" in group g, with
        // int variable x, gives "=(int)(global.g.x > 3)".
        ev = new Event("SwitchEvent");
        ev.addField("Group", groupName);
        ev.addField("SwitchName", this.name);
        ev.addField("Test", completeEquation);
        ev.addField("ChainEvent", new Integer(1));
      } catch (EventHeapException ex) {
        ex.printStackTrace();
      }
      return ev;
    }

    /** checks the action for errors */
    public void checkAction() {
    }

    public String toString() {
      return "switch(" + this.name + ")";
    }
  } // end of class ModelSwitchAction


  /** sends a copy of a declared event */
  private class ModelSendAction implements ModelAction {
    String eventName;
    ModelTrigger parent;

    public ModelSendAction(ModelTrigger parent, String eventName) {
      this.eventName = eventName;
      this.parent = parent;
    }

    public String toString() {
      return "send " + eventName;
    }

    /** returns the output event from this action */
    public Event getOutputEvent() {
      try {
        Tuple tuple = (Tuple) events.get(this.eventName);
        if (tuple == null) {
          reportError("event " + this.eventName + " not defined.");
          return null;
        }
        // copy the event into an output event...
        Event outEvent = new Event();
        // Declared events are Tuples, and Mapping outputs are Events, so all fields are copied
        // into a new Event.
        MappingMan.copyAllFields(tuple, outEvent, true);
        return outEvent;
      } catch (EventHeapException ex) {
        ex.printStackTrace();
        return null;
      }
    }

    /** checks the action for errors */
    public void checkAction() {
      Tuple outEvent = (Tuple) events.get(this.eventName);
      if (outEvent == null) {
        reportError("event " + this.eventName + " not defined.");
      }
    }
  } // end of class ModelSendAction

  /** switches the group to another state */
  private class ModelGotoAction implements ModelAction {
    String stateName;
    ModelTrigger parent;
    ArrayList outputEvents = null;

    public ModelGotoAction(ModelTrigger parent, String stateName) {
      this.stateName = stateName;
      this.parent = parent;
    }

    public String toString() {
      return "goto " + this.stateName;
    }

    /** returns the output event from this action */
    public Event getOutputEvent() {
      Event e = null;
      try {
        // Same name and IsState field as the target state's mapping input, so this output matches
        // that mapping.
        e = new Event(groupName + "." + this.stateName);
        e.addField("IsState", new Integer(1));
        e.addField("ChainEvent", new Integer(1));
      } catch (EventHeapException ex) {
        ex.printStackTrace();
      }
      return e;
    }

    public void checkAction() {
      ModelState ms = (ModelState) PatchScript.this.states.get(this.stateName);
      if (ms == null) {
        reportError("State " + this.stateName + " not defined.");
      }
    }
  } // end of class ModelGotoAction


  private class ModelSetGlobalVarAction implements ModelAction {
    private String varName;
    private Serializable varValue;
    private ArrayList outputEvents = null;
    private boolean isEquation;

    public ModelSetGlobalVarAction(ModelTrigger parent, String varName,
                                   Serializable varValue, boolean isEquation) {
      this.varName = varName;
      this.varValue = varValue;
      this.isEquation = isEquation;
    }

    public String toString() {
      return this.varName + " = " + this.varValue.toString();
    }

    public Collection getOutputEvents() {
      if (this.outputEvents == null) {
        this.outputEvents = new ArrayList();
        this.outputEvents.add(this.getOutputEvent());
      }
      return this.outputEvents;
    }

    /** returns the output event from this action */
    public Event getOutputEvent() {
      GlobalVar theVar = (GlobalVar) PatchScript.this.vars.get(this.varName);
      if (theVar == null) {
        reportError("Global variable " + this.varName + " not defined");
        return null;
      }
      String varType = theVar.type;

      if (this.isEquation) {
        String equation = (String) this.varValue;
        // varValue is replaced by the completed equation while isEquation stays true, so a second
        // call would complete the already completed text again. In this file each action's output
        // event is built only once.
        this.varValue = getCompleteEquation(varType, equation);
      }

      try {
        Event ev = Intermediary.createSetGlobalVariableEvent(PatchScript.this.groupName, varType, varName, this.varValue);
        ev.addField("ChainEvent", new Integer(1));
        return ev;
      } catch (EventHeapException ex) {
        ex.printStackTrace();
        return null;
      }
    }

    public void checkAction() {
      GlobalVar theVar = (GlobalVar) vars.get(this.varName);
      if (theVar == null) {
        reportError("Global variable " + this.varName + " not defined.");
      }
    }
  }


  /**  Converts an equation string into a complete equation,
   *   where "global.<group>." is put before all global variables,
   *   a cast to the given type is put before the equation, etc.
   */
  public String getCompleteEquation(String varType, String equation) {
    return this.scripts.getCompleteEquation(this.groupName, varType, equation);
  }

  /** gets the group name of this script */
  public String getGroupName() {
    return this.groupName;
  }

  /** @return type string for a variable
   */
  public String getTypeOfVar(String varName) {
    GlobalVar theVar = (GlobalVar) this.vars.get(varName);
    if (theVar == null) {
      return null;
    }
    return theVar.type;
  }


  public void reportError(String message) {
    this.scripts.reportError(message);
  }

  /** @return new string without white space */
  private static String removeWhiteSpace(String expression) {
    return Scripts.removeWhiteSpace(expression);
  }


  /** @return true if str contains quotation marks at most the first and last characters */
  private static boolean hasQuotes(String str) {
    return Scripts.hasQuotes(str);
  }

  /** removes quotation marks from around a String, if there are any
   */
  private static String stripQuotes(String str) {
    return Scripts.stripQuotes(str);
  }

  /**
   * Legal types are exactly the names in Tuple.fieldTypeStrings.
   */
  static boolean isLegalType(String s) {
    for (int i = 0; i < Tuple.fieldTypeStrings.length; i++) {
      if (Tuple.fieldTypeStrings[i].equals(s)) {
        return true;
      }
    }
    return false;
  }

  private boolean matchString(String expected, String altExpected, String found,
                              String prev) {
    return this.scripts.matchString(expected, altExpected, found, prev);
  }

  private boolean matchString(String expected, String found,
                              String prev) {
    return this.scripts.matchString(expected, found, prev);
  }

  private void matchString(String expected, String found) {
    matchString(expected, found, null);
  }

  private void printToConsole(String str) {
    this.scripts.printToConsole(str);
  }


  public String getResult() {
    return (this.scripts.getResult().toString());
  }

  public int getErrorsReported() {
    return scripts.getErrorsReported();
  }

  /**
   * For compilation errors
   */
  public class PatchScriptParseException extends Exception {

    public PatchScriptParseException(String msg) {
      super(msg);
    }
  }

  /** compiles the script file given on the command line */
  static public void main(String[] args) {
    // Defaults used when host or port is not given. Arguments are a file, an optional host and an
    // optional port; none or more than three prints usage.
    String host = "127.0.0.1";
    int port = EventHeap.DEFAULT_PORT;

    if (args.length > 1)
      host = args[1];
    if (args.length > 2)
      port = Integer.parseInt(args[2]);
    if (args.length <= 3 && args.length > 0) {
      File file = new File(args[0]);
      try {
        new PatchScript(file, host, port, null, true);
      } catch (FileNotFoundException ex) {
        ex.printStackTrace();
      } catch (PatchScriptParseException ppex) {
        ppex.printStackTrace();
      }
    } else {
      System.out.println("Usage: java PatchScript file.pps (host) (port)");
    }
  }
}
