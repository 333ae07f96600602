/*
 * Bridges the RemainTimeManager singleton to the credit screen. The constructor adds six listeners
 * to its lists, each listener copies values into one MutableLiveData, and the screen observes the
 * read-only getters. Top pairs with the one-minute lists, middle with five and bottom with
 * fifteen. onCleared removes the same six listener instances, so the singleton stops holding this
 * model.
 */
package app.main.credit.data.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.credit.data.RemainTimeManager;

import java.util.List;

/**
 * The credit tab's state: whether each timed button is free, and its time left, fed from
 * RemainTimeManager's listener lists while this lives.
 */
public class CreditManager extends ViewModel {
    /**
     * Set from the one-, five- and fifteen-minute state lists; each holds no value until its first
     * callback arrives.
     */
    public final MutableLiveData<Boolean> topButtonState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> middleButtonState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> bottomButtonState = new MutableLiveData<>();
    /**
     * Time left for each button, fed from the matching tick lists and also empty until the first
     * tick.
     */
    public final MutableLiveData<Long> topTime = new MutableLiveData<>();
    public final MutableLiveData<Long> middleTime = new MutableLiveData<>();
    public final MutableLiveData<Long> bottomTime = new MutableLiveData<>();

    /**
     * Kept as fields so that onCleared can remove exactly the instances the constructor added;
     * LiveDataListener has no equals of its own, so a new object would not match.
     */
    public final RemainTimeManager.ValueListener<Boolean> topStateListener = new LiveDataListener<>(topButtonState);
    public final RemainTimeManager.ValueListener<Boolean> middleStateListener = new LiveDataListener<>(middleButtonState);
    public final RemainTimeManager.ValueListener<Boolean> bottomStateListener = new LiveDataListener<>(bottomButtonState);
    public final RemainTimeManager.ValueListener<Long> topTimeListener = new LiveDataListener<>(topTime);
    public final RemainTimeManager.ValueListener<Long> middleTimeListener = new LiveDataListener<>(middleTime);
    public final RemainTimeManager.ValueListener<Long> bottomTimeListener = new LiveDataListener<>(bottomTime);

    /**
     * Hands each value on to its LiveData.
     */
    public static class LiveDataListener<T> implements RemainTimeManager.ValueListener<T> {
        public final MutableLiveData<T> target;

        public LiveDataListener(MutableLiveData<T> target) {
            this.target = target;
        }

        @Override
        public void onResult(T value) {
            // setValue works only on the main thread, so RemainTimeManager must call these
            // listeners there; unlike postValue, it delivers every value.
            target.setValue(value);
        }
    }

    public CreditManager() {
        RemainTimeManager manager = RemainTimeManager.TimerHolder.INSTANCE;
        manager.oneMinuteListeners.add(topStateListener);
        manager.fiveMinuteListeners.add(middleStateListener);
        manager.fifteenMinuteListeners.add(bottomStateListener);
        manager.oneMinuteTickListeners.add(topTimeListener);
        manager.fiveMinuteTickListeners.add(middleTimeListener);
        manager.fifteenMinuteTickListeners.add(bottomTimeListener);
    }

    @Override
    protected void onCleared() {
        // Without this removal, the singleton's lists would keep the listeners, and through them
        // this model's LiveData, after the screen is gone.
        RemainTimeManager manager = RemainTimeManager.TimerHolder.INSTANCE;
        manager.oneMinuteListeners.remove(topStateListener);
        manager.fiveMinuteListeners.remove(middleStateListener);
        manager.fifteenMinuteListeners.remove(bottomStateListener);
        manager.oneMinuteTickListeners.remove(topTimeListener);
        manager.fiveMinuteTickListeners.remove(middleTimeListener);
        manager.fifteenMinuteTickListeners.remove(bottomTimeListener);
    }

    /**
     * The getters return the same objects typed as LiveData, so observers cannot set values.
     */
    public LiveData<Boolean> getTopButtonState() {
        return topButtonState;
    }

    public LiveData<Boolean> getMiddleButtonState() {
        return middleButtonState;
    }

    public LiveData<Boolean> getBottomButtonState() {
        return bottomButtonState;
    }

    public LiveData<Long> getTopTime() {
        return topTime;
    }

    public LiveData<Long> getMiddleTime() {
        return middleTime;
    }

    public LiveData<Long> getBottomTime() {
        return bottomTime;
    }
}
