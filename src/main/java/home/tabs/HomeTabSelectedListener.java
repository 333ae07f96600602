/*
 * Maps bottom-bar taps to fragment swaps in HomeActivity: tab 0 shows the first fragment and tab 1
 * the second, each time passing the activity's currentFragment as the one to leave.
 */
package home.tabs;

import androidx.fragment.app.Fragment;

import cn.melnevio.home.HomeActivity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public class HomeTabSelectedListener implements BottomNavigationBar.OnTabSelectedListener {
    public final HomeActivity activity;
    public final Fragment firstFragment;
    public final Fragment secondFragment;

    public HomeTabSelectedListener(HomeActivity activity, Fragment firstFragment, Fragment secondFragment) {
        this.activity = activity;
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
    }

    @Override
    public void onTabSelected(int position) {
        // Positions other than 0 and 1 do nothing.
        switch (position) {
            case 0:
                // currentFragment is read from the activity on each tap, not cached in this
                // listener.
                HomeActivity.switchFragment(activity, activity.currentFragment, firstFragment);
                break;
            case 1:
                HomeActivity.switchFragment(activity, activity.currentFragment, secondFragment);
                break;
        }
    }

    /**
     * Unselecting and reselecting take no action.
     */
    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
