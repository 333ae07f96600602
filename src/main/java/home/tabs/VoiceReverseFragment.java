/*
 * Shows the voice-reverse entry tab. After inflation it tints the guide image and registers this
 * fragment as the click listener for both the entry layout and the image. onClick opens
 * VoiceFileActivity only for the layout's id.
 */
package home.tabs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melnevio.partytool.R;
import cn.melnevio.voicereverse.VoiceFileActivity;

import com.mintegral.msdk.base.fragment.BaseFragment;

public class VoiceReverseFragment extends BaseFragment implements View.OnClickListener {
    public LinearLayout voiceReverseLayout;
    public ImageView guideImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_game, container, false);
    }

    @Override
    public void onClick(View view) {
        // guideImage is also routed here, but its id matches no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.ll_main_voice_reverse: {
                Activity activity = getActivity();
                try {
                    Intent intent = new Intent();
                    // Any exception, including one from a null activity after the fragment
                    // detaches, is caught and only printed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(activity.getApplicationContext(), VoiceFileActivity.class);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        voiceReverseLayout = getView().findViewById(R.id.ll_main_voice_reverse);
        guideImage = getView().findViewById(R.id.iv_main_guide);
        // SRC_IN keeps the image's shape and alpha and replaces its colours with color_3C3885.
        guideImage.setColorFilter(getResources().getColor(R.color.color_3C3885),PorterDuff.Mode.SRC_IN);

        voiceReverseLayout.setOnClickListener(this);
        guideImage.setOnClickListener(this);
    }
}
