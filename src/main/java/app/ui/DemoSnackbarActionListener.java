package app.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shared stateless click handler; the "Action" button has no listener and only dismisses the
 * snackbar.
 */
public final class DemoSnackbarActionListener implements View.OnClickListener {

    public static final DemoSnackbarActionListener instance = new DemoSnackbarActionListener();

    @Override
    public final void onClick(View it) {
        // Duration 0 is Snackbar.LENGTH_SHORT.
        Snackbar snackbar = Snackbar.make(it, "Replace with your own action", 0);
        snackbar.setAction("Action", null);
        snackbar.show();
    }
}
