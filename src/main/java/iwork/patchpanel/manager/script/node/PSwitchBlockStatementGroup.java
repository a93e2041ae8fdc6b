/*
 * Memberless abstract Node subtype, the shared type PSwitchBlockStatementGroup.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PSwitchBlockStatementGroup extends Node
{
}
