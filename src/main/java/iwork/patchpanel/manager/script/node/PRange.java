/*
 * Empty abstract Node subtype giving PRange nodes one static type.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PRange extends Node
{
}
