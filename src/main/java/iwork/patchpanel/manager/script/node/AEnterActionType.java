/*
 * Syntax-tree node holding one enter token. It keeps the token's parent link in step with the
 * field, and clone rebuilds the node around a cloned token.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class AEnterActionType
    extends PActionType
{
    private TEnter _enter_;

    public AEnterActionType()
    {
    }

    public AEnterActionType(
        TEnter _enter_)
    {
        setEnter(_enter_);
    }

    public Object clone()
    {
        return new AEnterActionType(
            (TEnter) cloneNode(this._enter_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAEnterActionType(this);
    }

    public TEnter getEnter()
    {
        return this._enter_;
    }

    /**
     * Moving a token from another node first clears that node's field via removeChild, then links
     * the token here.
     */
    public void setEnter(TEnter node)
    {
        if(this._enter_ != null)
        {
            this._enter_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._enter_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._enter_);
    }

    void removeChild(Node child)
    {
        if(this._enter_ == child)
        {
            this._enter_ = null;
            return;
        }

    }

    /**
     * A newChild that is not a TEnter throws ClassCastException.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._enter_ == oldChild)
        {
            setEnter((TEnter) newChild);
            return;
        }

    }
}
