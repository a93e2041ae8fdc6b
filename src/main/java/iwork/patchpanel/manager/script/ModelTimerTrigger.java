package iwork.patchpanel.manager.script;

import iwork.eheap2.EventHeapException;
import iwork.eheap2.Tuple;

/**
 * A trigger on a timer of the group: the patch panel posts an event of type
 * "GROUP.TIMER" with IsTimer=1 when the timer fires.
 */
public class ModelTimerTrigger extends ModelEventTrigger {

	public ModelTimerTrigger(String name, PatchScript2 iPatchScript) {
		super(name, iPatchScript);
	}

	public Tuple getInputEvent() {
		Tuple ev = new Tuple();
		try {
			ev.addField("EventType", mPatchScript.getGroupName() + "." + name);
			ev.addField("IsTimer", new Integer(1));
		} catch (EventHeapException ex) {
			mPatchScript.reportError(ex.getMessage());
		}
		return ev;
	}
}
