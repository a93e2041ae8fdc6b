/*
 * Memberless abstract Node subtype; AVirtualFieldTemplateType is one concrete subclass.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PFieldTemplateType extends Node
{
}
