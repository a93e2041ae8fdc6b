/*
 * Syntax-tree node wrapping one event-definition-line child. Its setter keeps parent links
 * two-way, and apply hands the node to the Analysis case method.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class AEventBodyLine
    extends PBodyLine
{
    private PEventDefLine _eventDefLine_;

    public AEventBodyLine()
    {
    }

    public AEventBodyLine(
        PEventDefLine _eventDefLine_)
    {
        setEventDefLine(_eventDefLine_);
    }

    public Object clone()
    {
        return new AEventBodyLine(
            (PEventDefLine) cloneNode(this._eventDefLine_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAEventBodyLine(this);
    }

    public PEventDefLine getEventDefLine()
    {
        return this._eventDefLine_;
    }

    /**
     * For example, if line e is held by node B, this call runs B.removeChild(e), then sets e's
     * parent to this node. The line held here before is orphaned.
     */
    public void setEventDefLine(PEventDefLine node)
    {
        if(this._eventDefLine_ != null)
        {
            this._eventDefLine_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._eventDefLine_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._eventDefLine_);
    }

    /**
     * Clears the field only when the exact reference matches and leaves the child's parent pointer
     * for the caller to reset.
     */
    void removeChild(Node child)
    {
        if(this._eventDefLine_ == child)
        {
            this._eventDefLine_ = null;
            return;
        }

    }

    /**
     * Routes through the setter, so the replaced line loses its parent link. A wrong node type
     * throws ClassCastException.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._eventDefLine_ == oldChild)
        {
            setEventDefLine((PEventDefLine) newChild);
            return;
        }

    }
}
