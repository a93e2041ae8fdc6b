/*
 * Memberless abstract Node subtype giving PActionBlock nodes one shared static type.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PActionBlock extends Node
{
}
