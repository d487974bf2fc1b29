package bolo.codeplay.com.views.DateTimeWheel.TimeWheel;

/**
 * Callbacks of a TimeLoopView.
 */
public interface TimeLoopListener {

    /**
     * The wheel settled on the item at this index of its list.
     */
    void onItemSelect(int item);

    /**
     * The user started dragging the wheel.
     */
    void onScrolling();
}
