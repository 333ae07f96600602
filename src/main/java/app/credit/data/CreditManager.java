/*
 * Keeps one credit balance in the cache under a single key, reading it as 1000 when nothing is
 * stored yet. deductCredit and addCredit each read the balance, change it, write it back and then
 * call notifyListeners. notifyListeners re-reads the stored value and passes it as a string to
 * each registered listener.
 */
package app.credit.data;

import app.cache.CacheUtils;
import app.credit.listener.CreditChangeListener;

import java.util.ArrayList;

/**
 * Credit 管理
 */
public class CreditManager {
    public static class CreditManagerHolder {
        public static final CreditManager INSTANCE = new CreditManager();
    }

    public ArrayList<ResultCallback<String>> listeners = new ArrayList<>();

    /**
     * Reads the balance again instead of taking it as a parameter, so every listener receives the
     * stored value as a decimal string, e.g. "950".
     */
    public void notifyListeners() {
        long remainCredit = CacheUtils.getLong("sp_key_zy_common_current_remain_credit", 1000L);
        String resultValue = String.valueOf(remainCredit);
        for (int i = 0; i < listeners.size(); i++) {
            CreditChangeListener listener = (CreditChangeListener) listeners.get(i);
            listener.onCreditChanged(resultValue);
        }
    }

    /**
     * Example: with 100 stored, deducting 150 gives -50, so the method returns false and neither
     * the cache nor the listeners are touched; deducting 100 stores 0 and returns true.
     */
    public boolean deductCredit(long creditValue) {
        long currentValue = CacheUtils.getLong("sp_key_zy_common_current_remain_credit", 1000L);
        currentValue -= creditValue;
        // 如果还不够扣除
        if (currentValue < 0) {
            return false;
        }
        CacheUtils.put("sp_key_zy_common_current_remain_credit", currentValue);
        notifyListeners();
        return true;
    }

    public void addCredit(long creditValue) {
        long currentValue = CacheUtils.getLong("sp_key_zy_common_current_remain_credit", 1000L);
        currentValue += creditValue;
        CacheUtils.put("sp_key_zy_common_current_remain_credit", currentValue);
        notifyListeners();
    }

    public interface ResultCallback<TResult> {
    }
}
