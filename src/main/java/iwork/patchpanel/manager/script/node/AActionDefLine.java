/*
 * Syntax-tree node with three ordered children: an on token, an action type and an action block.
 * Each child sits in a field whose setter keeps the parent link correct in both directions.
 * Visitors reach the node through apply, which hands it to the Analysis case method. clone
 * rebuilds it from cloned children. removeChild and replaceChild let a child be dropped or swapped
 * by identity, so a child node never ends up under two parents.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class AActionDefLine
    extends PActionDefLine
{
    private TOn _on_;
    private PActionType _actionType_;
    private PActionBlock _actionBlock_;

    /**
     * Leaves all three children null until the setters fill them.
     */
    public AActionDefLine()
    {
    }

    public AActionDefLine(
        TOn _on_,
        PActionType _actionType_,
        PActionBlock _actionBlock_)
    {
        // Uses the setters rather than direct field writes, so each argument is detached from any
        // earlier parent and linked to this node. A null argument simply leaves its slot empty.
        setOn(_on_);

        setActionType(_actionType_);

        setActionBlock(_actionBlock_);
    }

    public Object clone()
    {
        // Passes each child through cloneNode and hands the results to the three-argument
        // constructor, whose setters make them children of the new node.
        return new AActionDefLine(
            (TOn) cloneNode(this._on_),
            (PActionType) cloneNode(this._actionType_),
            (PActionBlock) cloneNode(this._actionBlock_));
    }

    /**
     * The cast means any Switch that is not an Analysis throws ClassCastException before a case
     * method runs.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAActionDefLine(this);
    }

    public TOn getOn()
    {
        return this._on_;
    }

    public void setOn(TOn node)
    {
        // The token being replaced loses its parent link here, so it ends up orphaned rather than
        // pointing back at a node that no longer holds it.
        if(this._on_ != null)
        {
            this._on_.parent(null);
        }

        if(node != null)
        {
            // For example, if token t already belongs to node B, B.removeChild(t) clears B's field
            // before t is made this node's child. Passing the token already held is harmless: it
            // is unlinked, then finds no parent, then is relinked.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._on_ = node;
    }

    public PActionType getActionType()
    {
        return this._actionType_;
    }

    public void setActionType(PActionType node)
    {
        if(this._actionType_ != null)
        {
            this._actionType_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._actionType_ = node;
    }

    public PActionBlock getActionBlock()
    {
        return this._actionBlock_;
    }

    public void setActionBlock(PActionBlock node)
    {
        if(this._actionBlock_ != null)
        {
            this._actionBlock_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._actionBlock_ = node;
    }

    public String toString()
    {
        // Joins the three children's text in field order: on, action type, action block.
        return ""
            + toString(this._on_)
            + toString(this._actionType_)
            + toString(this._actionBlock_);
    }

    void removeChild(Node child)
    {
        // Matches by identity and clears only the first matching field. It leaves the child's
        // parent pointer alone, because the calling setter of the new parent rewires it right
        // after.
        if(this._on_ == child)
        {
            this._on_ = null;
            return;
        }

        if(this._actionType_ == child)
        {
            this._actionType_ = null;
            return;
        }

        if(this._actionBlock_ == child)
        {
            this._actionBlock_ = null;
            return;
        }

    }

    /**
     * The new child is cast to the slot's type, so a node of the wrong kind throws
     * ClassCastException. If oldChild matches no field, nothing changes; passing null as newChild
     * empties the slot and orphans the old child.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._on_ == oldChild)
        {
            setOn((TOn) newChild);
            return;
        }

        if(this._actionType_ == oldChild)
        {
            setActionType((PActionType) newChild);
            return;
        }

        if(this._actionBlock_ == oldChild)
        {
            setActionBlock((PActionBlock) newChild);
            return;
        }

    }
}
