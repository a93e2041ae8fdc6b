/*
 * Empty abstract Node subtype giving PSwitchBlock nodes one static type.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PSwitchBlock extends Node
{
}
