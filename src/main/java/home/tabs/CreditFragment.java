/*
 * Sets up the credit tab. The three reward buttons and three message labels are gathered into one
 * CreditPanel, which is wired to the CreditManager view model through six observers, and each
 * button gets its own click listener. CreditManager comes from
 * ViewModelProviders.of(getActivity()), so its state outlives this fragment's view and is shared
 * within the activity. Finally, any countdown still held by the RemainTimeManager singleton is
 * restarted against the new button views, so a recreated view continues the remaining time.
 */
package home.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import cn.melnevio.partytool.R;

import com.mintegral.msdk.base.fragment.BaseFragment;

import app.main.credit.data.model.CreditManager;
import app.credit.data.RemainTimeManager;
import app.timer.ui.BottomButtonStateObserver;
import app.timer.ui.BottomTimeObserver;
import app.timer.ui.CreditPanel;
import app.timer.ui.FifteenMinuteClickListener;
import app.timer.ui.FiveMinuteClickListener;
import app.timer.ui.MiddleButtonStateObserver;
import app.timer.ui.MiddleTimeObserver;
import app.timer.ui.OneMinuteClickListener;
import app.timer.ui.TopButtonStateObserver;
import app.timer.ui.TopTimeObserver;

public class CreditFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_coin, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // getView() returns the same view as v, since onCreateView has already returned it.
        TextView oneMinute = getView().findViewById(R.id.tv_credit_get_one_minute_btn);
        TextView fiveMinute = getView().findViewById(R.id.tv_credit_get_five_minute_btn);
        TextView fifteenMinute = getView().findViewById(R.id.tv_credit_get_fifteen_minute_btn);

        CreditPanel creditPanel = new CreditPanel();
        creditPanel.firstButton = oneMinute;
        creditPanel.secondButton = fiveMinute;
        creditPanel.thirdButton = fifteenMinute;
        // Resource strings for the labels below are read through this context.
        creditPanel.context = getContext().getApplicationContext();
        // Scoped to the activity, so every fragment in it that asks for CreditManager gets the
        // same instance and the same LiveData.
        CreditManager creditManager = creditPanel.creditManager = ViewModelProviders.of(getActivity()).get(CreditManager.class);

        creditPanel.rootView = v;
        if (creditPanel.rootView != null) {
            creditPanel.titleText = creditPanel.rootView.findViewById(R.id.tv_get_credit_message_one);
            creditPanel.subtitleText = creditPanel.rootView.findViewById(R.id.tv_get_credit_message_five);
            creditPanel.footerText = creditPanel.rootView.findViewById(R.id.tv_get_credit_messgae_fifteen);
            // The three labels share the credit_get format with the same first argument, 10; the
            // second argument differs: 20, 30 and 50.
            creditPanel.titleText.setText(creditPanel.context.getResources().getString(R.string.credit_get, 10L, 20L));
            creditPanel.subtitleText.setText(creditPanel.context.getResources().getString(R.string.credit_get, 10L, 30L));
            creditPanel.footerText.setText(creditPanel.context.getResources().getString(R.string.credit_get, 10L, 50L));
        }

        // Assumes the host is an AppCompatActivity; any other host throws ClassCastException here.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (creditManager != null) {
            // The observers use this view's lifecycle, so they go when this view goes. Held values
            // come back in the order registered, so the time observers go first and the free state
            // is written last.
            creditManager.getTopTime().observe(getViewLifecycleOwner(), new TopTimeObserver(creditPanel));
            creditManager.getMiddleTime().observe(getViewLifecycleOwner(), new MiddleTimeObserver(creditPanel));
            creditManager.getBottomTime().observe(getViewLifecycleOwner(), new BottomTimeObserver(creditPanel));
            creditManager.getTopButtonState().observe(getViewLifecycleOwner(), new TopButtonStateObserver(creditPanel));
            creditManager.getMiddleButtonState().observe(getViewLifecycleOwner(), new MiddleButtonStateObserver(creditPanel));
            creditManager.getBottomButtonState().observe(getViewLifecycleOwner(), new BottomButtonStateObserver(creditPanel));
        }

        // Every listener gets the same panel and activity, so clicks and observers act on one
        // shared set of views.
        creditPanel.firstButton.setOnClickListener(new OneMinuteClickListener(creditPanel, activity));
        creditPanel.secondButton.setOnClickListener(new FiveMinuteClickListener(creditPanel, activity));
        creditPanel.thirdButton.setOnClickListener(new FifteenMinuteClickListener(creditPanel, activity));

        // TimerHolder.INSTANCE is one shared holder whose remaining times outlive this view, so
        // any nonzero value restarts that timer on the freshly inflated button.
        if (RemainTimeManager.TimerHolder.INSTANCE.getOneMinuteRemain() != 0L) {
            RemainTimeManager.TimerHolder.INSTANCE.startOneMinuteTimer(creditPanel.firstButton);
        }

        if (RemainTimeManager.TimerHolder.INSTANCE.getFiveMinuteRemain() != 0L) {
            RemainTimeManager.TimerHolder.INSTANCE.startFiveMinuteTimer(creditPanel.secondButton);
        }

        if (RemainTimeManager.TimerHolder.INSTANCE.getFifteenMinuteRemain() != 0L) {
            RemainTimeManager.TimerHolder.INSTANCE.startFifteenMinuteTimer(creditPanel.thirdButton);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only defers to the base class, so hiding the tab leaves the timers and observers
        // running.
        super.onHiddenChanged(hidden);
    }
}
