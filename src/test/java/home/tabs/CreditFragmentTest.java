/*
 * Robolectric tests of the home screen's credit tab, opened by selecting tab 1 of its bottom
 * navigation bar. Each of three timed buttons opens a CreditResultDialog offering a multiple of
 * ten points within a range set for that button. Taking the points adds them to the balance in the
 * title bar. Tapping starts a cooldown, shown on the button as mm:ss, that counts down on the main
 * looper and makes the button clickable again when it ends. The other tests check that a running
 * cooldown survives recreating the activity, and that one ending while the activity is stopped
 * shows as over on resume.
 */
package home.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import android.widget.TextView;

import app.credit.dialog.CreditResultDialog;
import cn.melnevio.home.HomeActivity;
import cn.melnevio.partytool.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CreditFragmentTest {
    /**
     * Built but not set up; each test calls setup itself, and one later calls recreate.
     */
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);

    HomeActivity openCreditTab() {
        HomeActivity activity = controller.get();
        ((BottomNavigationBar) activity.findViewById(R.id.bnb_home)).selectTab(1);
        idle(Duration.ZERO);
        return activity;
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    CreditResultDialog tapForCredit(HomeActivity activity, TextView button) {
        button.performClick();
        idle(Duration.ZERO);
        // Null when the tap opened no dialog, which is how a button in its cooldown is detected.
        return (CreditResultDialog) activity.getSupportFragmentManager().findFragmentByTag("credit_result_dialog");
    }

    @Test
    public void eachTimedButtonGivesCreditThenCountsDownAndComesBack() {
        controller.setup();
        HomeActivity activity = openCreditTab();
        int[] buttons = {R.id.tv_credit_get_one_minute_btn, R.id.tv_credit_get_five_minute_btn, R.id.tv_credit_get_fifteen_minute_btn};
        // Per button, these arrays give the largest allowed points, the label right after taking
        // them, the label one second later, and the cooldown in seconds. For example, the 1-minute
        // button may give only 10 or 20.
        long[] maxima = {20, 30, 50};
        String[] cooldowns = {"01:00", "05:00", "15:00"};
        String[] oneSecondLater = {"00:59", "04:59", "14:59"};
        long[] cooldownSeconds = {60, 300, 900};
        long balance = 1000;
        for (int i = 0; i < buttons.length; i++) {
            TextView button = activity.findViewById(buttons[i]);
            assertEquals("获取", button.getText().toString());
            CreditResultDialog dialog = tapForCredit(activity, button);
            assertEquals("+" + dialog.points + " 积分", dialog.creditButton.getText().toString());
            assertTrue(dialog.points >= 10 && dialog.points <= maxima[i] && dialog.points % 10 == 0);

            dialog.creditButton.performClick();
            idle(Duration.ZERO);
            // The balance starts at 1000 and grows by each dialog's points, and the title bar must
            // show the running sum.
            balance += dialog.points;
            assertEquals(String.valueOf(balance), activity.rightText.getText().toString());
            // The label falls from the full cooldown, in whole seconds left.
            String first = button.getText().toString();
            // mm:ss labels compare as text in time order, so the first label must lie between the
            // full cooldown and one second less, for example 01:00 or 00:59 for the 1-minute
            // button.
            assertTrue(first, first.compareTo(cooldowns[i]) <= 0 && first.compareTo(oneSecondLater[i]) >= 0);
            assertFalse(button.isClickable());
            idle(Duration.ofSeconds(1));
            assertTrue(button.getText().toString().compareTo(first) < 0);
            // While the cooldown runs, tapping opens no dialog.
            assertNull(tapForCredit(activity, button));

            // Idling the full cooldown on top of the second already passed is enough for the label
            // to reset and the button to become clickable.
            idle(Duration.ofSeconds(cooldownSeconds[i]));
            assertEquals("获取", button.getText().toString());
            assertTrue(button.isClickable());
        }
        // After all three cooldowns, the first button gives credit again.
        assertTrue(tapForCredit(activity, activity.findViewById(buttons[0])).points >= 10);
    }

    @Test
    public void runningCooldownResumesWhenTheScreenIsOpenedAgain() {
        controller.setup();
        HomeActivity activity = openCreditTab();
        // Dismissing without taking the points still leaves the cooldown running, as the 00:50
        // check below relies on.
        tapForCredit(activity, activity.findViewById(R.id.tv_credit_get_one_minute_btn)).dismiss();
        idle(Duration.ofSeconds(10));

        // recreate destroys and rebuilds the activity; after 10 s of the 60 s cooldown, the label
        // must read 00:50, or 00:49 if the count has just ticked.
        controller.recreate();
        TextView button = openCreditTab().findViewById(R.id.tv_credit_get_one_minute_btn);
        assertTrue(button.getText().toString(), List.of("00:50", "00:49").contains(button.getText().toString()));
        assertFalse(button.isClickable());
    }

    @Test
    public void cooldownThatEndsWhileTheScreenIsAwayComesBackFree() {
        controller.setup();
        HomeActivity activity = openCreditTab();
        tapForCredit(activity, activity.findViewById(R.id.tv_credit_get_one_minute_btn)).dismiss();
        idle(Duration.ZERO);
        tapForCredit(activity, activity.findViewById(R.id.tv_credit_get_five_minute_btn)).dismiss();
        idle(Duration.ZERO);

        // The activity stays stopped for 61 s, past the 1-minute cooldown but within the 5-minute
        // one. On resume, the first button is free and the second has 300 − 61 = 239 s left, shown
        // as 03:59 or 03:58.
        controller.pause().stop();
        idle(Duration.ofSeconds(61));
        controller.start().resume();
        idle(Duration.ZERO);
        TextView button = activity.findViewById(R.id.tv_credit_get_one_minute_btn);
        assertEquals("获取", button.getText().toString());
        assertTrue(button.isClickable());
        TextView stillCounting = activity.findViewById(R.id.tv_credit_get_five_minute_btn);
        assertTrue(stillCounting.getText().toString(), List.of("03:59", "03:58").contains(stillCounting.getText().toString()));
        assertFalse(stillCounting.isClickable());
    }
}
