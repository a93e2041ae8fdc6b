package iwork.patchpanel.manager.script;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeapException;
import iwork.patchpanel.GlobalVar;
import iwork.patchpanel.Intermediary;

import java.io.Serializable;

/**
 * Sets a global variable to a constant or to an equation; an equation that
 * is not yet complete gets the variable's type and the global prefixes.
 */
public class ModelSetGlobalVarAction extends ModelAction {
	private String varName;
	private Serializable varValue;
	private boolean isEquation;

	public ModelSetGlobalVarAction(String varName, Serializable varValue, boolean isEquation, PatchScript2 iPatchScript) {
		super(iPatchScript);
		this.varName = varName;
		this.varValue = varValue;
		this.isEquation = isEquation;
	}

	public Event getOutputEvent() {
		GlobalVar theVar = mPatchScript.getGlobalVar(varName);
		Serializable value = isEquation ? mPatchScript.getCompleteEquation(theVar.type, (String) varValue) : varValue;
		try {
			return chained(Intermediary.createSetGlobalVariableEvent(mPatchScript.getGroupName(), theVar.type,
					varName, value));
		} catch (EventHeapException ex) {
			mPatchScript.reportError(ex.getMessage());
			return null;
		}
	}

	public String toString() {
		return varName + " = " + varValue;
	}
}
