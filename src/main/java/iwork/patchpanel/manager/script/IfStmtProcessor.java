package iwork.patchpanel.manager.script;

import iwork.patchpanel.manager.script.node.ACondition;
import iwork.patchpanel.manager.script.node.AElseBlock;
import iwork.patchpanel.manager.script.node.AElseIfOrElsePart;
import iwork.patchpanel.manager.script.node.AIfElseStatement;
import iwork.patchpanel.manager.script.node.AIfIfOrElsePart;
import iwork.patchpanel.manager.script.node.AThenBlock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * Handles if / else if / else for PatchScriptTraversal. Each link of a chain
 * is a switch named ifStmtN whose Test0 holds the link's condition, preceded
 * by the negated conditions of the links before it; its block is the case
 * trigger of Test0. For "if (a) {..} else if (b) {..} else {..}" the tests
 * are (a), !(a) &amp;&amp; (b) and !(a) &amp;&amp; !(b) &amp;&amp; (1). A
 * plain if / else puts its else block on Test1 of the same switch, which
 * holds when the condition is 0.
 */
public class IfStmtProcessor {
	private PatchScript2 mPatchScript;
	private PatchScriptTraversal mTraversal;
	/** per chain, the conditions of its links so far */
	private Stack chains = new Stack();
	/** per if statement being walked, its switch action */
	private Stack links = new Stack();

	public IfStmtProcessor(PatchScript2 iPatchScript, PatchScriptTraversal iTraversal) {
		mPatchScript = iPatchScript;
		mTraversal = iTraversal;
	}

	public void inAIfElseStatement(AIfElseStatement node) {
		if (!(node.parent() instanceof AIfIfOrElsePart)) {
			chains.push(new ArrayList());
		}
		String condition = ((ACondition) node.getCondition()).getConditionalExpression().toString();
		condition = EscapeUtil.unescape(EscapeUtil.stripOffQuotes(condition));
		links.push(addLink((ArrayList) chains.peek(), condition));
	}

	public void outAIfElseStatement(AIfElseStatement node) {
		links.pop();
		if (!(node.parent() instanceof AIfIfOrElsePart)) {
			chains.pop();
		}
	}

	public void inAThenBlock(AThenBlock node) {
		pushCase((ModelSwitchAction) links.peek(), "Test0", "1");
	}

	public void outAThenBlock(AThenBlock node) {
		popCase();
	}

	public void inAElseBlock(AElseBlock node) {
		ArrayList conditions = (ArrayList) chains.peek();
		if (conditions.size() == 1) {
			ModelSwitchAction sw = (ModelSwitchAction) links.peek();
			sw.addTestCase("Test1", new ConditionValue("0"));
			pushCase(sw, "Test1", "0");
		} else {
			pushCase(addLink(conditions, "1"), "Test0", "1");
		}
	}

	public void outAElseBlock(AElseBlock node) {
		popCase();
	}

	public void outAElseIfOrElsePart(AElseIfOrElsePart node) {
	}

	/** adds a link's switch to the enclosing actions, and its condition to the chain */
	private ModelSwitchAction addLink(ArrayList conditions, String condition) {
		String test = "";
		for (Iterator it = conditions.iterator(); it.hasNext();) {
			test += "!(" + it.next() + ") && ";
		}
		test += "(" + condition + ")";
		conditions.add(condition);
		ModelSwitchAction sw = new ModelSwitchAction(mPatchScript.nextIfName(), test, "int", mPatchScript);
		sw.addTestCase("Test0", new ConditionValue("1"));
		ActionContainer container = mTraversal.getActionContainerFromStack();
		if (container != null) {
			container.addAction(sw);
		}
		return sw;
	}

	private void pushCase(ModelSwitchAction sw, String caseName, String caseValue) {
		ModelCaseTrigger trigger = new ModelCaseTrigger(sw.getSwitchName(), caseName, caseValue, mPatchScript);
		mPatchScript.addCaseTrigger(sw.getSwitchName(), caseValue, trigger);
		mTraversal.objectStack.push(trigger);
	}

	private void popCase() {
		mTraversal.objectStack.pop();
	}
}
