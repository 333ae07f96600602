/*
 * Mirrors the credit balance into LiveData for the toolbar. It registers with the credit
 * singleton's listener list on creation and leaves that list when cleared.
 */
package app.model;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.credit.data.CreditManager;
import app.credit.listener.CreditChangeListener;

/**
 * The balance shown in the toolbar, kept up to date by CreditManager while this lives.
 */
public class MessageViewModel extends ViewModel implements CreditManager.ResultCallback<String>, CreditChangeListener {
    public final MutableLiveData<String> message = new MutableLiveData<>();

    public MessageViewModel() {
        // Added before notifyListeners, so this model receives the current balance at once.
        CreditManager.CreditManagerHolder.INSTANCE.listeners.add(this);
        // Sends the stored balance to every listener, this one included.
        CreditManager.CreditManagerHolder.INSTANCE.notifyListeners();
    }

    public LiveData<String> getMessage() {
        return message;
    }

    @Override
    public void onCreditChanged(String credit) {
        // setValue applies at once on the main thread; from other threads, postValue hands the
        // value over and keeps only the last of several quick posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            message.setValue(credit);
        } else {
            message.postValue(credit);
        }
    }

    @Override
    protected void onCleared() {
        // Removes this model so the singleton no longer calls it after it is cleared.
        CreditManager.CreditManagerHolder.INSTANCE.listeners.remove(this);
    }
}
