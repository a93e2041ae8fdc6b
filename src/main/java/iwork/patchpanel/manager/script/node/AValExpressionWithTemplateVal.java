/*
 * Tree node with two owned children, a value expression and a field template definition. The
 * constructor and replaceChild both go through the setters, so each child's parent link is kept on
 * both sides. A node already attached elsewhere is first removed from its old parent. removeChild
 * only clears the matching field. apply hands the node to an Analysis visitor, and clone builds a
 * new node from cloneNode results of both children.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class AValExpressionWithTemplateVal extends PValExpressionWithTemplateVal
{
    private PValExpression _valExpression_;
    private PFieldTemplateDef _fieldTemplateDef_;

    public AValExpressionWithTemplateVal()
    {
        // Constructor
    }

    public AValExpressionWithTemplateVal(
        @SuppressWarnings("hiding") PValExpression _valExpression_,
        @SuppressWarnings("hiding") PFieldTemplateDef _fieldTemplateDef_)
    {
        // Constructor
        setValExpression(_valExpression_);

        setFieldTemplateDef(_fieldTemplateDef_);

    }

    @Override
    public Object clone()
    {
        // Children go through cloneNode instead of being shared, and the constructor's setters
        // attach them to the new node.
        return new AValExpressionWithTemplateVal(
            (PValExpression) cloneNode(this._valExpression_),
            (PFieldTemplateDef) cloneNode(this._fieldTemplateDef_));
    }

    /**
     * Casts the Switch to Analysis, so passing any other Switch implementation throws
     * ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAValExpressionWithTemplateVal(this);
    }

    public PValExpression getValExpression()
    {
        return this._valExpression_;
    }

    public void setValExpression(PValExpression node)
    {
        // Clears the outgoing child's parent link first, so a replaced child no longer points at
        // this node.
        if(this._valExpression_ != null)
        {
            this._valExpression_.parent(null);
        }

        if(node != null)
        {
            // Keeps each child under one parent: the node is taken out of its previous parent's
            // field before being linked here.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._valExpression_ = node;
    }

    public PFieldTemplateDef getFieldTemplateDef()
    {
        return this._fieldTemplateDef_;
    }

    public void setFieldTemplateDef(PFieldTemplateDef node)
    {
        if(this._fieldTemplateDef_ != null)
        {
            this._fieldTemplateDef_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._fieldTemplateDef_ = node;
    }

    @Override
    public String toString()
    {
        // Joins both children's text with no separator; the leading empty string makes the +
        // operators string concatenation.
        return ""
            + toString(this._valExpression_)
            + toString(this._fieldTemplateDef_);
    }

    @Override
    void removeChild(Node child)
    {
        // Remove child
        if(this._valExpression_ == child)
        {
            // Only the field is cleared, not the parent link, because the setters call this just
            // before setting the child's parent to its new owner.
            this._valExpression_ = null;
            return;
        }

        if(this._fieldTemplateDef_ == child)
        {
            this._fieldTemplateDef_ = null;
            return;
        }

    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._valExpression_ == oldChild)
        {
            // Uses the setter so the old child is unlinked and the new one detached from any prior
            // parent; a newChild of the wrong type throws ClassCastException.
            setValExpression((PValExpression) newChild);
            return;
        }

        if(this._fieldTemplateDef_ == oldChild)
        {
            setFieldTemplateDef((PFieldTemplateDef) newChild);
            return;
        }

    }

}
