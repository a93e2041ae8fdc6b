/*
 * Empty abstract Node subtype; AValExpressionWithTemplateVal holds a child of this type.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PFieldTemplateDef extends Node
{
}
