/*
 * Node of type PTernaryCaseFalseExpression whose one child is a conditional-or expression; its
 * setter, clone and child hooks keep the tree's parent links consistent.
 */
package iwork.patchpanel.node;

import iwork.patchpanel.analysis.Analysis;

@SuppressWarnings("nls")
public final class ATernaryCaseFalseExpression extends PTernaryCaseFalseExpression
{
    /**
     * Null when empty; it is changed only through the setter or cleared by removeChild.
     */
    private PConditionalOrExpression _conditionalOrExpression_;

    public ATernaryCaseFalseExpression()
    {
        // Constructor
    }

    public ATernaryCaseFalseExpression(
        @SuppressWarnings("hiding") PConditionalOrExpression _conditionalOrExpression_)
    {
        // Constructor
        setConditionalOrExpression(_conditionalOrExpression_);

    }

    @Override
    public Object clone()
    {
        return new ATernaryCaseFalseExpression(
            (PConditionalOrExpression) cloneNode(this._conditionalOrExpression_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseATernaryCaseFalseExpression(this);
    }

    public PConditionalOrExpression getConditionalOrExpression()
    {
        return this._conditionalOrExpression_;
    }

    /**
     * Three steps in order: orphan the old child, detach the new one from any previous parent,
     * then adopt and store it; without the middle step the node would be listed under two parents.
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

    /**
     * Uses an identity check, not equals, so only this exact child instance is cleared.
     */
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
     * Reuses the setter so the replacement is re-parented here.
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
