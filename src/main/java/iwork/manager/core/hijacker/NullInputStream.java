package iwork.manager.core.hijacker;

import java.io.InputStream;

/** An InputStream that is always at its end */

class NullInputStream extends InputStream {
  /**
   * Always -1, so readers hit end of stream at once.
   */
  public int read() { return -1; }
}
