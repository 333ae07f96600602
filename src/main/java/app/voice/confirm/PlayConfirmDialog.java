/*
 * Asks the user to confirm before playing, showing the author and challenger reversal costs, and
 * calls an optional listener on OK. A static flag lets only one dialog be shown at a time:
 * showConfirm sets it and onDismiss clears it, so both the cancel path and the OK path release it.
 */
package app.voice.confirm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.base.BaseDialogFragment;
import app.voice.file.ui.challenge.ChallengeFragment;
import cn.melnevio.partytool.R;

public class PlayConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface ConfirmListener {
        void onConfirm();
    }

    public TextView createTimeText;

    public ConfirmListener listener;

    /**
     * Shared by all instances; it stays true from showConfirm until the shown dialog is dismissed,
     * so calls made in between return without creating another dialog.
     */
    public static boolean showing;

    public static void showConfirm(FragmentManager fragmentManager, @Nullable ConfirmListener listener) {
        if (showing) return;
        showing = true;
        PlayConfirmDialog dialog = new PlayConfirmDialog();
        // The listener may be null; onClick checks for that before calling it.
        dialog.listener = listener;
        dialog.show(fragmentManager, PlayConfirmDialog.class.getCanonicalName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vocie_play_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both buttons route to onClick, which tells them apart by view id.
        view.findViewById(R.id.tv_voice_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_voice_ok).setOnClickListener(this);

        createTimeText = view.findViewById(R.id.tv_voice_file_create_time);
        // The message names the two reversal costs.
        createTimeText.setText(
                getResources().getString(R.string.dialog_voice_user_guide_message,
                        ChallengeFragment.AUTHOR_REVERSE_COST, ChallengeFragment.CHALLENGER_REVERSE_COST)
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_voice_cancel:
                dismiss();
                break;
            case R.id.tv_voice_ok:
                // Confirmation is reported first, and the dialog closes afterwards.
                if (listener != null) listener.onConfirm();
                dismiss();
            default:
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the flag here rather than in onClick also covers other dismissals, such as a
        // back press or an outside touch.
        showing = false;
    }
}
