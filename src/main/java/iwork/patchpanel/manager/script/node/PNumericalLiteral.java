/*
 * Abstract Node subtype with no members, the common type PNumericalLiteral.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PNumericalLiteral extends Node
{
}
