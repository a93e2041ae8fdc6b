package iwork.patchpanel.manager.script;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeapException;
import iwork.patchpanel.Intermediary;
import iwork.patchpanel.Mapping;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A state of the script. Its mapping goes from the state event
 * ("GROUP.STATE" with IsState=1) to the events of its triggers; an event of
 * the script that no trigger handles gets an empty mapping, so it is ignored
 * in this state.
 */
public class ModelState {
	private String name;
	private PatchScript2 mPatchScript;
	private ArrayList triggers = new ArrayList();
	/** false while the state is only named by a goto */
	boolean defined = false;

	public ModelState(String name, PatchScript2 iPatchScript) {
		this.name = name;
		mPatchScript = iPatchScript;
	}

	public String getName() {
		return name;
	}

	public void addTrigger(ModelTrigger mt) {
		triggers.add(mt);
	}

	public Event getMappingEvent() throws EventHeapException {
		ArrayList outputs = new ArrayList();
		ArrayList handled = new ArrayList();
		for (Iterator it = triggers.iterator(); it.hasNext();) {
			ModelTrigger mt = (ModelTrigger) it.next();
			outputs.addAll(mt.getOutputEvents());
			handled.add(mt.getName());
		}
		String[] events = mPatchScript.getEventNames();
		for (int i = 0; i < events.length; i++) {
			if (!handled.contains(events[i])) {
				outputs.addAll(new ModelEventTrigger(events[i], mPatchScript).getOutputEvents());
			}
		}
		Event input = new Event(mPatchScript.getGroupName() + "." + name);
		input.addField("IsState", new Integer(1));
		Mapping m = new Mapping(input, (Event[]) outputs.toArray(new Event[0]));
		m.setGroup(mPatchScript.getGroupName());
		return Intermediary.mappingToEvent(m);
	}

	public String toString() {
		return "state " + name + " " + triggers;
	}
}
