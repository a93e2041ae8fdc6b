/*
 * Memberless abstract Node subtype giving PSendStatement nodes one type.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PSendStatement extends Node
{
}
