/*
 * Memberless abstract Node subtype, the common static type PLowerbound.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PLowerbound extends Node
{
}
