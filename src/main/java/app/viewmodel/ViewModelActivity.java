/*
 * Adds a MessageViewModel to the base frame so that message changes appear as the toolbar's right
 * text, and reports the pause and resume of each screen to the Umeng analytics agent.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.base.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import app.main.credit.data.model.CreditManager;
import app.model.MessageViewModel;

public abstract class ViewModelActivity extends BaseActivity {

    public MessageViewModel viewModel;

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ViewModelProvider vmpFactory = ViewModelProviders.of(this);
        // Requesting CreditManager makes the provider create or reuse that model in this
        // activity's store.
        final CreditManager creditManager = vmpFactory.get(CreditManager.class);

        this.viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        final StringObserver observer = new StringObserver(this);
        // Observing with the activity as lifecycle owner delivers updates only while it is started
        // and removes the observer when it is destroyed.
        this.viewModel.getMessage().observe(this, observer);
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause( getApplicationContext() );
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume( getApplicationContext() );
        super.onResume();
    }
}
