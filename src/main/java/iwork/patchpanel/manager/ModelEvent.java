package iwork.patchpanel.manager;

import iwork.eheap2.EventHeapException;
import iwork.eheap2.Tuple;
import iwork.patchpanel.MappingMan;

/**
 * An event defined in a patch script: a tuple of the event's fields with
 * the name the script gives it.
 */
public class ModelEvent extends Tuple {
  public String name;

  public ModelEvent(String name, String eventType) throws EventHeapException {
    this.name = name;
    addField("EventType", eventType);
  }

  /** a copy of the tuple's fields under the given name */
  public ModelEvent(Tuple t, String name) throws EventHeapException {
    this.name = name;
    MappingMan.copyAllFields(t, this, true);
  }
}
