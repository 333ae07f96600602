package app.ui.permission;

import android.app.DialogFragment;

/**
 * 对话框基类
 */
public class AppDialogFragment extends DialogFragment {

}
