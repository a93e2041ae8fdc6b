package iwork.manager.installer;

/**
 * Associations of file types with the manager's programs. There are none
 * to set up here.
 */
public class FiletypeBindings
{
  private FiletypeBindings()
  {
  }

  public static void setup()
  {
  }
}
