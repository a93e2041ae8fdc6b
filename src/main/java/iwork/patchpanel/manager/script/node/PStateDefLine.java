/*
 * Memberless abstract Node subtype that types PStateDefLine nodes together.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PStateDefLine extends Node
{
}
