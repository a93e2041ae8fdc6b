/*
 * Walks a parsed patch-script syntax tree depth-first and builds the patch panel model held in a
 * PatchScript2. It fills in the group name, timers, global variables, event fields, states with
 * their triggers, and the actions inside each "on" block. Event definitions, state definitions and
 * if statements are passed to processor objects that receive this traversal; switch statements are
 * handled here. Three stacks carry context from in-callbacks to the matching out-callbacks:
 * currentScope records the kind of block that is open, objectStack holds the model object being
 * built plus pending values, and switchNameStack names the active switch. Because out-callbacks
 * pop what child callbacks pushed, the handlers depend on children being visited between a node's
 * in and out hooks, in document order.
 */
package iwork.patchpanel.manager.script;

import iwork.eheap2.EventHeapException;
import iwork.eheap2.Tuple;
import iwork.patchpanel.Converter;
import iwork.patchpanel.GlobalVar;
import iwork.patchpanel.MyEvaluator;
import iwork.patchpanel.UnsolvableVariableException;
import iwork.patchpanel.manager.SimpleItem;
import iwork.patchpanel.manager.script.analysis.DepthFirstAdapter;
import iwork.patchpanel.manager.script.node.AActionDefLine;
import iwork.patchpanel.manager.script.node.ACancelStatement;
import iwork.patchpanel.manager.script.node.ACaseExpSwitchLabel;
import iwork.patchpanel.manager.script.node.AConstExpCaseExpression;
import iwork.patchpanel.manager.script.node.ADefaultSwitchLabel;
import iwork.patchpanel.manager.script.node.AElseBlock;
import iwork.patchpanel.manager.script.node.AElseIfOrElsePart;
import iwork.patchpanel.manager.script.node.AEventDefLine;
import iwork.patchpanel.manager.script.node.AExclExclRange;
import iwork.patchpanel.manager.script.node.AExclInclRange;
import iwork.patchpanel.manager.script.node.AFieldDefLine;
import iwork.patchpanel.manager.script.node.AFieldTemplateDef;
import iwork.patchpanel.manager.script.node.AGotoStatement;
import iwork.patchpanel.manager.script.node.AIfElseStatement;
import iwork.patchpanel.manager.script.node.AInclExclRange;
import iwork.patchpanel.manager.script.node.AInclInclRange;
import iwork.patchpanel.manager.script.node.ALhs;
import iwork.patchpanel.manager.script.node.ALiteralSetStatement;
import iwork.patchpanel.manager.script.node.ANameWithSpace;
import iwork.patchpanel.manager.script.node.ANameWithoutSpace;
import iwork.patchpanel.manager.script.node.ANospaceGroupname;
import iwork.patchpanel.manager.script.node.ARangeConstantExpression;
import iwork.patchpanel.manager.script.node.ARhsVar;
import iwork.patchpanel.manager.script.node.ASendStatement;
import iwork.patchpanel.manager.script.node.AStateDefLine;
import iwork.patchpanel.manager.script.node.ASwitchBlockStatementGroup;
import iwork.patchpanel.manager.script.node.ASwitchStatement;
import iwork.patchpanel.manager.script.node.AThenBlock;
import iwork.patchpanel.manager.script.node.ATimerVarDefLine;
import iwork.patchpanel.manager.script.node.AValExpressionWithTemplateVal;
import iwork.patchpanel.manager.script.node.AVarVarDefLine;
import iwork.patchpanel.manager.script.node.AVariableSetStatement;
import iwork.patchpanel.manager.script.node.AWithspaceGroupname;
import iwork.patchpanel.manager.script.node.Token;

import java.io.Serializable;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Stack;

/**
 * Overrides the in/out hooks of the depth-first visitor for the node kinds that carry model
 * information; every other node just passes through to its children.
 */
public class PatchScriptTraversal extends DepthFirstAdapter {
	
	/**
	 * When set, prints console diagnostics if the top of objectStack is not the type a handler
	 * expects.
	 */
	private static boolean DEBUG = true;
	/**
	 * When set, echoes timers, variable definitions, sends, timer sets and cancels to the console
	 * as they are processed.
	 */
	private static boolean VERBOSE = false;

	/**
	 * Markers pushed onto currentScope; they are compared with equals, so their integer values,
	 * not their identity, decide which branch processVarDefinition takes.
	 */
	static Integer SCOPE_GLOBAL = new Integer(0);
	static Integer SCOPE_EVENT_DEF = new Integer(1);
	static Integer SCOPE_STATE_DEF = new Integer(2);
	static Integer SCOPE_ACTION_DEF = new Integer(3);
	static Integer SCOPE_STATE_EVENT_DEF = new Integer(4);

	// records the structure of the generated patch panel config
	private PatchScript2 mPatchScript;

	// stack that keeps track of which scope the program is in. 
	// this stack holds only Integer objects, defined above
	Stack currentScope;
	
	// maintains the objects that have been created. 
	// includes ModelTrigger, TriggerTable, field values, etc..
	Stack objectStack;
	
	// records the names of switch statements.
	// there is one name for each switch statement.
	// top of stack is current name.
	Stack switchNameStack;
	
