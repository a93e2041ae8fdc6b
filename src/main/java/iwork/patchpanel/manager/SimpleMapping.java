package iwork.patchpanel.manager;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeapException;
import iwork.patchpanel.MappingMan;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Represents a single mapping from one object to another projecting
 * parameter settings.
 * <p/>
 * The mapping points to source and target items of type SimpleItem.
 * Parameter values and names are stored in a HashMap and in Parameter
 * objects of the SimpleItem there is some information about how to
 * determine the target tuple type and replace values.
 */
public class SimpleMapping {

    private SimpleItem source;
    private SimpleItem target;
    private HashMap parameterValues;

    public SimpleMapping(SimpleItem source, SimpleItem target, HashMap parameterValues) {
        this.source = source;
        this.target = target;
        // A non-null map is kept by reference, so later changes the caller makes to it show up in
        // this mapping.
        if (parameterValues!=null) this.parameterValues = parameterValues;
        else this.parameterValues = new HashMap();
    }

    public SimpleMapping() {
        this.source=null;
        this.target=null;
        this.parameterValues=new HashMap();
    }

    /**
     * Only the target's parameters are checked, and a stored null counts as unfilled. Extra
     * entries in the value map are ignored. With no target, the result is true.
     */
    public boolean allParametersFilled() {
        if (target==null) return true;
        String paramNames[] = target.getParameterNames();
        for (int i = 0; i < paramNames.length; i++) {
            String paramName = paramNames[i];
            SimpleItem.Parameter param = target.getParameter(paramName);
            // Get the value for the parameter
            String value = (String) parameterValues.get(param.name);
            if (value==null) return false;
        }
        return true;
    }

    /**
     * Sets the given parameter to the given string value.
     *
     * @param parameterName the name of the parameter (exactly as shown on the screen).
     * @param parameterValue  the string value it should have.
     */
    public void setParameter(String parameterName, String parameterValue) {
        System.out.println("Mapping '"+this+"' setting parameter '"+parameterName+"' to '"+parameterValue+"'");
        // Replaces any earlier value. Storing null makes the parameter count as unfilled.
        parameterValues.put(parameterName,parameterValue);
    }

    /**
     * Gets the value set for the given parameter.  Returns a string which represents
     * the value in EventHeap format.  Ex. an int param with value 3 is represented as "3".
     *
     * @param parameterName name of the parameter.
     * @return string value in EventHeap format.
     */
    public String getParameterValue(String parameterName) {
        return (String) parameterValues.get(parameterName);
    }

    /**
     * Constructs an event from the target SimpleItem, filling in the parameters that
     * this mapping maintains.  A consumable eventheap Event object is returned.
     *
     * @return an instance of Event with parameters filled in, or null if not all parameters
     * are set.
     */
    public Event getTargetEvent() {
        try {
            if (target==null) return null;
            // Check that all parameters have values.
            if (!allParametersFilled()) return null;

            // Create the event
            String eventType = target.getPostValueString("EventType");
            Event result = new Event(eventType);

            // Add any settings for named fields that don't correspond to parameters.
            MappingMan.copyAllFields(target,result, true);

            // Iterate all the specified parameters
            Iterator it = parameterValues.keySet().iterator();
            while (it.hasNext()) {
                String parameterName = (String) it.next();
                // Get parameter info
                SimpleItem.Parameter param = target.getParameter(parameterName);
                // Stored values whose names are not parameters of the target are skipped.
                if (param!=null) {
                    String parameterValue = (String) parameterValues.get(parameterName);
                    // Fill in the parameter in the event
                    try {
                        // A value that fails here is logged, and the loop moves on. The event is
                        // still returned with that field left as copied.
                        Scripts.replaceField(result, param.fieldName, param.type, parameterValue, "FORMAL");
                    } catch (EventHeapException ex) {
                        ex.printStackTrace();  // print the stack trace, but keep going.
                    }
                }
            }

            return result;
        } catch (EventHeapException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    //-----------------
    // Getters/Setters...
    //-----------------

    public SimpleItem getSource() {
        return source;
    }

    public SimpleItem getTarget() {
        return target;
    }

    public void setSource(SimpleItem source) {
        this.source = source;
    }

    public void setTarget(SimpleItem target) {
        this.target = target;
    }

    public String toString() {
        // Shows "null->null" when neither end is set.
        return source + "->" + target;
    }
}
