package iwork.patchpanel.manager.script;

import iwork.patchpanel.manager.script.node.AStateDefLine;

/**
 * Handles "[initial] state NAME { ... }" for PatchScriptTraversal: the state
 * is on the object stack while its lines are walked.
 */
public class StateDefProcessor {
	private PatchScript2 mPatchScript;
	private PatchScriptTraversal mTraversal;

	public StateDefProcessor(PatchScript2 iPatchScript, PatchScriptTraversal iTraversal) {
		mPatchScript = iPatchScript;
		mTraversal = iTraversal;
	}

	public void inAStateDefLine(AStateDefLine node) {
		mTraversal.currentScope.push(PatchScriptTraversal.SCOPE_STATE_DEF);
		String stateName = node.getStateName().toString().trim();
		// a goto may already have named the state
		ModelState ms = mPatchScript.getState(stateName);
		if (ms == null) {
			ms = new ModelState(stateName, mPatchScript);
			mPatchScript.addState(stateName, ms);
		}
		ms.defined = true;
		if (node.getInitial() != null) {
			mPatchScript.setInitialState(stateName, node.getState().getLine(), node.getState().getPos());
		}
		mTraversal.objectStack.push(ms);
	}

	public void outAStateDefLine(AStateDefLine node) {
		mTraversal.objectStack.pop();
		mTraversal.currentScope.pop();
	}
}
