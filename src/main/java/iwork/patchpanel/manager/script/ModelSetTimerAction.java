/*
 * Builds the chained set-timer event from the group name, the timer name and the delay; an
 * event-heap failure is reported and yields null.
 */
package iwork.patchpanel.manager.script;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeapException;
import iwork.patchpanel.Intermediary;

/** sets a timer of the group to fire after a delay in milliseconds */
public class ModelSetTimerAction extends ModelAction {
	String timerName;
	int timerDelay;

	public ModelSetTimerAction(String timerName, int timerDelay, PatchScript2 iPatchScript) {
		super(iPatchScript);
		this.timerName = timerName;
		this.timerDelay = timerDelay;
	}

	public Event getOutputEvent() {
		try {
			// The delay goes into the event as given, with no range check here.
			return chained(Intermediary.createSetTimerEvent(mPatchScript.getGroupName(), timerName, timerDelay));
		} catch (EventHeapException ex) {
			mPatchScript.reportError(ex.getMessage());
			return null;
		}
	}
}
