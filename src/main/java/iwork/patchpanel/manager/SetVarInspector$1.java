package iwork.patchpanel.manager;

/**
 * Declares no members, so it carries no state or behavior.
 */
class SetVarInspector$1 {}
