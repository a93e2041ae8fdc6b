/*
 * Memberless abstract Node subtype that types PIfElseStatement nodes together.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PIfElseStatement extends Node
{
}
