/*
 * Shows a dialog whose button displays the points earned, e.g. "+50 积分" for 50. Those points are
 * added to CreditManager's balance whenever the dialog is dismissed, whether through the button or
 * any other way.
 */
package app.credit.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseDialogFragment;
import app.credit.data.CreditManager;
import cn.melnevio.partytool.R;

public class CreditResultDialog extends BaseDialogFragment {
    /**
     * 成功最后获取到的积分
     */
    public long points;
    /**
     * 积分确定button
     */
    public Button creditButton;

    /**
     * Runs on every dismissal path, so the points are credited once per dismissal. If points was
     * never set, 0 is added.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        CreditManager.CreditManagerHolder.INSTANCE.addCredit(points);
        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_credit_result, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        creditButton = view.findViewById(R.id.btn_get_credit);
        // points must be assigned before the view is created, because it is read here to build the
        // label.
        creditButton.setText(String.format("+%d 积分", points));
        creditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
