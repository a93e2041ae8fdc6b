/*
 * Memberless abstract Node subtype, the shared type PFieldName.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PFieldName extends Node
{
}