	// counter increments between switch statements.
	// to generate unique names for table triggers
	private static int switchStmtCounter = 0;
	
	// caches all test cases (in case of a switch statement)
	// maps: case name -> case cond
	private Hashtable allTestCases;
	
	// records the number of cases within a certain switch statments.
	private int caseCounter;

	// the test cases and case counter of each enclosing switch statement
	private Stack outerTestCases = new Stack();
	
	// holds the case condition. leaf node in bntf
	private ConditionExpr caseCond = null; 
	
	/**
	 * Each processor is given this traversal, through which it can reach the package-visible
	 * stacks and the switch name while handling its node kinds.
	 */
	private StateDefProcessor stateProcessor;
	private EventDefProcessor eventProcessor;
	private IfStmtProcessor ifProcessor;

	/**
	 * The global scope marker is pushed first, so currentScope.peek() has a value at top level.
	 * objectStack starts empty, so a handler that peeks at it before anything has been pushed
	 * throws EmptyStackException.
	 */
	public PatchScriptTraversal(PatchScript2 iPatchScript) {
		mPatchScript = iPatchScript;
		currentScope = new Stack();
		objectStack = new Stack();
		switchNameStack = new Stack();
		currentScope.push(SCOPE_GLOBAL);
		stateProcessor = new StateDefProcessor(iPatchScript, this);
		eventProcessor = new EventDefProcessor(iPatchScript, this);
		ifProcessor = new IfStmtProcessor(iPatchScript, this);
	}

	/**
	 * An unquoted group name is used as is, apart from trimming.
	 */
	public void inANospaceGroupname(ANospaceGroupname node) {
		mPatchScript.setGroupName( node.toString().trim());
	}

	public void outANospaceGroupname(ANospaceGroupname node) {}

	/**
	 * A quoted group name loses its first and last character, so the text "lab" with its quotes
	 * becomes lab; blanks inside the quotes are kept.
	 */
	public void inAWithspaceGroupname(AWithspaceGroupname node) {
		String name = node.toString().trim();
		// Drops the quotes: the first and the last character.
		name= name.substring(1, name.length()-1);
		mPatchScript.setGroupName(name);
	}
	
	// event definitions are handled by the event processor
	public void inAEventDefLine(AEventDefLine node){
		eventProcessor.inAEventDefLine(node);
	}
	
	public void outAEventDefLine(AEventDefLine node) {
		eventProcessor.outAEventDefLine(node);
	}

	// reacts on: state NAME;
	public void inAStateDefLine(AStateDefLine node) {
		stateProcessor.inAStateDefLine(node);
	}

	public void outAStateDefLine(AStateDefLine node){
		stateProcessor.outAStateDefLine(node);
	}

	// react on: on NAME do
	public void inAActionDefLine(AActionDefLine node) {
		// The scope is pushed before the trigger is resolved, so outAActionDefLine's pop matches
		// it even when the name is unknown.
		currentScope.push(SCOPE_ACTION_DEF);
		String triggerName = node.getActionType().toString().trim();
		ModelTrigger mt = null;
		// The kind of trigger is decided in a fixed order: a timer with that name, then the
		// literal word enter, then a defined event. A timer named enter therefore yields a timer
		// trigger, not an enter trigger.
		if ( mPatchScript.getTimer(triggerName) != null) {
			mt = new ModelTimerTrigger(triggerName, mPatchScript); 
		} else if (triggerName.equals("enter")) {
			mt = new ModelEnterTrigger(triggerName, mPatchScript);
		} else if (mPatchScript.getEvent(triggerName) != null) {
			mt = new ModelEventTrigger(triggerName, mPatchScript);
		}
		if (mt == null) {
			mPatchScript.reportError( triggerName + " has not yet been defined in the script.  [" + lineOfInterest + "," + posOfInterest+ "]");
		} else {
			// The trigger is attached to a state only when a ModelState is directly on top; either
			// way it is pushed, so the statements of the block find it as their container.
			if (objectStack.peek() instanceof ModelState) {
				ModelState ms = (ModelState) objectStack.peek();
				ms.addTrigger(mt);
			} else {
				if (DEBUG) {
					System.out.println("ModelState not on stack.");
					System.out.println("\t" + objectStack.peek().getClass().getName());
				}
			}
			// push mt on objectStack
			objectStack.push(mt);
		}
	}
	
	public void outAActionDefLine(AActionDefLine node) {
		// The pop is guarded because the in-callback pushes nothing when the trigger name was not
		// defined.
		if (objectStack.peek() instanceof ActionContainer) {
			objectStack.pop();
		}
		currentScope.pop();
	}
	
	
	public void outATimerVarDefLine(ATimerVarDefLine node) {
		String timerName = node.getTimerName().toString().trim();
		// The timer is registered only if no timer, global variable or event already uses the
		// name; nameIsFree reports the clash itself.
		if ( nameIsFree(this, timerName)) {
			if (VERBOSE) {
				System.out.println("Timer: " + timerName );
			}
			mPatchScript.addTimer(timerName);	
		} 
	}
	
