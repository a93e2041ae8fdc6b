/*
 * Syntax-tree node wrapping one compound-statement child. Its setter, removeChild and replaceChild
 * keep the field and the child's parent link consistent, and apply routes visitors to the Analysis
 * case.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class ACompoundActionLine
    extends PActionLine
{
    private PCompoundStatement _compoundStatement_;

    public ACompoundActionLine()
    {
    }

    public ACompoundActionLine(
        PCompoundStatement _compoundStatement_)
    {
        setCompoundStatement(_compoundStatement_);
    }

    public Object clone()
    {
        return new ACompoundActionLine(
            (PCompoundStatement) cloneNode(this._compoundStatement_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseACompoundActionLine(this);
    }

    public PCompoundStatement getCompoundStatement()
    {
        return this._compoundStatement_;
    }

    /**
     * For example, if compound statement k belongs to node B, the call clears B's field through
     * B.removeChild(k) before making this node k's parent. The previous child here is orphaned.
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
     * No match leaves the node unchanged and raises no error.
     */
    void removeChild(Node child)
    {
        if(this._compoundStatement_ == child)
        {
            this._compoundStatement_ = null;
            return;
        }

    }

    /**
     * Replacing with null empties the slot; a non-PCompoundStatement argument throws
     * ClassCastException.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._compoundStatement_ == oldChild)
        {
            setCompoundStatement((PCompoundStatement) newChild);
            return;
        }

    }
}
