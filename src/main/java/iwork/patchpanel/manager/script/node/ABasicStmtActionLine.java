/*
 * Syntax-tree node that holds one basic-statement child. It keeps the field and the child's parent
 * pointer consistent through its setter, removeChild and replaceChild.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class ABasicStmtActionLine
    extends PActionLine
{
    private PBasicStatement _basicStatement_;

    public ABasicStmtActionLine()
    {
    }

    public ABasicStmtActionLine(
        PBasicStatement _basicStatement_)
    {
        setBasicStatement(_basicStatement_);
    }

    public Object clone()
    {
        return new ABasicStmtActionLine(
            (PBasicStatement) cloneNode(this._basicStatement_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseABasicStmtActionLine(this);
    }

    public PBasicStatement getBasicStatement()
    {
        return this._basicStatement_;
    }

    /**
     * For example, if statement s is held by node B, setBasicStatement(s) calls B.removeChild(s),
     * which nulls B's field. It then makes this node s's parent and orphans the statement held
     * before.
     */
    public void setBasicStatement(PBasicStatement node)
    {
        if(this._basicStatement_ != null)
        {
            this._basicStatement_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._basicStatement_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._basicStatement_);
    }

    /**
     * Only an identical reference matches; any other node is ignored without error.
     */
    void removeChild(Node child)
    {
        if(this._basicStatement_ == child)
        {
            this._basicStatement_ = null;
            return;
        }

    }

    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._basicStatement_ == oldChild)
        {
            setBasicStatement((PBasicStatement) newChild);
            return;
        }

    }
}