	public void inAFieldDefLine(AFieldDefLine node) {
		
	}
	
	public void outAFieldDefLine(AFieldDefLine node){
		// The stack is expected to hold, from the top down: the value string pushed by
		// outAValExpressionWithTemplateVal, an optional FormalValue or VirtualValue pushed by
		// outAFieldTemplateDef, and the SimpleItem being defined. The items are popped in that
		// order.
		String valExpression = (String) objectStack.pop();
		AbstractFieldValue templateObj = null;
		
		if (objectStack.peek() instanceof FormalValue || objectStack.peek() instanceof VirtualValue) {
			templateObj = (AbstractFieldValue) objectStack.pop();
		}
		
		if (objectStack.peek() instanceof SimpleItem) {
			SimpleItem item = (SimpleItem) objectStack.peek();
			ALhs lhs = ((ALhs)node.getLhs());
			String fieldType = lhs.getType().toString().trim();
			String fieldName = lhs.getFieldName().toString().trim();
			// A quoted field name is stored without its quotes.
			if (fieldName.startsWith("\"") && fieldName.endsWith("\"")) {
				fieldName = EscapeUtil.stripOffQuotes(fieldName);
			}
			
			Serializable postValue = getValueOfExpression(valExpression, fieldType);
			
			
			// An equation string beginning with "=(" is evaluated once here. If it has no
			// variables and yields something other than another equation, the constant replaces
			// it; otherwise the original equation text is kept.
			if (postValue instanceof String && ((String) postValue).startsWith("=(")) {
				try {
					MyEvaluator evaluator = new MyEvaluator( (String)  postValue);
					
					// try to evaluate the expression to a constant value
					Object fieldRes = evaluator.evaluateVarFreeExpression();
					System.out.println("Result " + fieldRes);
					
					boolean resIsAEq = fieldRes instanceof String && ( (String) fieldRes).startsWith("=(");
					if (!resIsAEq) {
						postValue = ( Serializable) fieldRes;
					}
				} catch (UnsolvableVariableException exp) {
					// nope -- stay as you are
				} catch (MyEvaluator.EvaluatorException exp) {
					//  nope -- stay as you are
				} catch (ClassCastException exp) {
					System.out.println(  this.getClass().getName() + " outAFieldDefLine: cannot cast field value to serializable");
				}
			}
			
			Serializable templateValue = null;
			// Without a FORMAL or VIRTUAL modifier, the template value equals the post value; with
			// one, the marker object becomes the template value while the post value stays as
			// parsed.
			if (templateObj == null) {
				templateValue = postValue;
			} else {
				templateValue = (Serializable) templateObj;
			}
			// Any failure while adding the field becomes a reported error with the current
			// position, and the traversal carries on with the next line.
			try {
				mPatchScript.addFieldToEvent(item, fieldName, fieldType, postValue, templateValue);
			} catch (Exception exp) {
				mPatchScript.reportError(exp.toString() + "at [" + lineOfInterest + "," + posOfInterest + "]");
			}
			
		} else {
			// By this point the value string and any modifier have already been popped, so the
			// stack is left as it was before the field line.
			String msg = "No event defined although fields are being defined." + "[" + lineOfInterest + "," + posOfInterest + "]";
			msg += "\n There must be an error in the grammar. ";
			mPatchScript.reportError(msg);
			System.out.println(objectStack.peek().getClass().getName());
		}
		
	}
	
	public void outAValExpressionWithTemplateVal(AValExpressionWithTemplateVal node){
		// The trimmed text loses its first and last character and is trimmed again; a
		// five-character text such as (42) is pushed as 42.
		String valueExpression = node.getValExpression().toString().trim();
		valueExpression = valueExpression.substring(1, valueExpression.length()-1).trim();
		objectStack.push(valueExpression );
	}
	
	/* implements modifiers of the form
	 *      <<FORMAL>>   or <<VIRTUAL>>
	 */
	public void outAFieldTemplateDef(AFieldTemplateDef node) {
		String templateStr = node.getFieldTemplateType().toString().trim();
		// The keyword match ignores case. Any other word pushes nothing, so outAFieldDefLine then
		// sees no modifier below the value.
		if (templateStr.equalsIgnoreCase("FORMAL")) {
			objectStack.push(new FormalValue());
		} else if (templateStr.equalsIgnoreCase("VIRTUAL") ) {
			objectStack.push(new VirtualValue());
		}
	}
	
	/*
	 * PRECONDITION:
	 * 		VarVarDefLine handles three cases:
	 * 			1. assignment in the global section
	 * 			2. assignment at state level
	 * 			3. assignment in a on-block
	 * 		All assignements must be of the form:
	 * 			LHS = RHS
	 * 			where LHS is a VARIABLE
	 * 
	 * FUNCTION
	 * 		hand over to more specific assignment handler
	 */
	public void outAVarVarDefLine(AVarVarDefLine node) {
		// A left-hand side without a type, such as x = 5, is an assignment to an existing
		// variable; one with a type, such as int x = 5, defines a new variable.
		if ( ((ALhs) node.getLhs()).getType() == null ) 
			processAssignment(node);
		else 
			processVarDefinition(node);
		
	}
	
