package iwork.patchpanel.manager.script;

import java.util.Arrays;
import java.util.Collection;

/**
 * The actions run when the group enters the state; a goto is not allowed
 * here.
 */
public class ModelEnterTrigger extends ModelTrigger {

	public ModelEnterTrigger(String name, PatchScript2 iPatchScript) {
		super(name, iPatchScript);
	}

	public void addAction(ModelAction ma) {
		if (ma instanceof ModelGotoAction) {
			mPatchScript.reportError("A 'goto' action is not allowed within 'enter' triggers.");
		} else {
			super.addAction(ma);
		}
	}

	/** the actions' events go straight into the state's mapping */
	public Collection getOutputEvents() {
		return Arrays.asList(getActionOutEvents());
	}
}
