package iwork.manager.core.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The manager's settings, kept in settings.dat in the working directory:
 * the current event heap server, the list of possible ones and other
 * values by name. Each call reads the file again, so changes made by other
 * programs are seen.
 */
public class SettingList
{
  public static final String SETTINGS_FILE = "settings.dat";
  public static final String EVENT_HEAP_SERVER = "eventheap.server";
  public static final String POSSIBLE_EVENT_HEAPS = "eventheap.possible";

  private Properties values = new Properties();

  private SettingList()
  {
    File f = new File(SETTINGS_FILE);
    if(!f.exists())
      return;
    try
    {
      FileInputStream in = new FileInputStream(f);
      values.load(in);
      in.close();
    }
    catch(IOException ex)
    {
      ex.printStackTrace();
    }
  }

  public static SettingList globalSettings()
  {
    return new SettingList();
  }

  public boolean getValueBoolean(String name, boolean defaultValue)
  {
    String v = values.getProperty(name);
    return v == null ? defaultValue : Boolean.valueOf(v.trim()).booleanValue();
  }

  /** @return the current event heap server, or null when none is set */
  public static String getEventHeapServer()
  {
    return globalSettings().values.getProperty(EVENT_HEAP_SERVER);
  }

  public static void setEventHeapServer(String server) throws IOException
  {
    SettingList s = globalSettings();
    s.values.setProperty(EVENT_HEAP_SERVER, server);
    s.save();
  }

  public static String[] getPossibleEventHeaps()
  {
    String list = globalSettings().values.getProperty(POSSIBLE_EVENT_HEAPS, "").trim();
    return list.length() == 0 ? new String[0] : list.split("\\s*,\\s*");
  }

  public static void setPossibleEventHeapServers(String[] servers) throws IOException
  {
    StringBuffer list = new StringBuffer();
    for(int i=0; i < servers.length; i++)
      list.append(i > 0 ? "," : "").append(servers[i].trim());
    SettingList s = globalSettings();
    s.values.setProperty(POSSIBLE_EVENT_HEAPS, list.toString());
    s.save();
  }

  private void save() throws IOException
  {
    FileOutputStream out = new FileOutputStream(SETTINGS_FILE);
    values.store(out, "Settings of the manager");
    out.close();
  }
}
