package iwork.manager.launcher;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;

/**
 * Shows the groups of services kept in groups.dat (lines "group TAB machine
 * TAB service"), lets the user create, delete and start them, and saves them
 * when they change and when the window closes. This machine is known as
 * localhost and by its host name.
 */
public class Launcher {
	public static final String GROUPS_FILE = "groups.dat";

	public static void main(String[] args) throws Exception {
		String host = InetAddress.getLocalHost().getHostName();
		final GroupPanel groups = new GroupPanel(Arrays.asList(new String[] { "localhost", host }),
				new PersistentStorage(args.length > 0 ? args[0] : GROUPS_FILE));
		try {
			groups.load();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), "Launcher", JOptionPane.ERROR_MESSAGE);
			System.err.println(GroupPanel.PREFIX + e.getMessage());
			System.exit(1);
		}
		groups.tree.addPropertyChangeListener(JTree.TREE_MODEL_PROPERTY, new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				save(groups);
			}
		});
		JFrame frame = new JFrame("Launcher");
		new GroupCreator(frame, groups);
		frame.getContentPane().add(groups);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				save(groups);
			}
		});
		frame.setSize(400, 400);
		frame.setVisible(true);
	}

	static void save(GroupPanel groups) {
		try {
			groups.save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
