/*
 * Memberless abstract Node subtype that types PEventName nodes together.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PEventName extends Node
{
}
