/*
 * Builds an event definition as the traversal walks it. Entering pushes a scope and an object, and
 * leaving pops both, so the two stacks stay balanced across the definition.
 */
package iwork.patchpanel.manager.script;

import iwork.eheap2.EventHeapException;
import iwork.patchpanel.manager.SimpleItem;
import iwork.patchpanel.manager.script.node.AEventDefLine;

/**
 * Handles "event NAME type EVENTTYPE { fields }" for PatchScriptTraversal:
 * the event is a SimpleItem, on the object stack while its fields are walked.
 */
public class EventDefProcessor {
	private PatchScript2 mPatchScript;
	private PatchScriptTraversal mTraversal;

	public EventDefProcessor(PatchScript2 iPatchScript, PatchScriptTraversal iTraversal) {
		mPatchScript = iPatchScript;
		mTraversal = iTraversal;
	}

	public void inAEventDefLine(AEventDefLine node) {
		// An event inside a state definition gets the state-event scope.
		boolean inState = mTraversal.currentScope.peek().equals(PatchScriptTraversal.SCOPE_STATE_DEF);
		mTraversal.currentScope.push(inState ? PatchScriptTraversal.SCOPE_STATE_EVENT_DEF
				: PatchScriptTraversal.SCOPE_EVENT_DEF);
		String name = EscapeUtil.stripOffQuotes(node.getEventName().toString());
		String type = EscapeUtil.stripOffQuotes(node.getTypeName().toString());
		try {
			SimpleItem item = new SimpleItem(name, type);
			if (PatchScriptTraversal.nameIsFree(mTraversal, name)) {
				mPatchScript.addEvent(name, item);
			}
			// The item is pushed even when its name is taken, which keeps the stacks balanced.
			mTraversal.objectStack.push(item);
		} catch (EventHeapException ex) {
			mPatchScript.reportError(ex.getMessage());
			// The exception takes the item's place, so the pop on exit still matches.
			mTraversal.objectStack.push(ex);
		}
	}

	public void outAEventDefLine(AEventDefLine node) {
		mTraversal.objectStack.pop();
		mTraversal.currentScope.pop();
	}
}
