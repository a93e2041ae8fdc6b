package iwork.patchpanel.manager.script;

import iwork.eheap2.Event;

/**
 * An action of a trigger; it becomes one output event of the trigger's
 * mapping.
 */
public abstract class ModelAction {
	protected PatchScript2 mPatchScript;

	protected ModelAction(PatchScript2 iPatchScript) {
		mPatchScript = iPatchScript;
	}

	/** @return the event this action posts, or null (the error reported) when it cannot be built */
	public abstract Event getOutputEvent();

	/** @return the event with ChainEvent=1, which marks the outputs of a mapping */
	protected Event chained(Event ev) throws iwork.eheap2.EventHeapException {
		ev.addField("ChainEvent", new Integer(1));
		return ev;
	}
}
