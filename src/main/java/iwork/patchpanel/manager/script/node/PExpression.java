/*
 * Abstract Node subtype with no members, the common type PExpression.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PExpression extends Node
{
}
