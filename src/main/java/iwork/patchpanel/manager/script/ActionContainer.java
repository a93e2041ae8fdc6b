package iwork.patchpanel.manager.script;

/**
 * Something actions of a script are added to: a trigger, or the triggers of
 * a switch's statement group.
 */
public interface ActionContainer {
	public void addAction(ModelAction ma);
}
