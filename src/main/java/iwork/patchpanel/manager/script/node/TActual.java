/*
 * Token whose text is always "actual" and which records line and position. clone carries both
 * over, and apply dispatches to Analysis.caseTActual.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class TActual extends Token
{
    public TActual()
    {
        super.setText("actual");
    }

    public TActual(int line, int pos)
    {
        super.setText("actual");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TActual(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTActual(this);
    }

    /**
     * Always throws, keeping the text fixed; the constructors avoid this by calling super.setText.
     */
    @Override
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TActual text.");
    }
}
