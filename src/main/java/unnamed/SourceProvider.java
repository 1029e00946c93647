/*
 * Exposes one accessor, source(), returning an m00.
 */
package unnamed;

public interface SourceProvider {
  m00 source();
}
