/*
 * Memberless abstract Node subtype; ABooleanLiteralLiteral stores its single child as this type.
 */
package iwork.patchpanel.node;

@SuppressWarnings("nls")
public abstract class PBooleanLiteral extends Node
{
    // Empty body
}
