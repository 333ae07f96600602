/*
 * Builds the drawer screen. It reads channel data stored as JSON inside the installed APK and
 * shows it in the version label next to fixed build strings, then fills the drawer list with a
 * DrawerAdapter. The APK path comes from ApplicationInfo.sourceDir. A failure there, an absent raw
 * block or malformed JSON leaves the channel null, and the view is still set up.
 */
package app.drawer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melnevio.partytool.R;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lib.apk.channel.block.reader.ApkChannelReader;
import lib.channel.info.model.ChannelInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drawer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView appVersion = view.findViewById(R.id.tv_app_version);

        Context context = getContext();
        String sourceDir;
        // Any Throwable, including one from a null context, falls back to a null path, which skips
        // the channel read below.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            sourceDir = applicationInfo != null ? applicationInfo.sourceDir : null;
        } catch (Throwable e) {
            sourceDir = null;
        }

        // The channel data is stored as JSON inside the installed APK; "channel" is split from the extra entries
        ChannelInfo info = null;
        // TextUtils.isEmpty treats null and an empty path alike, so either one skips the APK read
        // and info stays null.
        if (!TextUtils.isEmpty(sourceDir)) {
            File apkFile = new File(sourceDir);
            Map<String, String> map;
            try {
                String raw = ApkChannelReader.readRaw(apkFile);
                if (raw != null) {
                    JSONObject object = new JSONObject(raw);
                    // getString turns each value into text, and a JSONException on any key drops
                    // the whole map, not just that entry.
                    Iterator<String> keys = object.keys();
                    map = new HashMap<>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        map.put(key, object.getString(key));
                    }
                } else {
                    map = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                map = null;
            }
            if (map != null) {
                // For example, raw {"channel":"a","x":"1"} yields channel "a" and extras {x=1}. A
                // JSON object without that key still builds a ChannelInfo, with a null channel.
                String channel = map.get("channel");
                map.remove("channel");
                info = new ChannelInfo(channel, map);
            }
        }

        // When no ChannelInfo was built, the first format argument passed is null.
        appVersion.setText(getResources().getString(R.string.app_version, info != null ?
                        info.channel : null, "release"
                , "1.0.007"));

        RecyclerView recyclerView = view.findViewById(R.id.rv_drawer);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter takes its Context from the RecyclerView when rows are created, so none is
        // passed here.
        recyclerView.setAdapter(new DrawerAdapter());
    }
}
