/*
 * Token fixed to the text "enter", with line and position recorded by the second constructor.
 * clone reuses them, and apply dispatches to Analysis.caseTEnter.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class TEnter extends Token
{
    public TEnter()
    {
        super.setText("enter");
    }

    public TEnter(int line, int pos)
    {
        super.setText("enter");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TEnter(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTEnter(this);
    }

    /**
     * Throws on any call, which is why both constructors set the text through super.setText.
     */
    @Override
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TEnter text.");
    }
}
