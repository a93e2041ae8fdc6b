/*
 * Empty abstract Node subtype; AVarInnerStateLine is one concrete subclass.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PInnerStateLine extends Node
{
}
