package iwork.manager.menu;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The tray menu's configuration file: one menu entry per line, such as
 * STATUS, SERVICES or ---; lines starting with // are comments.
 */
public class ConfigFile
{
  private String fileName;

  public ConfigFile(String fileName)
  {
    this.fileName = fileName;
  }

  /**
   * @return the file's lines, trimmed, without the blank ones; empty when the
   *         file cannot be read
   */
  public ArrayList parse()
  {
    ArrayList entries = new ArrayList();
    try
    {
      BufferedReader r = new BufferedReader(new FileReader(fileName));
      String line;
      while((line = r.readLine()) != null)
      {
        if(line.trim().length() > 0)
          entries.add(line.trim());
      }
      r.close();
    }
    catch(IOException ex)
    {
      System.out.println("Error: cannot read " + fileName + ": " + ex.getMessage());
    }
    return entries;
  }
}
