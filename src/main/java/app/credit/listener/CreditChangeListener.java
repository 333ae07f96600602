/*
 * Callback that receives the new credit balance as text each time it changes.
 */
package app.credit.listener;

/**
 * Told the new balance, as text, whenever it changes.
 */
public interface CreditChangeListener {
    void onCreditChanged(String credit);
}
