/*
 * Unchecked wrapper for IOExceptions that remembers the first cause and the most recent one; each
 * cause passed to recordCause is added to the first as suppressed where possible.
 */
package unnamed;

import java.io.IOException;
import okhttp3.internal.Util;

public final class IoWrapperException
    extends RuntimeException {

  private IOException first;

  private IOException last;

  public IoWrapperException(IOException cause) {
    super(cause);
    this.first = cause;
    this.last = cause;
  }

  public IOException getFirst() {
    return first;
  }

  public IOException getLast() {
    return last;
  }

  public void recordCause(IOException cause) {
    Util.addSuppressedIfPossible(first, cause);
    last = cause;
  }
}
