/*
 * Memberless abstract Node subtype used as the shared type PBasicStatement.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PBasicStatement extends Node
{
}
