/*
 * Shared stateless click handler showing the same placeholder snackbar as
 * DemoSnackbarActionListener.
 */
package app.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class DemoSnackbarListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final DemoSnackbarListener instance = new DemoSnackbarListener();

    @Override
    public final void onClick(View view) {
        Snackbar snackbar = Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG);
        snackbar.setAction("Action", null);
        snackbar.show();
    }
}
