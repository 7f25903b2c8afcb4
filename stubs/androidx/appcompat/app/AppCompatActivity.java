// Stand-in for androidx.appcompat.app.AppCompatActivity (Google's Maven is not reachable here):
// a thin layer over android.app.Activity whose support action bar is the platform one.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
