/*
 * Base fragment for game screens. It holds two callbacks from the hosting activity: one for game
 * responses and one for invite requests, each set through its setter before use. The context and
 * view fields are left for subclasses to fill.
 */
package bolo.codeplay.com.bolo.game;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseGameFragment extends Fragment {
    protected GameActivity.OnGameResponseCallBack gameResponseCallBack;
    protected Context context;
    protected View view;
    protected BaseGameScreenSharingActivity.OnInviteGameCallBack inviteCallBack;

    public void setGameResponseCallBack(GameActivity.OnGameResponseCallBack gameDecLinerLayout) {
        this.gameResponseCallBack = gameDecLinerLayout;
    }

    public void setInviteCallBack(BaseGameScreenSharingActivity.OnInviteGameCallBack inviteCallBack) {
        this.inviteCallBack = inviteCallBack;
    }
}
