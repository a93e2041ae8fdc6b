/*
 * Memberless abstract Node subtype that types PCaseExpression nodes together.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PCaseExpression extends Node
{
}
