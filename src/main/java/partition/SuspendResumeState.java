/*
 * Holds a result, three saved values and a label for re-entering SettingsContext.execute.
 */
package partition;

import app.layout2.SettingsContext;

import vl.u_2;

public final class SuspendResumeState extends bl.c_2 {
  public Object   result;
  public Object   L$0;
  public u_2    L$1;
  public Object   L$2;
  public int     label;
  public final    SettingsContext this$0;

  public SuspendResumeState(SettingsContext settingsContext, bl.c_2 continuationImpl) {
    super(continuationImpl);
    this.this$0 = settingsContext;
  }

  /**
   * Stores the incoming value, sets the sign bit of label without changing its lower bits, and
   * calls execute again with null arguments and itself as the last one.
   */
  @Override
  public final Object o(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.execute(null, null, null, null, null, this);
  }
}
