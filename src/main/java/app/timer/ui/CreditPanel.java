/*
 * Holds the views and collaborators of a credit panel whose three buttons are driven by the click
 * listeners and observers in this package. When a claim succeeds, it shows the reward dialog.
 */
package app.timer.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.credit.data.RandomGenerator;
import app.credit.dialog.CreditResultDialog;
import app.main.credit.data.model.CreditManager;

public class CreditPanel {
    public View rootView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView footerText;

    public TextView firstButton;
    public TextView secondButton;
    public TextView thirdButton;

    public Context context;
    public CreditManager creditManager;

    public void showCreditResult(AppCompatActivity activity, long start, long end) {
        // Draws a random credit amount for the range start to end from the shared generator, then
        // hands it to a new result dialog shown under a fixed tag.
        long credit = RandomGenerator.RandomHolder.INSTANCE.randomInRange(start, end);
        FragmentManager manager = activity.getSupportFragmentManager();
        CreditResultDialog dialog = new CreditResultDialog();
        dialog.points = credit;
        dialog.show(manager, "credit_result_dialog");
    }
}
