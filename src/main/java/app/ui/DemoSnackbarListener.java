package app.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shared stateless click handler; the snackbar carries no action callback, so tapping "Action"
 * only dismisses it.
 */
public final class DemoSnackbarListener implements View.OnClickListener {
    public static final DemoSnackbarListener instance = new DemoSnackbarListener();

    @Override
    public final void onClick(View it) {
        // Duration 0 is Snackbar.LENGTH_SHORT.
        Snackbar snackbar = Snackbar.make(it, "Replace with your own action", 0);
        snackbar.setAction("Action", null);
        snackbar.show();
    }
}
