/*
 * Empty abstract Node subtype serving as the static type PActionLine.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PActionLine extends Node
{
}
