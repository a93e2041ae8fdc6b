/*
 * Empty abstract Node subtype giving PFieldDefLine nodes one static type.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PFieldDefLine extends Node
{
}
