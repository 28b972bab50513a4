/*
 * Keeps at most one loading dialog in a static field. showjiyo first dismisses any earlier dialog,
 * then shows a progress dialog that cannot be cancelled, so only hidejiyo closes it. Because the
 * field is shared, one screen's showjiyo closes another screen's dialog.
 */
package com.jaldanix.tunesapp.utilization;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The loading dialog that covers a screen while its interstitial step runs.
 */
public class utils {

    private static Dialog dialog;

    public static void showjiyo(Activity activity) {
        hidejiyo(activity);
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hidejiyo(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
