/*
 * Literal node whose only child is a numerical literal; like the other one-child nodes, it routes
 * every attach through its setter, here setNumericalLiteral.
 */
package iwork.patchpanel.node;

import iwork.patchpanel.analysis.Analysis;

@SuppressWarnings("nls")
public final class ANumericalLiteralLiteral extends PLiteral
{
    private PNumericalLiteral _numericalLiteral_;

    public ANumericalLiteralLiteral()
    {
        // Constructor
    }

    public ANumericalLiteralLiteral(
        @SuppressWarnings("hiding") PNumericalLiteral _numericalLiteral_)
    {
        // Constructor
        setNumericalLiteral(_numericalLiteral_);

    }

    /**
     * The result is a fresh ANumericalLiteralLiteral whose child comes from cloneNode and is
     * parented by the new node through the constructor.
     */
    @Override
    public Object clone()
    {
        return new ANumericalLiteralLiteral(
            (PNumericalLiteral) cloneNode(this._numericalLiteral_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseANumericalLiteralLiteral(this);
    }

    public PNumericalLiteral getNumericalLiteral()
    {
        return this._numericalLiteral_;
    }

    /**
     * Setting the child that is already held first clears its parent, so the removeChild step is
     * skipped, and then re-attaches it; the end state is unchanged.
     */
    public void setNumericalLiteral(PNumericalLiteral node)
    {
        if(this._numericalLiteral_ != null)
        {
            this._numericalLiteral_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._numericalLiteral_ = node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._numericalLiteral_);
    }

    @Override
    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._numericalLiteral_ == child)
        {
            this._numericalLiteral_ = null;
            return;
        }

    }

    /**
     * Delegating to the setter means the replacement is detached from its former parent and the
     * old child loses its parent link.
     */
    @Override
    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._numericalLiteral_ == oldChild)
        {
            setNumericalLiteral((PNumericalLiteral) newChild);
            return;
        }

    }
}
