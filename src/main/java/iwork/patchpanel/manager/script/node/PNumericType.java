/*
 * Memberless abstract Node subtype that types PNumericType nodes together.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PNumericType extends Node
{
}
