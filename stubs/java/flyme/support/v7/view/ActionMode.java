// Stand-in for the Flyme support library's flyme.support.v7.view.ActionMode: the action mode that
// flyme.support.v7.app.AppCompatActivity.startMultiChoiceActionMode starts, handed on to appcompat's one.
package flyme.support.v7.view;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class ActionMode {
    /** Set by AppCompatActivity once appcompat has started the mode. */
    public android.support.v7.view.ActionMode mode;

    public void finish() {
        mode.finish();
    }

    public Menu getMenu() {
        return mode.getMenu();
    }

    public void setCustomView(View view) {
        mode.setCustomView(view);
    }

    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
