/*
 * Empty abstract Node subtype acting as the shared type PNameWithoutSpace.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PNameWithoutSpace extends Node
{
}
