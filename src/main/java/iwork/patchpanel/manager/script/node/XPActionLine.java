/*
 * Memberless abstract Node subtype, distinct from PActionLine, named XPActionLine.
 */
package iwork.patchpanel.manager.script.node;

public abstract class XPActionLine extends Node
{
}
