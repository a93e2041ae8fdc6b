/*
 * Memberless abstract Node subtype, the common type PConditionalExpression.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PConditionalExpression extends Node
{
}
