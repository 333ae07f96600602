package app.drawer;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;

import java.util.List;

public class RateClickListener implements View.OnClickListener {

    /**
     * Shared with DrawerAdapter; its context field is read on each click, not captured at
     * construction.
     */
    public final DrawerAdapter adapter;

    @Override
    public void onClick(View v) {
        // adapter.context is set in onCreateViewHolder before any row is bound, and this listener
        // is only attached to bound rows, so it is non-null here.
        AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context);

        dialog.setMessage("请到应用市场给我们评价！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Context context = adapter.context;
                        // The package name comes from the app-wide instance held by Utils, not
                        // from adapter.context.
                        String packageName = Utils.getApp().getPackageName();
                        Intent intent = null;
                        // Each ROM branch runs queryIntentActivities before starting anything. If
                        // the store app is absent, control falls through to the next option
                        // instead of starting an unresolvable intent.
                        if (RomUtils.isSamsung()) {
                            intent = new Intent();
                            ComponentName com = new ComponentName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                            intent.setComponent(com);
                            intent.setData(Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            List<ResolveInfo> list = Utils.getApp().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            intent = list.size() > 0 ? intent : null;
                            if (intent != null) {
                                context.startActivity(intent);
                                dialog.dismiss();
                                return;
                            }
                        }


                        // Reached only if the previous branch did not start an activity; the
                        // intent is rebuilt from scratch here.
                        if (RomUtils.isLeeco()) {
                            intent = new Intent();
                            ComponentName com = new ComponentName("com.letv.app.appstore", "com.letv.app.appstore.appmodule.details.DetailsActivity");
                            intent.setComponent(com);
                            intent.setAction("com.letv.app.appstore.appdetailactivity");
                            intent.putExtra("packageName", packageName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            List<ResolveInfo> list = Utils.getApp().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            intent = list.size() > 0 ? intent : null;
                            if (intent != null) {
                                context.startActivity(intent);
                                dialog.dismiss();
                                return;
                            }
                        }

                        Uri marketUri = Uri.parse("market://details?id=" + packageName);
                        intent = new Intent();
                        intent.setData(marketUri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        List<ResolveInfo> list = Utils.getApp().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                        // With no handler the dialog just closes, and only a log line records it.
                        if (list == null || list.size() == 0) {
                            // 找不到应用商店
                            Log.e("AppStoreUtils", "No app store!");
                            dialog.dismiss();
                            return;
                        }

                        boolean isShown = false;

                        for (ResolveInfo rf : list) {
                            boolean isSystemBrowser = false;

                            // The com.android.vending handler is passed over inside the loop, so
                            // it can only be launched through the list.get(0) fallback below.
                            String packageN = rf.activityInfo.packageName;
                            if ("com.android.vending".equals(packageN)) {
                                // 谷歌电子市场
                                intent.setPackage("com.android.vending");
                                continue;
                            }

                            // A package whose info cannot be found is treated as non-system and
                            // passed over.
                            if (!TextUtils.isEmpty(packageN)) {
                                try {
                                    ApplicationInfo ai = Utils.getApp().getPackageManager().getApplicationInfo(packageN,
                                            0);
                                    // FLAG_SYSTEM marks an app installed as part of the system
                                    // image; the first such handler is started and ends the loop.
                                    if (ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                        isSystemBrowser = true;
                                    }

                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }

                            }
                            if (isSystemBrowser) {
                                intent.setPackage(packageN);
                                context.startActivity(intent);
                                dialog.dismiss();
                                isShown = true;
                                break;
                            }
                        }
                        // Example: handlers [com.android.vending, storeX (not system)] produce no
                        // system match, so this starts com.android.vending, the first entry.
                        if (!isShown) {
                            String packageN = list.get(0).activityInfo.packageName;
                            intent.setPackage(packageN);
                            context.startActivity(intent);
                            dialog.dismiss();
                        }
                    }
                });
        // The dialog has no negative button, so closing it any other way takes no action.
        dialog.create().show();

    }

    public RateClickListener(DrawerAdapter adapter) {
        this.adapter = adapter;
    }
}
