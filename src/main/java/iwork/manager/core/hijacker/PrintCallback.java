/*
 * Receives each line a child writes to its output or error pipe.
 */
package iwork.manager.core.hijacker;

public interface PrintCallback{
  public void print(String line);
}
