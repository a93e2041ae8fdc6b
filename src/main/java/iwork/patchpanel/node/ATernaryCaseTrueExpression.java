/*
 * Node of type PTernaryCaseTrueExpression with a single conditional-or expression child, built and
 * edited through a setter that keeps parent pointers and the slot in agreement.
 */
package iwork.patchpanel.node;

import iwork.patchpanel.analysis.Analysis;

@SuppressWarnings("nls")
public final class ATernaryCaseTrueExpression extends PTernaryCaseTrueExpression
{
    private PConditionalOrExpression _conditionalOrExpression_;

    public ATernaryCaseTrueExpression()
    {
        // Constructor
    }

    /**
     * Routes the argument through the setter, so a child taken from another node is first removed
     * there.
     */
    public ATernaryCaseTrueExpression(
        @SuppressWarnings("hiding") PConditionalOrExpression _conditionalOrExpression_)
    {
        // Constructor
        setConditionalOrExpression(_conditionalOrExpression_);

    }

    @Override
    public Object clone()
    {
        return new ATernaryCaseTrueExpression(
            (PConditionalOrExpression) cloneNode(this._conditionalOrExpression_));
    }

    /**
     * Casting sw to Analysis lets it pick the case for this exact class; other Switch types fail
     * with ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseATernaryCaseTrueExpression(this);
    }

    public PConditionalOrExpression getConditionalOrExpression()
    {
        return this._conditionalOrExpression_;
    }

    /**
     * Example: moving child c from another such node A to node B calls A.removeChild(c), so A's
     * slot becomes null and c's parent becomes B.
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
     * A child that is not the current one leaves the slot untouched.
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
