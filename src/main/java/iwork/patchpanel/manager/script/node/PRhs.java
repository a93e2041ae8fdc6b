/*
 * Memberless abstract Node subtype serving as the shared type PRhs.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PRhs extends Node
{
}
