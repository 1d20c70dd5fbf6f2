/*
 * Click handler that shows a long-duration placeholder snackbar on the clicked view.
 */
package app.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class DemoSnackbarActionListener implements View.OnClickListener {

    public static final DemoSnackbarActionListener instance = new DemoSnackbarActionListener();

    @Override
    public final void onClick(View view) {
        Snackbar snackbar = Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG);
        // A null listener makes Material hide the action button.
        snackbar.setAction("Action", null);
        snackbar.show();
    }
}
