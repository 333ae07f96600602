/*
 * Hosts one voice folder. The folder path arrives as an intent extra and goes to the
 * activity-scoped RecordingViewModel. The record tab's fragment fetches that view model through
 * viewModels, so both see the same folder. A two-tab bottom bar switches between the challenge and
 * record fragments through switchFragment. Errors from the challenge fragment go to
 * VoiceErrorObserver.
 */
package cn.melnevio.voicereverse;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.viewmodel.ViewModelActivity;
import app.voice.file.VoiceErrorObserver;
import app.voice.file.VoiceTabSelectedListener;
import app.voice.file.ui.challenge.ChallengeFragment;
import app.voice.file.ui.record.RecordFragment;
import app.voice.file.viewmodel.RecordingViewModel;
import cn.melnevio.home.HomeActivity;
import cn.melnevio.partytool.R;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

/**
 * One voice folder: the challenge tab records and reverses, the record tab lists what was saved.
 */
public class VoiceReverseActivity extends ViewModelActivity {
    public static final String TAG = "VoiceReverseActivity";
    /**
     * Intent key for the folder path read in onCreate; a missing extra gives setDirectory null.
     */
    public static final String EXTRA_FILE_PATH = "extra_file_path";

    public Fragment currentFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The tabs are built anew each time, so no saved fragments are restored beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_voice_reverse);
        setupToolbar(getString(R.string.activity_voice_tittle_challenge));
        // Runs before the first tab is shown, so fragments reading this view model find the folder
        // already set.
        viewModels(this).get(RecordingViewModel.class).setDirectory(getIntent().getStringExtra(EXTRA_FILE_PATH));

        ChallengeFragment challengeFragment = new ChallengeFragment();
        // Subscribed here with the activity as owner, so error delivery does not wait for the
        // challenge fragment to be shown.
        challengeFragment.errorMessage.observe(this, new VoiceErrorObserver(this));
        BottomNavigationBar bottomBar = findViewById(R.id.bnb_voice_reverse);
        bottomBar.addItem(new BottomNavigationItem(R.mipmap.ic_tab_game_micro, getString(R.string.activity_voice_navigation_challenge)))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_game_micro_result, getString(R.string.activity_voice_navigation_record)))
                .setTabSelectedListener(new VoiceTabSelectedListener(this, challengeFragment, new RecordFragment()))
                .initialise();
        // initialise() selects the first tab without telling the listener; this shows its fragment.
        bottomBar.selectTab(0);
    }

    /**
     * The activity's view models, the voice screens' AndroidViewModels among them.
     */
    public static ViewModelProvider viewModels(FragmentActivity activity) {
        // ViewModelProviders.of(activity) keys view models to the activity, so a fragment calling
        // this with getActivity() gets the same instance. AndroidViewModelFactory builds the view
        // models whose constructors take the Application.
        return ViewModelProviders.of(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()));
    }

    public void updateTitle(CharSequence title) {
        setToolbarTitle(title);
    }

    /**
     * Same hide-and-show logic as the home screen, aimed at this activity's content container.
     */
    public static void switchFragment(VoiceReverseActivity activity, Fragment from, Fragment to) {
        HomeActivity.showFragment(activity, R.id.fl_voice_reverse_content, from, to);
        activity.currentFragment = to;
    }
}
