package iwork.patchpanel.manager.script;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeapException;
import iwork.eheap2.Tuple;
import iwork.patchpanel.Intermediary;
import iwork.patchpanel.Mapping;
import iwork.patchpanel.MappingMan;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A trigger on an event defined in the script: a mapping from that event to
 * the trigger's actions, part of its state's mapping.
 */
public class ModelEventTrigger extends ModelTrigger {

	public ModelEventTrigger(String name, PatchScript2 iPatchScript) {
		super(name, iPatchScript);
	}

	/** @return the template of the events this trigger reacts to: the fields of the script's event */
	public Tuple getInputEvent() {
		Tuple ev = new Tuple();
		try {
			MappingMan.copyAllFields(mPatchScript.getEvent(name), ev, true);
		} catch (EventHeapException ex) {
			mPatchScript.reportError(ex.getMessage());
		}
		return ev;
	}

	/** @return the mapping event from the input template to the actions' events */
	public Event getMappingEvent() {
		Mapping mapping = new Mapping(getInputEvent(), getActionOutEvents());
		mapping.setGroup(mPatchScript.getGroupName());
		return Intermediary.mappingToEvent(mapping);
	}

	public Collection getOutputEvents() {
		ArrayList res = new ArrayList();
		res.add(getMappingEvent());
		return res;
	}
}
