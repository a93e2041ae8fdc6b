/*
 * Empty abstract Node subtype serving as the static type PElseBlock.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PElseBlock extends Node
{
}
