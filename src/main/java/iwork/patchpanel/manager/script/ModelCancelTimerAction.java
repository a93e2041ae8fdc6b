/*
 * Builds the chained cancel-timer event for this script's group and the named timer; an event-heap
 * failure is reported through the script and yields null instead of an event.
 */
package iwork.patchpanel.manager.script;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeapException;
import iwork.patchpanel.Intermediary;

/** cancels a timer of the group */
public class ModelCancelTimerAction extends ModelAction {
	String timerName;

	public ModelCancelTimerAction(String timerName, PatchScript2 iPatchScript) {
		super(iPatchScript);
		this.timerName = timerName;
	}

	public Event getOutputEvent() {
		try {
			return chained(Intermediary.createCancelTimerEvent(mPatchScript.getGroupName(), timerName));
		} catch (EventHeapException ex) {
			mPatchScript.reportError(ex.getMessage());
			return null;
		}
	}
}
