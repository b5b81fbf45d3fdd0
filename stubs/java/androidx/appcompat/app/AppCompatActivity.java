// Stand-in for androidx.appcompat.app.AppCompatActivity (androidx appcompat library).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's activities extend this; the theme's own window decor is used, and the title bar is
 * the app's own.
 */
public class AppCompatActivity extends FragmentActivity {
}
