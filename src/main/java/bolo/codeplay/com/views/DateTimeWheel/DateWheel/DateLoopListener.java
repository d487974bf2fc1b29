package bolo.codeplay.com.views.DateTimeWheel.DateWheel;

/**
 * Callbacks of a DateLoopView.
 */
public interface DateLoopListener {

    /**
     * The wheel settled on the item at this index of its list.
     */
    void onItemSelect(int item);

    /**
     * The user started dragging the wheel.
     */
    void onScrolling();
}
