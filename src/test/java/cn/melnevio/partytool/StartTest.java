/*
 * Launches the app the way the launcher does: the launch intent comes from the package manager,
 * and whichever activity it names is built. The test then checks the home screen's balance text
 * and tab labels, and that the left button opens the drawer. Native graphics mode lets the decor
 * view be drawn into a bitmap, saved as a PNG, and redrawn each frame while the drawer animates.
 */
package cn.melnevio.partytool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.melnevio.home.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would: the manifest's launcher activity through the Application.
 * It writes target/start.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensHomeWithBalanceTabsAndDrawer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent follows the manifest's MAIN/LAUNCHER entry, which must name a
        // HomeActivity for the later cast.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        System.out.println("Screen texts: " + texts);
        // The bitmap takes the decor view's size after setup and idling. createBitmap rejects zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist under the working directory, or opening the
        // stream fails.
        try (OutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        HomeActivity home = (HomeActivity) activity;
        // The right text shows the balance, which is 1000 on a first start.
        assertEquals("1000", home.rightText.getText().toString());
        assertTrue(texts.containsAll(List.of("游戏", "积分", "声音倒放")));
        home.leftButton.performClick();
        // The drawer slides in as the screen is drawn.
        for (int frame = 0; frame < 60; frame++) {
            // 60 frames of 16 ms, 960 ms in all, give the drawer animation time to end before
            // isDrawerOpen is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(new Canvas(bitmap));
        }
        assertTrue(((DrawerLayout) home.findViewById(R.id.dl_home)).isDrawerOpen(GravityCompat.START));
    }

    static void collectTexts(View view, List<String> texts) {
        // isShown also needs every ancestor to be visible, so text inside hidden views is skipped;
        // children are walked depth-first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
