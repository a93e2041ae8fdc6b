/*
 * Token whose text is always "VIRTUAL", recording line and position. clone copies both values, and
 * apply dispatches to Analysis.caseTVirtual.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class TVirtual extends Token
{
    public TVirtual()
    {
        super.setText("VIRTUAL");
    }

    public TVirtual(int line, int pos)
    {
        super.setText("VIRTUAL");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TVirtual(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTVirtual(this);
    }

    /**
     * Throws on any call, keeping "VIRTUAL" set by the constructors through super.setText.
     */
    @Override
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TVirtual text.");
    }
}
