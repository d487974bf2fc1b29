/*
 * A raw Comparator that orders RecentCalls.Entry items through compareNewestFirst.
 */
package bolo.codeplay.com.bolo.voiceanswer;

import java.util.Comparator;

public final class RecentCallsComparator implements Comparator {
  @Override
  public final int compare(Object o1, Object o2) {
    // Any element that is not an Entry throws ClassCastException during sorting.
    return RecentCalls.compareNewestFirst((RecentCalls.Entry) o1, (RecentCalls.Entry) o2);
  }

}
