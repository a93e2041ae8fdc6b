/*
 * Memberless abstract Node subtype that types PTypeName nodes together.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PTypeName extends Node
{
}
