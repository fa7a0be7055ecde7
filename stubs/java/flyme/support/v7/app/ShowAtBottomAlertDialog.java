// Stand-in for the Flyme support library's flyme.support.v7.app.ShowAtBottomAlertDialog: an AlertDialog of
// coloured items shown at the bottom of the screen (the app's delete/remove choices).
package flyme.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;

public class ShowAtBottomAlertDialog extends AlertDialog {
    protected ShowAtBottomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        /** Items, item i drawn in colors[i]; a click tells the listener the index and dismisses the dialog. */
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener, boolean atBottom, ColorStateList[] colors) {
            setSingleChoiceItems(items, -1, listener);
            this.atBottom = atBottom;
            itemColors = colors;
            return this;
        }

        @Override
        public ShowAtBottomAlertDialog create() {
            return apply(new ShowAtBottomAlertDialog(context, 0));
        }
    }
}