	/*
	 * FUNCTION:
	 * 		adds a ModelSetGlobalVarAction to the action container
	 * 		on top of the object stack
	 */
	protected void processAssignment(AVarVarDefLine node) {
		// The value is converted using the type recorded when the variable was defined. The action
		// is added only if an ActionContainer is on top of objectStack; otherwise the assignment
		// is dropped without an error.
		String varName =  ((ALhs)node.getLhs()).getFieldName().toString();
		varName  = varName.trim();
		// A quoted name is looked up without its quotes, as processVarDefinition stores it.
		if (varName.startsWith("\"") && varName.endsWith("\"") ) {
			varName = varName.substring(1, varName.length()-1).trim();
		}
		GlobalVar gvar =  mPatchScript.getGlobalVar(varName);
		if ( gvar == null ) {
			mPatchScript.reportError("Variable " + varName + " at [" + lineOfInterest + "," + posOfInterest + "] is not defined.");
		} else {
			String varStr = ((ARhsVar) node.getRhsVar()).toString().trim();
			String varType = gvar.type;
			if (objectStack.peek() instanceof ActionContainer) {
				ActionContainer mt = (ActionContainer) objectStack.peek();
				Serializable valObj = getValueOfExpression( varStr, varType);
				mt.addAction(new ModelSetGlobalVarAction( varName, valObj, false, mPatchScript));
			}
		}
	}
	
	protected void processVarDefinition(AVarVarDefLine node) {
		String varType =  ((ALhs)node.getLhs()).getType().toString(); 
		varType = varType.trim();
		// The type must match one of Tuple.fieldTypeStrings exactly, including case.
		if (! isLegalType(varType) ) {
			mPatchScript.reportError(varType + " is not supported yet.\n");
		} else {
			String varName =  ((ALhs)node.getLhs()).getFieldName().toString();
			varName  = varName.trim();
			if (varName.startsWith("\"") && varName.endsWith("\"") ) {
				varName = varName.substring(1, varName.length()-1).trim();
			}
			// Definitions at global level and at state level both create global variables, and a
			// second definition of the same name is reported as an error rather than replacing the
			// first.
			if ( currentScope.peek().equals(SCOPE_GLOBAL) || currentScope.peek().equals(SCOPE_STATE_DEF)) {
				// global scope
				boolean exists = mPatchScript.getGlobalVar(varName) != null;
				if (exists) {
					mPatchScript.reportError("Redefinition of variable: " + varName + " at [" + lineOfInterest + "," + posOfInterest + "]");
				} else {
					String valStr =( (ARhsVar)node.getRhsVar() ).toString().trim();
					
					Serializable valObj = getValueOfExpression(valStr, varType);
						
					if (VERBOSE) {
						System.out.println("<group:" + mPatchScript.getGroupName()  + "><name:" + varName + "><type:" + varType + "><val:" + valObj + ">");
					}
					// The value is stored through toString, so a FORMAL value is stored as the
					// text (formal value).
					GlobalVar gvar = new GlobalVar(mPatchScript.getGroupName(), 
							varName , 
							varType , 
							valObj .toString() );
					mPatchScript.addGlobalVar(varName, gvar );
				}
			} else {
				// Inside event definitions typed lines are parsed as field definitions, so this
				// branch only prints a console note. Inside an on-block, definitions are rejected.
				if (currentScope.peek().equals(SCOPE_EVENT_DEF) || currentScope.peek().equals(SCOPE_STATE_EVENT_DEF)) {
					// field definitions are handled by outAFieldDefLine
					System.out.println("If this line ever occurs, then sth is wrong with the grammar; as there is a  outAFieldDefLine()- method");
				} else  if (currentScope.peek().equals(SCOPE_ACTION_DEF)) {
					// definition in action scope
					mPatchScript.reportError("Cannot define a variable inside a on-block, try it at a higher level: " + varName);
				}
			}
		}
	}
	
	protected void processFieldDefinition(AVarVarDefLine node) {
	}

	/**
	 * The text is trimmed, stripped of quotes, trimmed again and unescaped, and then classified.
	 * FORMAL and VIRTUAL, in any case, become marker objects; a number known to getNumber is
	 * converted to varType by Converter; anything else is handed to getCompleteEquation. Because
	 * quotes come off first, a quoted "formal" is also read as the FORMAL keyword.
	 */
	protected Serializable getValueOfExpression(String valStr, String varType) {
		Serializable res = null;
		valStr = valStr.trim();
		
		valStr = EscapeUtil.stripOffQuotes(valStr);
		valStr = valStr.trim();			
		valStr = EscapeUtil.unescape(valStr);
		
		if (valStr.equalsIgnoreCase("FORMAL")) {
			res = new FormalValue(); 
		} else if (valStr.equalsIgnoreCase("VIRTUAL")) {
			res = new VirtualValue();
		} else if (mPatchScript.getNumber(valStr) != null) {
			res = (Serializable) Converter.convertTo(mPatchScript.getNumber(valStr), varType.trim());
		} else { 
			res =  mPatchScript.getCompleteEquation(varType, valStr);
		}
		return res;
	}

