package iwork.patchpanel.manager;

/**
 * Where the icons of patch panel nodes are found: the images folder beside
 * this class (default.png there is a blank placeholder).
 */
public class NodeIcons {
  /** URL of the images folder, ending in "/" */
  public static final String IMAGES_DIRECTORY = imagesDirectory();

  private static String imagesDirectory() {
    String url = NodeIcons.class.getResource("images/default.png").toString();
    return url.substring(0, url.lastIndexOf('/') + 1);
  }
}
