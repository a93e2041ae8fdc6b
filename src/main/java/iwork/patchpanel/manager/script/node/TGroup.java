/*
 * Token with the unchangeable text "group" plus source line and position. clone copies both, and
 * apply dispatches to Analysis.caseTGroup.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class TGroup extends Token
{
    public TGroup()
    {
        super.setText("group");
    }

    public TGroup(int line, int pos)
    {
        super.setText("group");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TGroup(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTGroup(this);
    }

    /**
     * Always throws to keep the text fixed; construction bypasses this through super.setText.
     */
    @Override
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TGroup text.");
    }
}
