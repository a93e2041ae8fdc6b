/*
 * Empty abstract Node subtype; AVarBodyLine is one concrete subclass of it.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PBodyLine extends Node
{
}
