/*
 * Stand-in for androidx.appcompat.app.AppCompatActivity, the type that Cordova's
 * CordovaInterface.getActivity() returns. The served appcompat can't be built here (its
 * resources need a newer aapt), so this is a plain Activity and nothing more.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Has no getSupportActionBar or AppCompat theming, unlike the real class.
 */
public class AppCompatActivity extends Activity {
}
