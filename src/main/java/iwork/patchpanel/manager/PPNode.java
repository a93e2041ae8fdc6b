package iwork.patchpanel.manager;

/**
 * A node of the patch panel, known by its name.
 */
public class PPNode {
  protected String name;

  public PPNode(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
