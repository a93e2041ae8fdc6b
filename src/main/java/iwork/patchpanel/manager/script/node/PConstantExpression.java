/*
 * Abstract Node subtype with no members, shared as PConstantExpression.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PConstantExpression extends Node
{
}
