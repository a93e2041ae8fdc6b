package iwork.manager.launcher;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Drags and drops text. A subclass says whether it takes and gives text
 * (mayImport, mayExport) and what it does with it (importString,
 * exportString).
 */
class StringTransferHandler extends TransferHandler {

	protected boolean mayImport() {
		return false;
	}

	protected boolean mayExport() {
		return false;
	}

	protected void importString(JComponent c, String s) {
	}

	/** @return the text to drag, or null for none */
	protected String exportString(JComponent c) {
		return null;
	}

	public boolean canImport(JComponent c, DataFlavor[] flavors) {
		if (!mayImport()) {
			return false;
		}
		for (int i = 0; i < flavors.length; i++) {
			if (DataFlavor.stringFlavor.equals(flavors[i])) {
				return true;
			}
		}
		return false;
	}

	public boolean importData(JComponent c, Transferable t) {
		if (!canImport(c, t.getTransferDataFlavors())) {
			return false;
		}
		try {
			importString(c, (String) t.getTransferData(DataFlavor.stringFlavor));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public int getSourceActions(JComponent c) {
		return mayExport() ? COPY : NONE;
	}

	protected Transferable createTransferable(JComponent c) {
		String s = exportString(c);
		return s == null ? null : new StringSelection(s);
	}
}