	public void outAGotoStatement(AGotoStatement node) {
		String stateName = node.getStateName().toString().trim();
		ActionContainer mt = getActionContainerFromStack();
		if (mt != null) {
			// A goto to a state not yet defined creates and registers that state on the spot and
			// issues only a warning, so forward references to states are accepted.
			if ( mPatchScript.getState(stateName) == null) {
				ModelState ms = new ModelState(stateName, mPatchScript);
				mPatchScript.addState(stateName, ms);
				mPatchScript.reportWarning("State " + stateName + " used prior definition at [" + lineOfInterest + "," + posOfInterest + "]. ");
			}
			ModelGotoAction msa = 
				new ModelGotoAction(stateName, mPatchScript);
			mt.addAction(msa );
		}
	}
	
	public void outASendStatement(ASendStatement node){
		String eventName = node.getEventName().toString().trim();
		if (VERBOSE) {
			System.out.println("Send " + eventName );
		}
		ActionContainer mt = getActionContainerFromStack();
		if (mt != null) {
			// Unlike goto, an unknown event is not created: it is reported and no send action is
			// added.
			if (mPatchScript.getEvent(eventName) == null) {
				mPatchScript.reportError("Event " + eventName + " at [" + lineOfInterest + "," + posOfInterest + "] not defined.");
			} else {
				ModelSendAction msa = new ModelSendAction(eventName, mPatchScript);
				mt.addAction(msa);
			}
		}
	}
	
	/* special case: the timer is set to an integer */
	public void outALiteralSetStatement(ALiteralSetStatement node) {
		String timerName = node.getTimerName().toString().trim();
		if (VERBOSE) {
			System.out.println("Set timer " + timerName);
		}
		ActionContainer mt = getActionContainerFromStack();
		if (mt != null) {
			if (mPatchScript.getTimer(timerName) == null) {
				mPatchScript.reportError("Timer " + timerName  + " at [" + lineOfInterest + "," + posOfInterest + "] not defined.");
			} else {
				String timerDelayStr = node.getIntegerLiteral().toString().trim();
				int timerDelay = 0;
				try {
					// Parsing can still fail for a literal the grammar accepts; for example,
					// 99999999999 is outside the int range and is reported instead of being added.
					timerDelay = Integer.parseInt(timerDelayStr);
					ModelSetTimerAction msta = 
						new ModelSetTimerAction(timerName, timerDelay, mPatchScript);
					mt.addAction(msta);
				} catch (NumberFormatException nexp) {
					mPatchScript.reportError(timerDelayStr + " not a number. " + "[" + lineOfInterest + "," + posOfInterest + "]");
				}
			}
			
		}
	}
	
	/* general case: the set statement references a variable */
	public void outAVariableSetStatement(AVariableSetStatement node) {
		// A timer set from a variable is always reported as an error and adds no action.
		mPatchScript.reportError("Setting a timer to a variable at [" + lineOfInterest + "," + posOfInterest + "] is not supported yet.");
		System.out.println("Dont't think that Patch Panel can handle this either since. Constrcutor looks like this: ModelSetTimerAction(String, int)");
	}
	
	public void outACancelStatement(ACancelStatement node) {
		String timerName = node.getTimerName().toString().trim();
		if (VERBOSE) {
			System.out.println("Cancel timer " + timerName);
		}
		ActionContainer mt = getActionContainerFromStack();
		if (mt != null) {
			// The cancel action is added only for a timer defined earlier in the script.
			if (mPatchScript.getTimer(timerName) == null) {
				mPatchScript.reportError("Timer " + timerName  + " at [" + lineOfInterest + "," + posOfInterest + "] not defined.");
			} else {
				System.out.println("Attach cancel timer to mt");
				ModelCancelTimerAction mcta = 
					new ModelCancelTimerAction(timerName, mPatchScript);
				mt.addAction(mcta);
			}
			
		}
	}

	/*
	 * PRECONDITION: Some method must have added an ActionContainer to the objectStack
	 * FUNCTION:
	 * 		Checks whether the top of the objectStack is an ActionContainer. If not,
	 * 		prints a debug message.
	 * RETURN:
	 * 		the ActionContainer on top of the stack -- null otherwise
	 */
	public ActionContainer getActionContainerFromStack() {
		// Returns null when the top is some other object. An empty objectStack makes peek throw
		// EmptyStackException instead.
		if ( objectStack.peek() instanceof ActionContainer ) {
			return (ActionContainer) objectStack.peek();
		} else {
			if (DEBUG) {
				System.out.println("No model trigger on the stack!");
				System.out.println(objectStack.peek().getClass().getName());
			}
		}
		return null;
	}

