/*
 * Abstract Node subtype with no members, the common type PLhs.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PLhs extends Node
{
}
