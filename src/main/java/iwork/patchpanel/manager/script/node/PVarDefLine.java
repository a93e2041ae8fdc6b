/*
 * Empty abstract Node subtype; AVarBodyLine and AVarInnerStateLine each hold one.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PVarDefLine extends Node
{
}
