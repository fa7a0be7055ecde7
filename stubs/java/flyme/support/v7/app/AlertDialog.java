// Stand-in for the Flyme support library's flyme.support.v7.app.AlertDialog: appcompat's AlertDialog, with a
// Builder holding the parts the app sets (title, message, icon, buttons, item lists, listeners) and putting
// them on the dialog through its public setters; item lists are a ListView set as the dialog's view.
package flyme.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class AlertDialog extends android.support.v7.app.AlertDialog {
    ListView listView;

    protected AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public ListView getListView() {
        return listView != null ? listView : super.getListView();
    }

    public static class Builder {
        final Context context;
        private final int theme;
        private CharSequence title, message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener, itemsListener;
        private int iconAttribute;
        private boolean cancelable = true;
        private DialogInterface.OnDismissListener onDismissListener;
        CharSequence[] items;
        int checkedItem = -1;
        boolean atBottom;
        ColorStateList[] itemColors;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setIconAttribute(int attrId) {
            iconAttribute = attrId;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            onDismissListener = listener;
            return this;
        }

        /** A list of items; a click tells the listener the item's index and dismisses the dialog. atBottom puts the dialog at the screen's bottom. */
        public Builder setItems(int itemsId, DialogInterface.OnClickListener listener, boolean atBottom) {
            items = context.getResources().getTextArray(itemsId);
            itemsListener = listener;
            this.atBottom = atBottom;
            return this;
        }

        /** A list with one item checked; a click tells the listener and leaves the dialog open. */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.checkedItem = checkedItem;
            itemsListener = listener;
            return this;
        }

        public AlertDialog create() {
            return apply(new AlertDialog(context, theme));
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        <D extends AlertDialog> D apply(final D dialog) {
            dialog.setTitle(title);
            if (message != null) dialog.setMessage(message);
            if (iconAttribute != 0) {
                TypedValue value = new TypedValue();
                dialog.getContext().getTheme().resolveAttribute(iconAttribute, value, true);
                dialog.setIcon(value.resourceId);
            }
            if (positiveText != null) dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            if (negativeText != null) dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(onDismissListener);
            if (items != null) {
                final boolean singleChoice = checkedItem >= 0;
                ListView list = new ListView(dialog.getContext());
                list.setAdapter(new ArrayAdapter<CharSequence>(dialog.getContext(), singleChoice
                        ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, items) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        if (itemColors != null && position < itemColors.length) ((TextView) view).setTextColor(itemColors[position]);
                        return view;
                    }
                });
                if (singleChoice) {
                    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    list.setItemChecked(checkedItem, true);
                }
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (itemsListener != null) itemsListener.onClick(dialog, position);
                        if (!singleChoice) dialog.dismiss();
                    }
                });
                dialog.listView = list;
                dialog.setView(list);
            }
            if (atBottom) dialog.getWindow().setGravity(Gravity.BOTTOM);
            return dialog;
        }
    }
}
