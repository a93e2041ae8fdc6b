/*
 * Memberless abstract Node subtype, usable as a common type for nodes.
 */
package iwork.patchpanel.manager.script.node;

abstract public class XPSwitchBlockStatementGroup extends Node
{
}
