/*
 * Tree node for a ternary expression that holds only a conditional-or expression as its one child.
 * Construction, cloning and replacement all go through setConditionalOrExpression, so each of them
 * re-parents the child to the owning node.
 */
package iwork.patchpanel.node;

import iwork.patchpanel.analysis.Analysis;

@SuppressWarnings("nls")
public final class AConditionalOrExpressionTernaryExpression extends PTernaryExpression
{
    private PConditionalOrExpression _conditionalOrExpression_;

    public AConditionalOrExpressionTernaryExpression()
    {
        // Constructor
    }

    public AConditionalOrExpressionTernaryExpression(
        @SuppressWarnings("hiding") PConditionalOrExpression _conditionalOrExpression_)
    {
        // Constructor
        setConditionalOrExpression(_conditionalOrExpression_);

    }

    /**
     * The copy is built through the constructor, so the cloned child's parent becomes the new
     * node, not this one.
     */
    @Override
    public Object clone()
    {
        return new AConditionalOrExpressionTernaryExpression(
            (PConditionalOrExpression) cloneNode(this._conditionalOrExpression_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAConditionalOrExpressionTernaryExpression(this);
    }

    public PConditionalOrExpression getConditionalOrExpression()
    {
        return this._conditionalOrExpression_;
    }

    /**
     * A null node simply empties the slot after the old child is detached.
     */
    public void setConditionalOrExpression(PConditionalOrExpression node)
    {
        if(this._conditionalOrExpression_ != null)
        {
            this._conditionalOrExpression_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // Removing the child from its former parent first means the same child cannot sit
                // in two slots at once.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._conditionalOrExpression_ = node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._conditionalOrExpression_);
    }

    @Override
    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._conditionalOrExpression_ == child)
        {
            this._conditionalOrExpression_ = null;
            return;
        }

    }

    /**
     * A non-matching oldChild leaves the node unchanged; a newChild that is not a
     * PConditionalOrExpression throws ClassCastException.
     */
    @Override
    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._conditionalOrExpression_ == oldChild)
        {
            setConditionalOrExpression((PConditionalOrExpression) newChild);
            return;
        }

    }
}
