/*
 * Syntax-tree node that holds one compound-statement child. It moves that child between parents
 * through its setter and exposes it to visitors via apply.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class AElseBlock
    extends PElseBlock
{
    private PCompoundStatement _compoundStatement_;

    public AElseBlock()
    {
    }

    public AElseBlock(
        PCompoundStatement _compoundStatement_)
    {
        setCompoundStatement(_compoundStatement_);
    }

    public Object clone()
    {
        return new AElseBlock(
            (PCompoundStatement) cloneNode(this._compoundStatement_));
    }

    /**
     * The cast makes any Switch that is not an Analysis throw ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAElseBlock(this);
    }

    public PCompoundStatement getCompoundStatement()
    {
        return this._compoundStatement_;
    }

    /**
     * Both the outgoing child's parent link and the incoming node's former owner are updated
     * before the field is written, so the tree never shows one node under two parents.
     */
    public void setCompoundStatement(PCompoundStatement node)
    {
        if(this._compoundStatement_ != null)
        {
            this._compoundStatement_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._compoundStatement_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._compoundStatement_);
    }

    /**
     * Identity match only. The parent pointer of the removed node is left for the calling setter
     * to reset.
     */
    void removeChild(Node child)
    {
        if(this._compoundStatement_ == child)
        {
            this._compoundStatement_ = null;
            return;
        }

    }

    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._compoundStatement_ == oldChild)
        {
            setCompoundStatement((PCompoundStatement) newChild);
            return;
        }

    }
}
