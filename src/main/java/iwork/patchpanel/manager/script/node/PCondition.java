/*
 * Empty abstract Node subtype giving PCondition nodes one static type.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PCondition extends Node
{
}
