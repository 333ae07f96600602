/*
 * Builds the home screen around a drawer and a two-tab bottom bar. The toolbar's left button opens
 * the drawer, and the drawer panel gets its own fragment. The two tab fragments are handed to
 * HomeTabSelectedListener, and switchFragment records which one is shown. showFragment adds each
 * fragment once and afterwards only hides and shows it, so a tab keeps its state when revisited.
 * VoiceReverseActivity reuses showFragment for its own tabs.
 */
package cn.melnevio.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.drawer.DrawerFragment;
import app.viewmodel.ViewModelActivity;
import cn.melnevio.partytool.R;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import home.tabs.CreditFragment;
import home.tabs.HomeTabSelectedListener;
import home.tabs.VoiceReverseFragment;

/**
 * The home screen: the game and credit tabs, and the drawer behind the toolbar's left button.
 */
public class HomeActivity extends ViewModelActivity {
    /**
     * The tab fragment last shown through switchFragment, or null before the first switch.
     */
    public Fragment currentFragment;
    public DrawerLayout drawerLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The tabs are built anew each time, so no saved fragments are restored beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        setToolbarTitle(getString(R.string.app_name));
        // Kept as a field because the left button's listener opens it later.
        drawerLayout = findViewById(R.id.dl_home);
        ((ImageView) leftButton).setImageResource(R.mipmap.ic_menu);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        // The drawer content goes in its own container, separate from the tab container
        // fl_home_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_home_drawer, new DrawerFragment()).commit();

        BottomNavigationBar bottomBar = findViewById(R.id.bnb_home);
        // The items are listed in the same order as the fragments given to the listener: the game
        // tab first, the credit tab second.
        bottomBar.addItem(new BottomNavigationItem(R.mipmap.ic_tab_game, getString(R.string.activity_main_navigation_game)))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_coin, getString(R.string.activity_main_navigation_coin)))
                .setTabSelectedListener(new HomeTabSelectedListener(this, new VoiceReverseFragment(), new CreditFragment()))
                .initialise();
        // initialise() selects the first tab without telling the listener; this shows its fragment.
        bottomBar.selectTab(0);
    }

    public static void switchFragment(HomeActivity activity, Fragment from, Fragment to) {
        showFragment(activity, R.id.fl_home_content, from, to);
        activity.currentFragment = to;
    }

    /**
     * Hides from and shows to in the container, adding to the first time.
     */
    public static void showFragment(FragmentActivity activity, int containerId, Fragment from, Fragment to) {
        // Choosing the fragment already shown commits nothing.
        if (from == to) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // A null from hides nothing, as when nothing is shown yet.
        if (from != null) {
            transaction.hide(from);
        }
        // Once added, a fragment is only shown or hidden, so its view and state survive tab
        // changes.
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to);
        }
        // commit is asynchronous, so the fragments change on a later main-thread pass. It also
        // throws IllegalStateException if called after the activity has saved its state.
        transaction.commit();
    }
}
