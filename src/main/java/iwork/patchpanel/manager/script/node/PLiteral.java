/*
 * Empty abstract Node subtype serving as the shared type PLiteral.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PLiteral extends Node
{
}
