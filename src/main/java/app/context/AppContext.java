/*
 * Holds one application Context in a static field for global access.
 */
package app.context;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppContext {

  @NonNull public static Context appContext;
}
