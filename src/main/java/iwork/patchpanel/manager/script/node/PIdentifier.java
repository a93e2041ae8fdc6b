/*
 * Empty abstract Node subtype acting as the common type PIdentifier.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PIdentifier extends Node
{
}
