/*
 * Stand-in for the event heap client library: a tuple of named, typed fields.
 * Written for this project from its callers; only the members they use.
 */
package iwork.eheap2;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A tuple holds named fields, each with a type, a post value and a template
 * value. As a template it matches a tuple in which each of its fields is
 * present with an equal post value; a formal template field matches any value
 * and a virtual one matches even an absent field.
 */
public class Tuple implements Serializable {

    /** the field type names the scripts may use */
    public static final String[] fieldTypeStrings = { "int", "long", "double", "float", "string", "boolean" };

    /** value kinds of a field's post or template value */
    public static final int ACTUAL = 0;
    public static final int FORMAL = 1;
    public static final int VIRTUAL = 2;

    static class Field implements Serializable {
        String type;
        int postKind;
        Serializable post;
        int templateKind;
        Serializable template;
    }

    private LinkedHashMap fields = new LinkedHashMap();

    public Tuple() {
    }

    /** adds (or replaces) a field whose post and template value is value */
    public void addField(String name, Serializable value) throws EventHeapException {
        addField(name, value, value);
    }

    /** adds (or replaces) a field; a null template value is formal */
    public void addField(String name, Serializable post, Serializable template) throws EventHeapException {
        Field f = new Field();
        f.type = typeOf(post != null ? post : template);
        f.post = post;
        f.postKind = post == null ? FORMAL : ACTUAL;
        f.template = template;
        f.templateKind = template == null ? FORMAL : ACTUAL;
        fields.put(name, f);
    }

    /** adds (or replaces) a field whose template value is of the given kind */
    public void addField(String name, Serializable value, int templateKind) throws EventHeapException {
        addField(name, value, value);
        field(name).templateKind = templateKind;
    }

    /**
     * adds (or replaces) a field of the given type with no values yet; they
     * are set with setPostValueString and setTemplateValueString.
     */
    public void addField(String name, String type, int postKind, int templateKind) throws EventHeapException {
        if (javaClassOf(type) == null) {
            throw new EventHeapException("Unknown field type '" + type + "' for field " + name);
        }
        Field f = new Field();
        f.type = type;
        f.postKind = postKind;
        f.templateKind = templateKind;
        fields.put(name, f);
    }

    /** adds (or replaces) the named field of another tuple, with its type, values and kinds */
    public void copyField(Tuple from, String name) throws EventHeapException {
        Field f = from.existing(name);
        Field copy = new Field();
        copy.type = f.type;
        copy.postKind = f.postKind;
        copy.post = f.post;
        copy.templateKind = f.templateKind;
        copy.template = f.template;
        fields.put(name, copy);
    }

    public boolean fieldExists(String name) {
        return fields.containsKey(name);
    }

    public String[] getFieldNames() {
        return (String[]) fields.keySet().toArray(new String[0]);
    }

    /** @return the post value, or null when the field is absent or formal */
    public Serializable getPostValue(String name) {
        Field f = field(name);
        return f == null ? null : f.post;
    }

    public String getPostValueString(String name) {
        return valueString(field(name), true);
    }

    public int getTemplateValueKind(String name) {
        Field f = field(name);
        return f == null ? VIRTUAL : f.templateKind;
    }

    public void setPostValue(String name, Serializable value) throws EventHeapException {
        Field f = field(name);
        if (f == null) {
            addField(name, value, null);
        } else {
            f.post = value;
            f.postKind = value == null ? FORMAL : ACTUAL;
        }
    }

    public void setTemplateValue(String name, Serializable value) throws EventHeapException {
        Field f = field(name);
        if (f == null) {
            addField(name, null, value);
            field(name).type = typeOf(value);
        } else {
            f.template = value;
            f.templateKind = value == null ? FORMAL : ACTUAL;
        }
    }

    /** sets the post value from its text, read as the field's type */
    public void setPostValueString(String name, String text) throws EventHeapException {
        Field f = existing(name);
        f.postKind = kindOf(text);
        f.post = f.postKind == ACTUAL ? parse(f.type, text) : null;
    }

