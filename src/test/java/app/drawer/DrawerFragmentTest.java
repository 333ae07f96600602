/*
 * Opens the home screen's drawer under Robolectric and checks its version line and its rate row.
 * Rating shows a dialog whose OK starts a store intent. The store of the device's ROM brand wins
 * if its intent resolves; otherwise a market handler that is a system app is used, then any market
 * handler. With none, only the dialog closes. The version line shows the channel read from a
 * signing block in the installed APK, which is built here byte by byte, and a plain zip gives no
 * channel. Helpers register fake handlers and packages with the shadow package manager and reset
 * RomUtils' cached ROM.
 */
package app.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.RomUtils;

import cn.melnevio.home.HomeActivity;
import cn.melnevio.partytool.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import lib.apk.channel.block.reader.ApkChannelReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DrawerFragmentTest {
    static final Uri MARKET = Uri.parse("market://details?id=cn.melnevio.partytool");
    HomeActivity activity;

    /**
     * Builds a fresh activity on every call, taps the left button and runs the main looper so
     * posted work is done before views are read.
     */
    void openDrawer() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.leftButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String versionLine() {
        return ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString();
    }

    /** Taps the five-star row and OK; returns the started intent, or null. */
    Intent rate() {
        // Row 0 is the five-star row, as the first test confirms.
        RecyclerView rows = activity.findViewById(R.id.rv_drawer);
        rows.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog closes on OK in every case, even when no store intent is started.
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /** RomUtils keeps the ROM it first found; a new brand needs that forgotten. */
    static void setBrand(String brand) throws Exception {
        ShadowBuild.setBrand(brand);
        // The static field is reached by name through reflection, so renaming it in RomUtils
        // breaks this helper.
        Field found = RomUtils.class.getDeclaredField("bean");
        found.setAccessible(true);
        found.set(null, null);
    }

    /**
     * Makes the intent resolve to a fake activity in packageName. With system set, the package is
     * also installed with FLAG_SYSTEM, which tells it apart from a plain handler.
     */
    static void addHandler(Intent intent, String packageName, boolean system) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
        if (system) {
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = packageName;
            packageInfo.applicationInfo = new ApplicationInfo();
            packageInfo.applicationInfo.packageName = packageName;
            packageInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        }
    }

    @Test
    public void drawerShowsVersionAndRateRowWhoseOkOpensTheMarket() {
        addHandler(new Intent().setData(MARKET), "com.example.market", false);
        openDrawer();
        // With no channel, the line is formatted with null for the channel, build type release and
        // version 1.0.007.
        assertEquals(activity.getString(R.string.app_version, null, "release", "1.0.007"), versionLine());
        TextView row = ((RecyclerView) activity.findViewById(R.id.rv_drawer)).getChildAt(0).findViewById(R.id.tv_drawer_message);
        assertEquals(activity.getString(R.string.fragment_drawer_five_star), row.getText().toString());

        Intent market = rate();
        assertEquals(MARKET, market.getData());
        assertEquals("com.example.market", market.getPackage());
    }

    @Test
    public void storeChoicePrefersTheRomStoreThenASystemMarketAndWithNoneOnlyCloses() throws Exception {
        openDrawer();
        // With no handler for the market URI, rating starts nothing.
        assertNull(rate());

        addHandler(new Intent().setData(MARKET), "com.example.market", false);
        addHandler(new Intent().setData(MARKET), "com.system.market", true);
        // Of two market handlers, the system one wins even though the other was added first.
        assertEquals("com.system.market", rate().getPackage());

        // Once the brand matches and that ROM's store intent resolves, its component beats both
        // market handlers.
        setBrand("samsung");
        Intent samsung = new Intent().setComponent(new ComponentName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main"))
                .setData(Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=cn.melnevio.partytool"));
        addHandler(samsung, "com.sec.android.app.samsungapps", false);
        assertEquals(samsung.getComponent(), rate().getComponent());

        // This store's intent carries an action and passes the app's package name as an extra
        // rather than in the URI.
        setBrand("letv");
        Intent letv = new Intent("com.letv.app.appstore.appdetailactivity").setComponent(
                new ComponentName("com.letv.app.appstore", "com.letv.app.appstore.appmodule.details.DetailsActivity"));
        addHandler(letv, "com.letv.app.appstore", false);
        Intent started = rate();
        assertEquals(letv.getComponent(), started.getComponent());
        assertEquals("cn.melnevio.partytool", started.getStringExtra("packageName"));
    }

    /** A zip whose central directory follows an APK signing block holding the channel entry. */
    static byte[] apkWithChannel(String json) throws Exception {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[]{1, 2, 3});
        }
        byte[] zip = zipBytes.toByteArray();
        // With no zip comment, the end record is the last 22 bytes, and its little-endian int at
        // offset 16 is the central directory's start. The slice shares the zip array, so the later
        // putInt rewrites zip itself.
        ByteBuffer eocd = ByteBuffer.wrap(zip, zip.length - 22, 22).slice().order(ByteOrder.LITTLE_ENDIAN);
        int centralDirectory = eocd.getInt(16);
        byte[] value = json.getBytes(StandardCharsets.UTF_8);
        // A pair is an 8-byte length, a 4-byte id and the value. For the 26-byte JSON used below,
        // pairs is 38.
        int pairs = 12 + value.length;
        ByteBuffer block = ByteBuffer.allocate(8 + pairs + 24).order(ByteOrder.LITTLE_ENDIAN);
        // Both size fields hold pairs + 24, the bytes after the first size field: the pair, the
        // second size and the magic in the last 16 bytes. For that JSON the block is 70 bytes with
        // size 62.
        block.putLong(pairs + 24).putLong(4 + value.length).putInt(ApkChannelReader.CHANNEL_BLOCK_ID).put(value)
                .putLong(pairs + 24).put(ApkChannelReader.BLOCK_MAGIC.getBytes(StandardCharsets.US_ASCII));
        // Inserting the block pushes the central directory later by the block's length, so its
        // recorded offset grows by the same amount.
        eocd.putInt(16, centralDirectory + block.capacity());
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        // The order is entries, then the block, then the central directory and end record, because
        // the signing block must sit directly before the central directory.
        apk.write(zip, 0, centralDirectory);
        apk.write(block.array());
        apk.write(zip, centralDirectory, zip.length - centralDirectory);
        return apk.toByteArray();
    }

    @Test
    public void versionLineShowsTheChannelOfTheInstalledApk() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "base.apk");
        // Pointing sourceDir at the written file makes the app read it as its installed APK.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getAbsolutePath();
        Files.write(apk.toPath(), apkWithChannel("{\"channel\":\"huawei\",\"k\":1}"));
        openDrawer();
        assertEquals(activity.getString(R.string.app_version, "huawei", "release", "1.0.007"), versionLine());

        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(plain)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
        }
        // A plain zip has no signing block, so the channel in the version line falls back to null.
        Files.write(apk.toPath(), plain.toByteArray());
        openDrawer();
        assertEquals(activity.getString(R.string.app_version, null, "release", "1.0.007"), versionLine());
    }
}
