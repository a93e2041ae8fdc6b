/*
 * Syntax-tree node holding a single actual token. Its setter, removeChild and replaceChild keep
 * the parent and child links consistent whenever the token is added, taken or swapped.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class AActualFieldTemplateType
    extends PFieldTemplateType
{
    private TActual _actual_;

    public AActualFieldTemplateType()
    {
    }

    public AActualFieldTemplateType(
        TActual _actual_)
    {
        setActual(_actual_);
    }

    public Object clone()
    {
        return new AActualFieldTemplateType(
            (TActual) cloneNode(this._actual_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAActualFieldTemplateType(this);
    }

    public TActual getActual()
    {
        return this._actual_;
    }

    /**
     * Setting the token already held is a no-op in effect: the token is first unlinked, then finds
     * no parent, then is relinked to this node.
     */
    public void setActual(TActual node)
    {
        if(this._actual_ != null)
        {
            this._actual_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._actual_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._actual_);
    }

    /**
     * Compares by identity. It nulls the field but leaves the token's parent pointer for the
     * caller, another node's setter, to overwrite.
     */
    void removeChild(Node child)
    {
        if(this._actual_ == child)
        {
            this._actual_ = null;
            return;
        }

    }

    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._actual_ == oldChild)
        {
            setActual((TActual) newChild);
            return;
        }

    }
}
