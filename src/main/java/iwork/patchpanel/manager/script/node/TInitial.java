/*
 * Token whose text is always "initial", with line and position for the source. clone carries them
 * over, and apply dispatches to Analysis.caseTInitial.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class TInitial extends Token
{
    public TInitial()
    {
        super.setText("initial");
    }

    public TInitial(int line, int pos)
    {
        super.setText("initial");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TInitial(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTInitial(this);
    }

    /**
     * Throws on every call; the constructors reach the inherited setter directly through super.
     */
    @Override
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TInitial text.");
    }
}
