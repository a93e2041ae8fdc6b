/*
 * Memberless abstract Node subtype giving PGroupname nodes one static type.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PGroupname extends Node
{
}
