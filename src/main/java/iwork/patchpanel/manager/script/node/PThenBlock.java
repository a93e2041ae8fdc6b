/*
 * Memberless abstract Node subtype giving PThenBlock nodes one type.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PThenBlock extends Node
{
}
