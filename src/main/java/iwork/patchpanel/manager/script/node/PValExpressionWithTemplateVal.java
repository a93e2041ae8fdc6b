/*
 * Memberless abstract Node subtype; AValExpressionWithTemplateVal is one concrete subclass.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PValExpressionWithTemplateVal extends Node
{
}
