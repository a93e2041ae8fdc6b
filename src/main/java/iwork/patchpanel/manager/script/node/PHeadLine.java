/*
 * Abstract Node subtype with no members, the shared type PHeadLine.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PHeadLine extends Node
{
}
