/*
 * Empty abstract Node subtype serving as the shared type PStateBlock.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PStateBlock extends Node
{
}
