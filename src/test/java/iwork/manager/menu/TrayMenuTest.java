/*
 * Tests the manager's tray menu: its configuration file parser, the split of service status lines,
 * and the popup built from the file and the manager's state. The popup test needs a display and is
 * skipped when headless; it writes the menu, settings and services files into the working
 * directory before building the menu.
 */
package iwork.manager.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import iwork.manager.core.Loader;
import iwork.manager.core.settings.SettingList;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Assume;
import org.junit.Test;

/** Runs in the tests' working directory, where the manager keeps its files. */
public class TrayMenuTest {

    static void write(String file, String text) throws Exception {
        FileWriter w = new FileWriter(file);
        w.write(text);
        w.close();
    }

    @Test
    public void configFileGivesTheEntriesInOrder() throws Exception {
        // Blank lines are dropped and the others trimmed, while a line starting with // stays as
        // an entry.
        write("menu.dat", "// a comment\nSTATUS\n\n   ---  \nQUIT\n");
        List entries = new ConfigFile("menu.dat").parse();
        assertEquals("[// a comment, STATUS, ---, QUIT]", entries.toString());
        // A missing file gives an empty list rather than an error.
        assertEquals(0, new ConfigFile("missing.dat").parse().size());
    }

    @Test
    public void statusLinesGiveServiceAndGroup() {
        // A status line is service, group, then status, split on newlines; a line with only two
        // parts still yields its group.
        assertEquals("DisplayManager", iROSTrayMenu.getServiceName("DisplayManager\ndirect\n0   true"));
        assertEquals("direct", iROSTrayMenu.getGroupName("DisplayManager\ndirect\n0   true"));
        assertEquals("demo", iROSTrayMenu.getGroupName("Heap\ndemo"));
    }

    /**
     * Names each popup entry by type: a submenu gets a trailing ..., a plain item its text, and
     * anything else, such as a separator, ---.
     */
    static List titles(JPopupMenu popup) {
        List res = new ArrayList();
        Component[] items = popup.getComponents();
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof JMenu) {
                res.add(((JMenu) items[i]).getText() + "...");
            } else if (items[i] instanceof JMenuItem) {
                res.add(((JMenuItem) items[i]).getText());
            } else {
                res.add("---");
            }
        }
        return res;
    }

    @Test
    public void menuEntriesFollowTheFileAndTheManagersState() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        write(iROSTrayMenu.CONFIGURATION_FILE, "// menu\nSTATUS\nSERVICES\n---\nLOCATIONS\nCONSOLE\nSTART\nSTOP\nBOGUS\nQUIT\n");
        write(SettingList.SETTINGS_FILE, "eventheap.server=127.0.0.1\neventheap.possible=127.0.0.1,localhost\n");
        write(Loader.SERVICES_FILE, "Heap iwork.eheap2.EventHeapServer 0\n");
        new File(Loader.RUNNING_FILE).delete();
        SwingTrayMenu tray = new SwingTrayMenu();
        iROSTrayMenu menu = new iROSTrayMenu(tray);
        // While running, SERVICES gives two submenus, LOCATIONS three items, STOP gives Stop
        // Manager, START and the unknown BOGUS give nothing.
        menu.refreshFromController();
        assertEquals("[iROS Manager is running, Running services..., Launch services..., ---, "
            + "Current location: 127.0.0.1, Switch to location..., Edit locations..., Show Console, Stop Manager, "
            + "Quit iROS Manager]", titles(tray.getPopup()).toString());
        JMenu launch = (JMenu) tray.getPopup().getComponent(2);
        // The launch submenu starts with a count line, then one item per installed service.
        assertEquals("1 applications installed", launch.getItem(0).getText());
        assertEquals("Heap", launch.getItem(1).getText());
        JMenu switchTo = (JMenu) tray.getPopup().getComponent(5);
        assertFalse(switchTo.getItem(0).isEnabled());
        assertTrue(switchTo.getItem(1).isEnabled());

        // Marking the manager not alive and redrawing drops both service submenus and shows Start
        // Manager instead of Stop Manager.
        menu.alive = false;
        menu.refreshScreen();
        assertEquals("[iROS Manager is not running, ---, Current location: 127.0.0.1, Switch to location..., "
            + "Edit locations..., Show Console, Start Manager, Quit iROS Manager]", titles(tray.getPopup()).toString());
        tray.doCleanUp();
    }
}
