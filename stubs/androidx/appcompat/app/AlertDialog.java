// Stand-in for androidx.appcompat.app.AlertDialog (Google's Maven is not reachable here):
// a thin layer over android.app.AlertDialog with Builder(context).create().
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Always a bare dialog, unlike the library's builder.
         */
        public AlertDialog create() {
            return new AlertDialog(context);
        }
    }
}
