/*
 * Maps bottom navigation tab positions to the voice screen's two fragments. Each selection updates
 * the title and swaps the shown fragment; unselect and reselect do nothing.
 */
package app.voice.file;

import androidx.fragment.app.Fragment;

import cn.melnevio.partytool.R;
import cn.melnevio.voicereverse.VoiceReverseActivity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public class VoiceTabSelectedListener implements BottomNavigationBar.OnTabSelectedListener {

    public final VoiceReverseActivity activity;
    public final Fragment challengeFragment;
    public final Fragment recordFragment;

    /**
     * The second argument becomes the challenge fragment and the third becomes the record
     * fragment.
     */
    public VoiceTabSelectedListener(VoiceReverseActivity voiceReverseActivity, Fragment voiceFragment, Fragment voiceListFragment) {
        activity = voiceReverseActivity;
        this.challengeFragment = voiceFragment;
        this.recordFragment = voiceListFragment;
    }

    @Override
    public void onTabSelected(int i) {
        // Position 0 is the challenge tab and position 1 is the record tab; any other index leaves
        // both the title and the fragment unchanged.
        switch (i) {
            case 0:
                activity.updateTitle(activity.getResources().getText(R.string.activity_voice_tittle_challenge));
                // The swap goes from the activity's currently shown fragment to the selected one.
                VoiceReverseActivity.switchFragment(activity, activity.currentFragment, challengeFragment);
                break;
            case 1:
                activity.updateTitle(activity.getResources().getText(R.string.activity_voice_tittle_record));
                VoiceReverseActivity.switchFragment(activity, activity.currentFragment, recordFragment);
                break;
        }
    }

    @Override
    public void onTabUnselected(int i) {

    }

    @Override
    public void onTabReselected(int i) {

    }
}
