/*
 * Empty abstract Node subtype serving as the common type PGotoStatement.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PGotoStatement extends Node
{
}