	/**
	 * If statements, their then and else blocks and else-if parts are entirely handled by
	 * ifProcessor, which receives the same nodes.
	 */
	public void inAIfElseStatement(AIfElseStatement node) { ifProcessor.inAIfElseStatement(node); }
	public void outAIfElseStatement(AIfElseStatement node) { ifProcessor.outAIfElseStatement(node); }
	public void inAThenBlock(AThenBlock node) { ifProcessor.inAThenBlock(node); }
	public void outAThenBlock(AThenBlock node) { ifProcessor.outAThenBlock(node); }
	public void inAElseBlock(AElseBlock node) { ifProcessor.inAElseBlock(node); }
	public void outAElseBlock(AElseBlock node) { ifProcessor.outAElseBlock(node); }
	public void outAElseIfOrElsePart(AElseIfOrElsePart node) { ifProcessor.outAElseIfOrElsePart(node); }
	
	
	
	// --------------------------------------------- switch statements ---------------------------------
	
	/* returns the unique identifyer of the current switch statement */	
	public String getSwitchName() {
		// Reports an error and returns null when no switch is open; per the message, both switch
		// and if handling ask for this name.
		try {
			return (String) switchNameStack.peek();
		} catch (EmptyStackException esexp) {
			mPatchScript.reportError("Cannot deliver a name for a switch (used by switch or if statements) at [" + lineOfInterest + "," + posOfInterest + "]");
			return null;
		}
	}
	
	public void inASwitchStatement(ASwitchStatement node) {
	
		String switchType = node.getType().toString().trim();
		
		// The counter is static, so names such as switchStmt0 and switchStmt1 are unique across
		// every traversal in the same JVM and are not restarted for a new script.
		String switchName = "switchStmt" + switchStmtCounter;
		switchStmtCounter++;
		
		switchNameStack.push(switchName);


		// The table becomes the top of objectStack, so statements under the case labels add their
		// actions to it, and it forwards them to the case triggers.
		TriggerTable table = new TriggerTable( switchName, switchType);

		objectStack.push(table);
		
		// Each switch restarts case numbering at Test0 and starts with an empty test-case map; an
		// enclosing switch gets its own back when this one ends.
		outerTestCases.push(new Object[] { allTestCases, new Integer(caseCounter) });
		caseCounter = 0;
		allTestCases = new Hashtable();


		// Clearing the pending condition keeps a range from an earlier label from leaking into
		// this switch's first case.
		caseCond = null;
	}

	public void outASwitchStatement(ASwitchStatement node) {

		
		// The table is popped first so that the container below it, such as the trigger of the
		// enclosing on-block, receives the switch action.
		if (objectStack.peek() instanceof TriggerTable) {
			objectStack.pop();
		} else {
			System.out.println("Expected triggertable not on stack?!");
		}

		String switchType = node.getType().toString().trim();
		String lhsOfTest = node.getExpression().toString().trim();
		// The tested expression loses its first and last character; for example, (temp) becomes
		// temp.
		lhsOfTest = lhsOfTest.substring(1, lhsOfTest.length()-1);
		ActionContainer mt = getActionContainerFromStack();
		if (mt != null) {
			String switchName = (String) switchNameStack.peek();
			ModelSwitchAction switchTestAction = new ModelSwitchAction(
					switchName, lhsOfTest, 
					switchType, mPatchScript);
			mt.addAction(switchTestAction);
			// Test cases are copied in Hashtable key order, which is unspecified, not in the order
			// the labels appeared.
			Enumeration e = allTestCases.keys();
			while (e.hasMoreElements()) {
				String caseName = (String) e.nextElement();
				switchTestAction.addTestCase(caseName, (ConditionExpr) allTestCases.get(caseName));
			}		
		}
		// The name and the enclosing switch's cases and counter are restored even when no
		// container was found, so nesting stays balanced.
		switchNameStack.pop();
		Object[] outer = (Object[]) outerTestCases.pop();
		allTestCases = (Hashtable) outer[0];
		caseCounter = ((Integer) outer[1]).intValue();
	}
	
	public void outACaseExpSwitchLabel(ACaseExpSwitchLabel node) {

		// A range label has already been visited by outARangeConstantExpression, which set
		// caseCond. Otherwise the label text becomes a ConditionValue. A constant range whose
		// caseCond is somehow unset gets no condition at all.
		if (objectStack.peek() instanceof TriggerTable) {
			TriggerTable tb = (TriggerTable)objectStack.peek();
			String switchName = tb.getSwitchName();
			String caseValueStr = node.getCaseExpression().toString().trim();

			if (caseCond == null) {
				if (node.getCaseExpression() instanceof AConstExpCaseExpression) {
					AConstExpCaseExpression e = (AConstExpCaseExpression) node.getCaseExpression();						
					if (! ( e.getConstantExpression() instanceof ARangeConstantExpression)) 
						caseCond = new ConditionValue(caseValueStr);					
				} else  {
					caseCond = new ConditionValue(caseValueStr);
				}
			} 
			
			// Triggers are looked up by switch name and label text. Within one switch, a repeated
			// label such as a second case 1 reuses the first trigger (Test0, say) and adds no
			// second test.
			ModelCaseTrigger caseTrigger  = 
				mPatchScript.getCaseTrigger(switchName, caseValueStr);

			if (caseTrigger == null) {
				// create a new unique name for the test		
				String caseName = "Test" + caseCounter;
				caseCounter++;
				caseTrigger = new ModelCaseTrigger(switchName, caseName, caseValueStr, mPatchScript);
				mPatchScript.addCaseTrigger(switchName, caseValueStr, caseTrigger);
				
				// A condition is recorded only for a newly created trigger; for a reused one it is
				// discarded.
				if (caseCond != null) {
					allTestCases.put( caseName, caseCond);
				}
			} 
			// Several labels before one statement group all enter the table, so each action in
			// that group goes to every one of their triggers.
			tb.addTrigger(caseValueStr, caseTrigger);
			caseCond = null;
		}
	}
	
