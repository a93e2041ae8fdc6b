package iwork.patchpanel.manager.script;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeapException;

/** switches the group to another state */
public class ModelGotoAction extends ModelAction {
	String stateName;

	public ModelGotoAction(String stateName, PatchScript2 iPatchScript) {
		super(iPatchScript);
		this.stateName = stateName;
	}

	/** the state event, with the name and IsState field of the state mapping's input */
	public Event getOutputEvent() {
		try {
			Event e = new Event(mPatchScript.getGroupName() + "." + stateName);
			e.addField("IsState", new Integer(1));
			return chained(e);
		} catch (EventHeapException ex) {
			mPatchScript.reportError(ex.getMessage());
			return null;
		}
	}

	public String toString() {
		return "goto " + stateName;
	}
}
