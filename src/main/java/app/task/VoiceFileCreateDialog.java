/*
 * Dialog that lets the user name a new recording folder, with window width and height set to
 * MATCH_PARENT. onCreateView inflates the layout into rootView and registers the dismiss listener.
 * onActivityCreated sizes the window and binds the views from rootView. onClick validates the
 * name, creates the folder under the public Music directory in voice_reverse_fun, and queues
 * InsertVoiceFileTask on AppExecutors to record it. The static isShowing flag is set by showDialog
 * and cleared in onDismiss, so a second dialog cannot open while one is up.
 */
package app.task;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.melnevio.partytool.R;

import app.main.common.executor.AppExecutors;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 录音文件夹创建弹框
 */
public class VoiceFileCreateDialog extends DialogFragment implements View.OnClickListener , DialogInterface.OnDismissListener {

    /**
     * Static, so it is shared by all instances: true from showDialog until onDismiss, and
     * showDialog returns early in between.
     */
    public static boolean isShowing;
    public TextView timeText;
    public TextView cancelButton;
    public TextView okButton;
    public TextView errorText;
    public EditText fileNameInput;
    public View rootView;


    public static void showDialog(FragmentManager fragmentManager) {
        if (isShowing) {
            return;
        }
        // Set before show(), so a repeated call is rejected even before the first dialog appears.
        isShowing = true;
        VoiceFileCreateDialog dialog = new VoiceFileCreateDialog();
        dialog.show(fragmentManager, "cool");
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // MATCH_PARENT in both directions, together with the transparent background set in
            // onCreateView, lets the inflated layout fill the screen.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        // rootView was assigned in onCreateView, which runs before onActivityCreated, so these
        // lookups search the inflated layout.
        fileNameInput = rootView.findViewById(R.id.et_voice_file_create_file_name);
        timeText = rootView.findViewById(R.id.tv_voice_file_create_time);
        cancelButton = rootView.findViewById(R.id.tv_voice_file_cancel);
        okButton = rootView.findViewById(R.id.tv_voice_file_ok);
        errorText = rootView.findViewById(R.id.tv_voice_file_error_message);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Shows the time at which the dialog was set up, down to the minute; it is not refreshed
        // afterwards.
        timeText.setText(new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(new Date()));
    }

    @Override
    public void onClick(View v) {
        // Set only when a folder is created. The dismiss at the end depends on it, so every error
        // path keeps the dialog open with its message.
        boolean createSuccess = false;
        switch (v.getId()) {
            case R.id.tv_voice_file_cancel:
                dismiss();
                break;
            case R.id.tv_voice_file_ok:
                String inputFileName = fileNameInput.getText().toString();
                // Empty input shows an error and keeps the dialog open. A name made only of spaces
                // is not empty and passes this check.
                if (TextUtils.isEmpty(inputFileName)){
                    errorText.setText(getResources().getText(R.string.voice_file_error_file_name_null));
                    break;
                }
                File needCreate;
                try {
                    // Any exception while resolving external storage or building the path is
                    // caught below and shown as the sdcard error.
                    String musicSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath();
                    File voiceFileBaseDir = new File(musicSavePath, "voice_reverse_fun");
                    // needCreate.mkdirs() below also creates missing parents, so this step's
                    // result does not decide success.
                    if (!voiceFileBaseDir.exists()){
                        voiceFileBaseDir.mkdirs();
                    }
                    // The typed name becomes the last path segment: for example, input "Meeting"
                    // gives .../Music/voice_reverse_fun/Meeting.
                    needCreate = new File(voiceFileBaseDir.getAbsolutePath(), inputFileName);
                } catch (Exception e) {
                    errorText.setText(getResources().getText(R.string.voice_file_error_sdcard_null));
                    e.printStackTrace();
                    break;
                }
                // An existing file or folder with that name shows the "exists" message instead of
                // being reused, and no row is inserted.
                boolean exists = needCreate.exists();
                if (!exists){
                    boolean success = needCreate.mkdirs();
                    if (!success){
                        errorText.setText(getResources().getText(R.string.voice_file_error_file_create_fail));
                        break;
                    }
                    String savePath = needCreate.getAbsolutePath();
                    InsertVoiceFileTask insertVoiceFileTask = new InsertVoiceFileTask(this, inputFileName, savePath);
                    // The insert runs on the executor, and the dialog is dismissed without waiting
                    // for it to finish.
                    AppExecutors.executor().execute(insertVoiceFileTask);
                    createSuccess = true;
                }else {
                    errorText.setText(getResources().getText(R.string.voice_file_error_file_exit));
                }
            // The ok case falls through to here, which only breaks, so control still reaches the
            // createSuccess check.
            default:break;
        }
        if (createSuccess) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Routing dismiss to this fragment makes onDismiss run for every dismissal, which clears
        // isShowing.
        getDialog().setOnDismissListener(this);
        rootView = inflater.inflate(R.layout.dialog_voice_file_create, container, false);
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.d(dialog.getClass().getCanonicalName(), "dismiss");
        // Cleared on every dismissal, whether by cancel, by a successful create or from outside,
        // so showDialog can open the dialog again.
        isShowing = false;
    }
}