	public void outARangeConstantExpression(ARangeConstantExpression node) {
		Number lowerBound = null;
		Number upperBound = null;
		String lowStr = "";
		String upStr = "";
		// The node type decides which end is inclusive: Excl or Incl describes the lower bound
		// first, then the upper bound.
		if (node.getRange() instanceof AExclExclRange) {
			lowStr = ((AExclExclRange) node.getRange()).getLowerbound().toString().trim();
			upStr = ((AExclExclRange)node.getRange()).getUpperbound().toString().trim();
		} else if (node.getRange() instanceof AExclInclRange) {
			lowStr = ((AExclInclRange)node.getRange()).getLowerbound().toString().trim();
			upStr = ((AExclInclRange)node.getRange()).getUpperbound().toString().trim();				
		} else if (node.getRange() instanceof AInclExclRange) {
			lowStr = ((AInclExclRange)node.getRange()).getLowerbound().toString().trim();
			upStr = ((AInclExclRange)node.getRange()).getUpperbound().toString().trim();				
		} else if (node.getRange() instanceof AInclInclRange) {
			lowStr = ( (AInclInclRange)node.getRange()).getLowerbound().toString().trim();
			upStr = ( (AInclInclRange)node.getRange()).getUpperbound().toString().trim();				
		}

		// Bounds are read through getNumber. An unparsable bound is reported, upper bound first,
		// and the ConditionRange below is built with null in its place.
		lowerBound = mPatchScript.getNumber(lowStr);
		upperBound = mPatchScript.getNumber(upStr);
	
		if (upperBound == null) {
			mPatchScript.reportError("Cannot parse " + upStr + ". Integer or float expected at [" + lineOfInterest + "," + posOfInterest + "]" );
		}
		if ( lowerBound == null) {
			mPatchScript.reportError("Cannot parse " + lowStr + ". Integer or float expected at [" + lineOfInterest + "," + posOfInterest + "]");
		}
		
		// The boolean after each bound is true on an Incl side; for example, an InclExcl range
		// from 1 to 5 yields ConditionRange(1, true, 5, false).
		if (node.getRange() instanceof AExclExclRange) {
			caseCond = new ConditionRange(lowerBound, false, upperBound, false);
		} else if (node.getRange() instanceof AExclInclRange) {
			caseCond = new ConditionRange(lowerBound, false, upperBound, true);
			
		} else if (node.getRange() instanceof AInclExclRange) {
			caseCond = new ConditionRange(lowerBound, true, upperBound, false);
		
		} else if (node.getRange() instanceof AInclInclRange) {
			caseCond = new ConditionRange(lowerBound, true, upperBound, true);
		}
	}
	
	public void outADefaultSwitchLabel(ADefaultSwitchLabel node) {
		String msg = "default case is not supported yet.\n" ;
		msg += "Trigger is constrcuted like this: new ModelCaseTrigger(switchName, switchType, caseValue);\n";
		msg += "To implement a default trigger, we have to create trigger that executes, no matter what the result of the test is.\n";
		msg += "That means that the patch panel has to be modified to implement this feature.";
		msg += "A work around is to write this default block out side the switch block.";
				
		// No trigger is created for a default label. If it is the only label of its group, the
		// table stays empty and the group's actions reach no trigger.
		mPatchScript.reportError(msg);
		
	}

	/**
	 *  clears the current table
	 */
	public void outASwitchBlockStatementGroup(ASwitchBlockStatementGroup node) {	
		// Clearing ends the link between this group's labels and later statements; the case
		// triggers remain registered in mPatchScript and keep their actions.
		if (objectStack.peek() instanceof TriggerTable) {
			TriggerTable tb = (TriggerTable) objectStack.peek();
			tb.clear();
		}
	}
	
	
	
	
	
	// ----------------------------------------------- Naming and position of interest --------------------------------
	private String strippedName="";

	/**
	 * Each name token moves the remembered position, so messages quote the location of the most
	 * recently entered name, not necessarily the exact token that caused the message.
	 */
	public void inANameWithoutSpace(ANameWithoutSpace node) {
		updatePosition(node.getStringNormal());
	}

	/**
	 * For a quoted name, the text without quotes is also kept in strippedName.
	 */
	public void inANameWithSpace(ANameWithSpace node) {
		updatePosition(node.getStringLiteral());
		
		String text =  node.getStringLiteral().getText();
		if (text.startsWith("\"") && text.endsWith("\"")) {
			strippedName = text.substring(1, text.length()-1).trim();
		}
	}

	/**
	 * Line and column of the last name token seen; both stay 0 until a name is entered.
	 */
	private int lineOfInterest = 0;
	private int posOfInterest = 0;

