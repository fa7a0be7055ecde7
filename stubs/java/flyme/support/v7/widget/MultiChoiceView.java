// Stand-in for the Flyme support library's flyme.support.v7.widget.MultiChoiceView: the custom view of a
// multi-choice action mode: a close item (0), the title, and the select-all item (1, a TwoStateTextView).
package flyme.support.v7.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import flyme.support.v7.appcompat.R;

public class MultiChoiceView extends LinearLayout {
    private final TextView closeView;
    private final TextView titleView;
    private final TwoStateTextView selectAllView;

    public MultiChoiceView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        closeView = new TextView(context);
        closeView.setText(android.R.string.cancel);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        selectAllView = new TwoStateTextView(context);
        selectAllView.setId(R.id.mz_action_multi_choice_select_all_item);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(selectAllView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getSelectAllView() {
        return selectAllView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnCloseItemClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setOnSelectAllItemClickListener(View.OnClickListener listener) {
        selectAllView.setOnClickListener(listener);
    }

    /** Item 0 is the close item, item 1 the select-all item. */
    public void setOnItemClickListener(int item, View.OnClickListener listener) {
        (item == 0 ? closeView : selectAllView).setOnClickListener(listener);
    }
}
