/*
 * Memberless abstract Node subtype giving PIntegralType nodes one type.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PIntegralType extends Node
{
}
