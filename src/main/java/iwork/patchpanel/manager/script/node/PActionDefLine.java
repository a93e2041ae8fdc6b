/*
 * Abstract Node subtype with no members; PActionDefLine nodes share this type.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PActionDefLine extends Node
{
}
