/*
 * Empty abstract Node subtype serving as the shared type PType.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PType extends Node
{
}
