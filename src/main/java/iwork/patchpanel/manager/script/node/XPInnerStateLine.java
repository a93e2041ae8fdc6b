/*
 * Abstract Node subclass with no members of its own; a pure type marker.
 */
package iwork.patchpanel.manager.script.node;

abstract public class XPInnerStateLine extends Node
{
}
