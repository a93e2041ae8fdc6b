/*
 * Memberless abstract Node subclass that other node classes can share as a type.
 */
package iwork.patchpanel.node;

@SuppressWarnings("nls")
public abstract class PAdditiveExpression extends Node
{
    // Empty body
}
