package bolo.codeplay.com.bolo.voiceanswer;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

/**
 * OnCheckedChangeListener for choice buttons; the {@code owner} activity and the integer
 * {@code index} are captured here, and the handler comes from {@code selector}.
 */
public final class FakeCallCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final FragmentActivity owner;
    public final int index;
    public final int selector;

    public FakeCallCheckListener(FragmentActivity owner, int index, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (selector) {
            // Selector 0 needs owner to be a FakeCallSetupActivity, or the cast throws
            // ClassCastException; other selectors accept any FragmentActivity. Index and checked
            // reach both unchanged.
            case 0: if (checked) ((FakeCallSetupActivity) owner).voice = index; break;
            default: if (checked) RingExtras.setAnnounceRepeats(owner, index); break;
        }
    }
}
