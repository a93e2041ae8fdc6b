package iwork.patchpanel.manager;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

public class SimpleMappingInspectorModel extends AbstractTableModel {
    private SimpleMapping mapping = null;

    /**
     * Starts empty, so the table shows no rows until a mapping with a target is set.
     */
    private String parameterNames[] = new String[0];

    public void setMapping(SimpleMapping mapping) {
        this.mapping = mapping;
        if (mapping!=null && mapping.getTarget()!=null) {
            // This is a copy taken now. Parameters added to or removed from the target later are
            // not shown until setMapping is called again.
            parameterNames = mapping.getTarget().getParameterNames();
        } else { // no target, so no parameters
            this.parameterNames = new String[0];
        }
        // Structure, not just data, changed, since the row count can differ between mappings.
        fireTableStructureChanged();
    }
    
    public int getRowCount() {
        return parameterNames.length;
    }

    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    public static String[] COLUMNS = new String[] { "Parameter", "Value" };
    public int getColumnCount() {
        return COLUMNS.length;
    }

    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        String result = null;
        String paramName = parameterNames[rowIndex];
        mapping.getTarget().getParameter(paramName);
        switch (columnIndex) {
            case 0:  // Parameter name
                result = paramName;
                break;

            case 1:  // Parameter value
                // Shows null for a parameter that has no value yet.
                result = mapping.getParameterValue(paramName);
                break;
        }
        return result;
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // aValue should equal the string value of the field to be changed
        String text = (String)aValue;

        // Get the parameter name and Parameter object
        String paramName = parameterNames[rowIndex];
        SimpleItem.Parameter param = mapping.getTarget().getParameter(paramName);

        // Check the type of the field to make sure that the
        // new text is valid.
        String errorMsg = Scripts.checkType(param.type, text);
        // Rejected text shows a dialog, and the stored value is left unchanged.
        if (errorMsg != null) { // there was a problem
            JOptionPane.showMessageDialog(null,
                    "Error: " + errorMsg,
                    "Error Changing Field",
                    JOptionPane.ERROR_MESSAGE);
        } else { // all is well
            mapping.setParameter(paramName,text);
        }

        // Call refresh...
        fireTableDataChanged();
    }

    /**
     * Only the Value column can be edited. Parameter names are fixed by the target.
     */
    boolean[] COLUMN_EDITABLE = new boolean[] { false, true };
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return COLUMN_EDITABLE[columnIndex];
    }
}
