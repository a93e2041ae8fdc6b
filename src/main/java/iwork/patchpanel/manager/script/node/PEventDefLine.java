/*
 * Empty abstract Node subtype acting as the shared type PEventDefLine.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PEventDefLine extends Node
{
}
