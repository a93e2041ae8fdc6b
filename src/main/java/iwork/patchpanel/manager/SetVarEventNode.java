package iwork.patchpanel.manager;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeapException;
import iwork.patchpanel.Intermediary;

/**
 * A node that sets a global variable of a group: its event is the
 * SetGlobalVariable event of its group, variable name, type and value.
 */
public class SetVarEventNode extends PPNode {
  private String group;
  private String varName;
  private String type;
  private String value;

  public SetVarEventNode(String group, String varName, String type, String value) {
    super(null);
    this.group = group;
    this.varName = varName;
    this.type = type;
    this.value = value;
    updateName();
  }

  /** names the node after what it sets, e.g. "g.x = 5" */
  public void updateName() {
    setName(group + "." + varName + " = " + value);
  }

  public Event getEvent() throws EventHeapException {
    return Intermediary.createSetGlobalVariableEvent(group, type, varName, value);
  }

  public String getGroup() {
    return group;
  }

  public void setGroup(String group) {
    this.group = group;
  }

  public String getVarName() {
    return varName;
  }

  public void setVarName(String varName) {
    this.varName = varName;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
