/*
 * Checked exception built from a message and the exception that caused it.
 */
package partition;

import jl.k_2;

public final class PartitionException extends Exception {
   public PartitionException(String string, Exception exception) {
      super(string, exception);
      k_2.g(string, "message");
   }
}
