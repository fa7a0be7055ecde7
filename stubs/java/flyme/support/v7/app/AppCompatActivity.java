// Stand-in for the Flyme support library's flyme.support.v7.app.AppCompatActivity: appcompat's activity whose
// support action bar is the Flyme ActionBar, plus the Flyme multi-choice action mode.
package flyme.support.v7.app;

import android.view.Menu;
import android.view.MenuItem;

import flyme.support.v7.view.ActionMode;

public class AppCompatActivity extends android.support.v7.app.AppCompatActivity {
    private ActionBar actionBar;

    @Override
    public ActionBar getSupportActionBar() {
        android.support.v7.app.ActionBar bar = super.getSupportActionBar();
        if (bar == null) return null;
        if (actionBar == null || actionBar.bar != bar) actionBar = new ActionBar(this, bar);
        return actionBar;
    }

    /** The window's UI options (1: split the action bar when narrow), set before onCreate. */
    public void setUiOptions(int uiOptions) {
        getWindow().setUiOptions(uiOptions);
    }

    /** Starts the action mode of a multiple choice; the callback's onCreateActionMode has run when it returns. */
    public ActionMode startMultiChoiceActionMode(final ActionMode.Callback callback) {
        final ActionMode mode = new ActionMode();
        mode.mode = startSupportActionMode(new android.support.v7.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.support.v7.view.ActionMode m, Menu menu) {
                mode.mode = m;
                return callback.onCreateActionMode(mode, menu);
            }

            @Override
            public boolean onPrepareActionMode(android.support.v7.view.ActionMode m, Menu menu) {
                return callback.onPrepareActionMode(mode, menu);
            }

            @Override
            public boolean onActionItemClicked(android.support.v7.view.ActionMode m, MenuItem item) {
                return callback.onActionItemClicked(mode, item);
            }

            @Override
            public void onDestroyActionMode(android.support.v7.view.ActionMode m) {
                callback.onDestroyActionMode(mode);
            }
        });
        return mode.mode != null ? mode : null;
    }
}
