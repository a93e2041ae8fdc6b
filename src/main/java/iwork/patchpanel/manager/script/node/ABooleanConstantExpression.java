/*
 * Syntax-tree node wrapping one boolean-literal child. Its setter moves that child from any former
 * parent, and apply routes visitors to the Analysis case for this class.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class ABooleanConstantExpression
    extends PConstantExpression
{
    private PBooleanLiteral _booleanLiteral_;

    public ABooleanConstantExpression()
    {
    }

    public ABooleanConstantExpression(
        PBooleanLiteral _booleanLiteral_)
    {
        setBooleanLiteral(_booleanLiteral_);
    }

    /**
     * The clone is built through the constructor, so whatever cloneNode returns is attached as the
     * child of the new node and not of this one.
     */
    public Object clone()
    {
        return new ABooleanConstantExpression(
            (PBooleanLiteral) cloneNode(this._booleanLiteral_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseABooleanConstantExpression(this);
    }

    public PBooleanLiteral getBooleanLiteral()
    {
        return this._booleanLiteral_;
    }

    /**
     * Orders its steps so the old child is released before the new one is attached. This keeps the
     * invariant that each node has at most one parent.
     */
    public void setBooleanLiteral(PBooleanLiteral node)
    {
        if(this._booleanLiteral_ != null)
        {
            this._booleanLiteral_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._booleanLiteral_ = node;
    }

    /**
     * The text is that of the single child only; the node adds nothing of its own.
     */
    public String toString()
    {
        return ""
            + toString(this._booleanLiteral_);
    }

    void removeChild(Node child)
    {
        if(this._booleanLiteral_ == child)
        {
            this._booleanLiteral_ = null;
            return;
        }

    }

    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._booleanLiteral_ == oldChild)
        {
            setBooleanLiteral((PBooleanLiteral) newChild);
            return;
        }

    }
}
