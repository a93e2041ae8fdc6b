/*
 * Copies every field of the named script event into a new Event; an event-heap failure is reported
 * and yields null instead.
 */
package iwork.patchpanel.manager.script;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeapException;
import iwork.patchpanel.MappingMan;

/** sends a copy of an event defined in the script */
public class ModelSendAction extends ModelAction {
	String eventName;

	public ModelSendAction(String eventName, PatchScript2 iPatchScript) {
		super(iPatchScript);
		this.eventName = eventName;
	}

	public Event getOutputEvent() {
		try {
			Event outEvent = new Event();
			MappingMan.copyAllFields(mPatchScript.getEvent(eventName), outEvent, true);
			// The copy is returned without chained, so it carries no ChainEvent field.
			return outEvent;
		} catch (EventHeapException ex) {
			mPatchScript.reportError(ex.getMessage());
			return null;
		}
	}

	public String toString() {
		return "send " + eventName;
	}
}
