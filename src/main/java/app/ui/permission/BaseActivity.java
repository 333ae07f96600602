/*
 * Empty abstract base activity, extended by PermissionActivity.
 */
package app.ui.permission;

import android.app.Activity;

public abstract class BaseActivity extends Activity {

}
