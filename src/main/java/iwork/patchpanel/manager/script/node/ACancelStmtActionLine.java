/*
 * Syntax-tree node wrapping one cancel-statement child. Its setter keeps the parent link two-way,
 * and removeChild and replaceChild allow the child to be moved or swapped by identity.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class ACancelStmtActionLine
    extends PActionLine
{
    private PCancelStatement _cancelStatement_;

    public ACancelStmtActionLine()
    {
    }

    public ACancelStmtActionLine(
        PCancelStatement _cancelStatement_)
    {
        setCancelStatement(_cancelStatement_);
    }

    public Object clone()
    {
        return new ACancelStmtActionLine(
            (PCancelStatement) cloneNode(this._cancelStatement_));
    }

    /**
     * Non-Analysis switches fail on the cast with ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseACancelStmtActionLine(this);
    }

    public PCancelStatement getCancelStatement()
    {
        return this._cancelStatement_;
    }

    /**
     * For example, moving statement c from node B to this node calls B.removeChild(c), then sets
     * c's parent to this node. Any statement this node held before loses its parent link.
     */
    public void setCancelStatement(PCancelStatement node)
    {
        if(this._cancelStatement_ != null)
        {
            this._cancelStatement_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._cancelStatement_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._cancelStatement_);
    }

    void removeChild(Node child)
    {
        if(this._cancelStatement_ == child)
        {
            this._cancelStatement_ = null;
            return;
        }

    }

    /**
     * Routes through the setter, so the swap also unlinks the replaced child and detaches newChild
     * from its old parent.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._cancelStatement_ == oldChild)
        {
            setCancelStatement((PCancelStatement) newChild);
            return;
        }

    }
}