    /** sets the template value from its text, read as the field's type; FORMAL and VIRTUAL name the kinds */
    public void setTemplateValueString(String name, String text) throws EventHeapException {
        Field f = existing(name);
        f.templateKind = kindOf(text);
        f.template = f.templateKind == ACTUAL ? parse(f.type, text) : null;
    }

    /** @return true when this tuple, as a template, matches the given tuple */
    public boolean matches(Tuple t) {
        for (Iterator it = fields.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            Field f = field(name);
            if (f.templateKind == VIRTUAL) {
                continue;
            }
            Field other = t.field(name);
            if (other == null) {
                return false;
            }
            if (f.templateKind == ACTUAL && (f.template == null || !f.template.equals(other.post))) {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("[");
        for (Iterator it = fields.keySet().iterator(); it.hasNext();) {
            sb.append(describe((String) it.next()));
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append(']').toString();
    }

    /** one line per field: name, type, post value and, where it differs, template value */
    public String toStringComplete() {
        StringBuffer sb = new StringBuffer(getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1));
        for (Iterator it = fields.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            sb.append("\n  ").append(field(name).type).append(' ').append(describe(name));
        }
        return sb.toString();
    }

    /** name=post, and |template where the template differs */
    private String describe(String name) {
        String post = getPostValueString(name);
        String template = valueString(field(name), false);
        return name + "=" + post + (String.valueOf(post).equals(template) ? "" : "|" + template);
    }

    Field field(String name) {
        return (Field) fields.get(name);
    }

    private Field existing(String name) throws EventHeapException {
        Field f = field(name);
        if (f == null) {
            throw new EventHeapException("No field named " + name);
        }
        return f;
    }

    private static String valueString(Field f, boolean post) {
        if (f == null) {
            return null;
        }
        int kind = post ? f.postKind : f.templateKind;
        if (kind == FORMAL) {
            return "FORMAL";
        }
        if (kind == VIRTUAL) {
            return "VIRTUAL";
        }
        Serializable v = post ? f.post : f.template;
        return v == null ? null : v.toString();
    }

    private static int kindOf(String text) {
        if ("FORMAL".equals(text)) {
            return FORMAL;
        }
        return "VIRTUAL".equals(text) ? VIRTUAL : ACTUAL;
    }

    /** reads text as a value of the type; an equation, "=(...", stays text */
    private static Serializable parse(String type, String text) throws EventHeapException {
        if (text == null || text.startsWith("=(") || "string".equals(type)) {
            return text;
        }
        try {
            String t = text.trim();
            if ("int".equals(type)) {
                return Integer.valueOf(t);
            } else if ("long".equals(type)) {
                return Long.valueOf(t);
            } else if ("double".equals(type)) {
                return Double.valueOf(t);
            } else if ("float".equals(type)) {
                return Float.valueOf(t);
            } else if ("boolean".equals(type)) {
                if (!t.equals("true") && !t.equals("false")) {
                    throw new NumberFormatException(t);
                }
                return Boolean.valueOf(t);
            }
        } catch (NumberFormatException e) {
            throw new EventHeapException("'" + text + "' is not a value of type " + type);
        }
        return text;
    }

    private static final Class[] JAVA_CLASSES = { Integer.class, Long.class, Double.class, Float.class,
            String.class, Boolean.class };

    private static Class javaClassOf(String type) {
        for (int i = 0; i < fieldTypeStrings.length; i++) {
            if (fieldTypeStrings[i].equals(type)) {
                return JAVA_CLASSES[i];
            }
        }
        return null;
    }

    private static String typeOf(Object value) {
        for (int i = 0; i < fieldTypeStrings.length; i++) {
            if (JAVA_CLASSES[i].isInstance(value)) {
                return fieldTypeStrings[i];
            }
        }
        return value == null ? "string" : value.getClass().getName();
    }
}