	private void updatePosition(Token t) {
		lineOfInterest = t.getLine();
		posOfInterest = t.getPos();

	}

	/**
	 * Exposed so the processors can quote the same position in their own messages.
	 */
	public int getLineOfInterest() {
		return lineOfInterest;
	}

	public int getPosOfInterest() {
		return posOfInterest;
	}



	// ---------------------------------------- inner classes and auxiliary methods ---------------------------------
	
	/* 
	 * UTILITY-METHOD: checks wether the given name is already used
	 * 
	 */
	public static boolean nameIsFree(PatchScriptTraversal iParent, String name) {
		boolean res = true;
		String msg="";
		if (iParent.mPatchScript.getTimer( name) != null) {
			msg = name + " already used as a timer";
			res = false;
		} else if (iParent.mPatchScript.getGlobalVar(name) != null) {
			msg = name + " already used as a global variable";
			res = false;			
		} else if (iParent.mPatchScript.getEvent(name) != null) {
			msg = name + " already used as the name of a event";
			res = false;
		} 
		if (! res) {
			iParent.mPatchScript.reportError(msg + " at [" + iParent.lineOfInterest  + "," + iParent.posOfInterest + "]");
		} 		
		return res;
	}
	
	// returns true if the given string is a legal type
	private static boolean isLegalType(String s) {
		// A linear, case-sensitive search over the type names known to Tuple.
		for(int i = 0; i < Tuple.fieldTypeStrings.length; i++) {
			if (Tuple.fieldTypeStrings[i].equals(s)) {
				return true;
			}
		}
		return false;
	}
	
	public static void addField(	Tuple eventNew,
			String fieldName, 
			String fieldType, 
			String postValue, 
			String templateValue) throws EventHeapException 
	{
		// An existing field is left untouched; replaceField, by contrast, does no existence check
		// before adding the field and setting both values.
		if (! eventNew.fieldExists(fieldName)) {		
			replaceField(eventNew, fieldName, fieldType, postValue, templateValue);
		}
	}
	
	public static void replaceField(	Tuple eventNew,
										String fieldName, 
										String fieldType, 
										String postValue, 
										String templateValue) throws EventHeapException {
		// The post value and template value are set as strings after the field is declared, in
		// that order.
		eventNew.addField(fieldName, fieldType, 1, 1);
		eventNew.setPostValueString(fieldName, postValue);
		eventNew.setTemplateValueString(fieldName, templateValue);
	}
	
	public boolean VERBOSE() {
		// Verbose output is on if either this class's flag or the script's own setting is on.
		return VERBOSE || mPatchScript.VERBOSE();
	}
		
	/**
	 * An ActionContainer standing for the current statement group of a switch. It maps label text
	 * to case triggers and is emptied after each group.
	 */
	class TriggerTable implements ActionContainer {		
		private String mSwitchName;
		private Hashtable mTable;
		private String mSwitchType;
		
		public TriggerTable(String iSwitchName, String iSwitchType) {
			mSwitchName = iSwitchName;
			mSwitchType = iSwitchType;
			mTable = new Hashtable();
		}
		
		public void addTrigger(String caseValue, ModelCaseTrigger trigger) {
			// A label text that appears twice in one group keeps a single entry, the later
			// trigger.
			mTable.put(caseValue, trigger);
		}
		
		public ModelCaseTrigger getTrigger(String caseValue) {
			return (ModelCaseTrigger) mTable.get(caseValue);
		}
		
		public String getSwitchName() {
			return mSwitchName;
		}
		
		public String getSwitchType() {
			return mSwitchType;
		}
		
		public void clear() {
			mTable.clear();
		}
		
		/* hand over addAction to all ModelCaseTrigger objects */
		public void addAction(ModelAction ma) {
			// The same ModelAction instance is handed to every trigger in the table, so those
			// triggers share one action object.
			Iterator i = mTable.values().iterator();
			while(i.hasNext()) {
				ModelCaseTrigger mct = (ModelCaseTrigger) i.next();
				mct.addAction(ma);
			}
		}
	}
	
	/*
	 * Value for formal fields.
	 */
	public static class FormalValue implements AbstractFieldValue, Serializable{		
		/**
		 * Returns Tuple.FORMAL for formal values and Tuple.VIRTUAL for virtual values, which tells
		 * the two kinds apart.
		 */
		public int getIntValue() {
			return Tuple.FORMAL;
		}
		
		public String toString() {
			return "(formal value)";
		}		
	}
	
	/*
	 * Value for virtual fields.
	 */
	public static class VirtualValue implements AbstractFieldValue, Serializable {
		/**
		 * Mirrors FormalValue, returning Tuple.VIRTUAL instead, so code that checks getIntValue
		 * can tell virtual fields from formal ones.
		 */
		public int getIntValue() {
			return Tuple.VIRTUAL;
		}
		
		/**
		 * This text is what a global variable stores when it is defined with the value VIRTUAL,
		 * since processVarDefinition keeps values as strings.
		 */
		public String toString() {
			return "(virtual value)";
		}		
	}
	
}
