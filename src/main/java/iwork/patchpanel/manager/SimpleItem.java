package iwork.patchpanel.manager;

import iwork.eheap2.EventHeapException;
import iwork.eheap2.Tuple;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import javax.swing.ImageIcon;

/**
 * Represents a simple item (device or service) on the network
 * which can receive events.  This is a dummy class which holds
 * a connectivity graph with ostensible parameter binding.
 * <p/>
 * Up to date discovery information can be obtained via
 * an instance of the RegistryModel.  This just holds the
 * results for prototyping purposes.
 */
public class SimpleItem extends ModelEvent {

    /**
      * Prefix added to attributes when converting to and from Tuples.
      */
    public static final String ATTRIB_PREFIX = "attrib.";
    public static final String NAME_ATTRIBUTE = "Name";

    /**
     * List of pointers to the connections.
     */
    private ArrayList connections = new ArrayList();
    /**
     * Maps parameter names to parameter information
     */
    private TreeMap parameters = new TreeMap();
    /**
     * Maps attribute names to values.
     */
    private HashMap attributes = new HashMap();

    private ImageIcon icon = null;
    private static ImageIcon defaultIcon = null;

    public static final String DEFAULT_IMAGE_URL = NodeIcons.IMAGES_DIRECTORY+"default.png";

    /**
     * Creates a new instance with the given parameters.
     *
     * @param eventName name of the instance
     * @param eventType type of event
     * @throws EventHeapException if it gets crazyformats in one of the strings.
     */
    public SimpleItem(String eventName, String eventType) throws EventHeapException {
        super(eventName, eventType);
        // The NAME_ATTRIBUTE is set in the call to setName().
        setName(eventName);
    }


    /**
     * Creates a new instance initialized from the given tuple.
     * Assumes that the tuple was not obtained from the eventheap.
     *
     * @param t the tuple we are converting.
     * @param eventName name of the event
     */
    public SimpleItem(Tuple t, String eventName) throws EventHeapException {
        super(t, eventName);
        setName(eventName);
    }

    /**
     * Creates a new instance initialized from the given tuple.
     * Assumes that the tuple was not obtained from the eventheap.
     *
     * @param t the tuple we are converting.
     */
    public SimpleItem(Tuple t) throws EventHeapException {
        // No name attribute is set here, so getName and toString return null until the Name
        // attribute is set.
        super(t, "DummyName");
        System.out.println("Constructed SimpleItem from tuple. Assuming attrib.Name exists.");
    }

    //----------------------------
    // Connections
    //----------------------------

    public void addConnection(SimpleItem other) {
        // Duplicates are kept. removeConnection drops only the first equal entry, so
        // hasConnectionTo can stay true after one removal.
        connections.add(other);
    }

    public boolean hasConnectionTo(SimpleItem other) {
        return connections.contains(other);
    }

    public void removeConnection(SimpleItem other) {
        connections.remove(other);
    }

    //-----------------
    // Parameters
    //-----------------

    public void addParameter(String name, String type, String fieldName) {
        // A second parameter with the same name replaces the first. A null name throws, because
        // TreeMap sorts its keys.
        parameters.put(name, new Parameter(name, type, fieldName));
    }

    //-----------------
    // Attributes
    //-----------------

    /**
     * Sets the name of this simple item.
     *
     * @param name name of the item
     */
    public void setName(String name) {
        setAttribute(NAME_ATTRIBUTE, name);
    }

    public String getName() {
        return(String) getAttribute(NAME_ATTRIBUTE);
    }

    public Serializable getAttribute(String name) {
        // Returns null for an attribute that was never set.
        return (Serializable) attributes.get(name);
    }

    public void setAttribute(String name, Serializable value) {
        attributes.put(name, value);
    }

    public void removeParameter(String name) {
        parameters.remove(name);
    }


    public String[] getParameterNames() {
        // Returns a new array of names in sorted order, or an empty array when there are no
        // parameters.
        return (String[]) parameters.keySet().toArray(new String[0]);
    }

    public Parameter getParameter(String paramName) {
        return (Parameter) parameters.get(paramName);
    }

    /**
     * This is an inner, non-static class, so each Parameter keeps a reference to the SimpleItem
     * that created it.
     */
    public class Parameter {
        public String name;
        public String type;
        public String fieldName;
        public Parameter(String name, String type, String fieldName) {
            this.name = name;
            this.type = type;
            this.fieldName = fieldName;
        }
    }

    //-----------------
    // Misc.
    //-----------------
    public String toString() {
        return getName();
    }

    /**
     * A loaded icon is cached. The default icon is returned without caching, so an ImageURL set
     * later still takes effect. If both parses fail, loading is retried on every call.
     */
    public ImageIcon getIcon() {
        if (icon==null) {
            try {
                // ImageURL must hold a String, or this cast throws ClassCastException.
                String url = (String) getAttribute("ImageURL");
                if (url == null) {
                    return getDefaultIcon();
                }
                icon = new ImageIcon(new URL(url));
            } catch (MalformedURLException ex) {
                // Try to parse it again (ugly block)
                try {
                    URL url = new URL("file://"+System.getProperty("user.dir")+"/"+ (String) getAttribute("ImageURL"));
                    icon = new ImageIcon(url);
                } catch (MalformedURLException ex2) {
                    return getDefaultIcon();
                }
            }
        }
        return icon;
    }

    public static ImageIcon getDefaultIcon() {
        // On a malformed URL, defaultIcon stays null. In that case null is returned, and the next
        // call tries again.
        if (defaultIcon == null) {
            try {
                defaultIcon = new ImageIcon(new URL(DEFAULT_IMAGE_URL));
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            }
        }
        return defaultIcon;
    }
}
