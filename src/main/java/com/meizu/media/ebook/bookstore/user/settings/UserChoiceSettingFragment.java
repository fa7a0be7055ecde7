/*
 * Shows a list of user preference items (channels) read from shared preferences, where each row
 * can be checked and reordered by dragging its handle, and saves the result as JSON. onCreateView
 * loads the items into a SimpleAdapter. When the adapter attaches to the RecyclerView, it installs
 * a SimpleItemTouchHelper that turns a touch on a row's handle into a drag and swaps entries in
 * the adapter's list. Checkbox changes update the same list in place. getPreferences and
 * checkAndSaveUserSelection read that list in its current order, so the displayed order is the
 * saved order. checkAndSaveUserSelection writes only when at least one item is checked; otherwise
 * it shows a dialog and asks the caller to stay on the screen.
 */
package com.meizu.media.ebook.bookstore.user.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MotionEventCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meizu.common.widget.GuidePopupWindow;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.common.FragmentsActivity;
import com.meizu.media.ebook.bookstore.content.bookstore.BookstoreFragment;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.data.UserPreference;
import com.meizu.media.ebook.common.base.data.UserPreferenceItem;
import com.meizu.media.ebook.common.base.enums.Channel;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.ItemTouchUIUtilImpl;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.UserPreferenceUtils;

import de.greenrobot.event.EventBus;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.helper.ItemTouchHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Owns the list, the save path and the two dialogs. showTips, taken from the arguments, decides
 * the top padding, whether back presses are intercepted and whether drags are clamped at the
 * bottom.
 */
public class UserChoiceSettingFragment extends Fragment {
    /**
     * Argument key read in onCreate; when the key is absent, tips default to shown.
     */
    public static final String ARGS_TIPS = "display_tips";
    private RecyclerView recyclerView;
    /**
     * Set in onCreateView just before mAdapter, so a non-null mAdapter means this field is already
     * set when checkAndSaveUserSelection uses it.
     */
    SharedPreferences sharedPreferences;
    /**
     * Null until onCreateView runs; getPreferences and checkAndSaveUserSelection return early
     * defaults while it is null.
     */
    public SimpleAdapter mAdapter;
    /**
     * Also passed inverted to SimpleItemTouchHelper.install as clampBottom, so the bottom drag
     * limit applies only when tips are hidden.
     */
    private boolean showTips = true;
    /**
     * Receives a fresh snapshot of all items after every checkbox change, including changes made
     * back by the confirm dialog.
     */
    private OnChoiceChangedListener choiceChangedListener = null;

    public interface OnChoiceChangedListener{
        void onChoiceChanged(UserPreference[] preferences);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments go through newInstance.
     */
    public UserChoiceSettingFragment() { }

    /**
     * Stores the tips flag in the arguments bundle so it survives recreation, unlike a field set
     * directly.
     */
    public static UserChoiceSettingFragment newInstance(boolean displayTips){
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGS_TIPS, displayTips);
        UserChoiceSettingFragment fragment = new UserChoiceSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            showTips = getArguments().getBoolean(ARGS_TIPS, true);
        }
    }

    public void setChoiceChangeListener(OnChoiceChangedListener listener){
        choiceChangedListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.user_choice_setting,
                container,
                false);

        // For display tips
        if(showTips){
            rootView.findViewById(R.id.user_choice_tips).setVisibility(View.VISIBLE);
            // In tips mode the content is pushed down by the fake title height, on top of the
            // layout's own top padding.
            rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop()+
                            EBookUtils.getFakeTitleHeight(getActivity()),
                    rootView.getPaddingRight(), rootView.getPaddingBottom());
        }else{
            rootView.findViewById(R.id.user_choice_tips).setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // This file also holds the keys user_preference, read_choice and not_set_user_preference
        // that checkAndSaveUserSelection reads and writes.
        sharedPreferences = getActivity().getSharedPreferences(
                "com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);

        SimpleAdapter adapter = new SimpleAdapter(getActivity());
        // The adapter keeps this list object itself, so drag swaps and checkbox toggles change it
        // in place.
        adapter.setData(
                UserPreferenceUtils.getUserPreferenceItems(sharedPreferences));

        mAdapter = adapter;
        recyclerView.setAdapter(mAdapter);

        // Only in tips mode is the host cast to FragmentsActivity, so the host must be that type
        // whenever tips are shown.
        if(showTips) {
            ((FragmentsActivity) getActivity()).addOnBackPressedListener(new FragmentsActivity.OnBackPressedListener() {
                @Override
                public boolean onBackPressed() {
                    // A back press first closes the at-least-one-channel dialog and is consumed.
                    if(dialog != null && dialog.isShowing()){
                        dialog.cancel();
                        return true;
                    }
                    // True, which consumes the back press, only when nothing is checked and the
                    // dialog has been shown. After a save, or when the save preconditions fail,
                    // back proceeds.
                    return checkAndSaveUserSelection();
                }
            });
        }
        return rootView;

    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Holds one row's views. A click anywhere on the row flips the checkbox, which reaches the
     * adapter's onCheckedChanged just as a tap on the box does.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public View dragHandler;
        public ImageView dragHandlerIcon;
        public CheckBox checkBox;
        public ViewGroup content;
        View rootView;

        public UserPreferenceItem data;

        public SimpleViewHolder(final View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            subTitle = (TextView) v.findViewById(R.id.sub_title);
            dragHandler = v.findViewById(R.id.drag_handler);
            dragHandlerIcon = (ImageView) v.findViewById(R.id.drag_handler_icon);
            checkBox = (CheckBox) v.findViewById(android.R.id.checkbox);
            content = (ViewGroup) v.findViewById(R.id.content);
            rootView = v;
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
        }
    }

    /**
     * Created by the delayed task in the first row's bind. It is dismissed when a drag starts and
     * in onDestroy.
     */
    GuidePopupWindow guidePopup = null;

    /**
     * Acts as the checked-change listener for every row; each checkbox's tag carries its item id,
     * so a callback finds its item without a position.
     */
    public class SimpleAdapter extends RecyclerView.Adapter<SimpleViewHolder>
            implements CompoundButton.OnCheckedChangeListener{
        public SimpleAdapter(Context context){
            this.context = context;
        }

        {
            // Stable ids come from item.id; getItemId returns -1 for positions outside the list.
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position){
            if(items != null && position >= 0 && position < items.size()){
                return items.get(position).id;
            }
            return -1L;
        }

        /**
         * Assigned in onAttachedToRecyclerView. While it is null, onBindViewHolder leaves the drag
         * handle without a touch listener.
         */
        private SimpleItemTouchHelper touchHelper;

        @Override
        public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new SimpleViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.user_choice_setting_item, viewGroup,
                    false));
        }

        private ArrayList<UserPreferenceItem> items;
        /**
         * Set by every drag move and never cleared in this code. It is reported to stats on each
         * save as whether the order was adjusted.
         */
        private boolean orderChanged;
        private Context context;

        public ArrayList<UserPreferenceItem> getData(){
            return items;
        }

        @Override
        public void onBindViewHolder(final SimpleViewHolder simpleViewHolder, int position) {
            if(items != null && position >= 0 && position < items.size()){
                UserPreferenceItem item = items.get(position);
                simpleViewHolder.title.setText(item.title);
                simpleViewHolder.subTitle.setText(item.summary);
                if(touchHelper != null) {
                    simpleViewHolder.dragHandler.setOnTouchListener(touchHelper);
                }

                // Only the first row anchors the drag guide. The tips_status flag stays true until
                // the popup is dismissed, and only then is it written false.
                if(position == 0){
                    final SharedPreferences tipsPreferences = getContext().getSharedPreferences(
                            "tips_status", Context.MODE_PRIVATE);

                    if(tipsPreferences.getBoolean("user_choice_tips", true)){
                        // Shown 200 ms after the bind. The isAdded/isDetached check stops the
                        // popup from opening once the fragment has left its activity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                guidePopup = new GuidePopupWindow(getContext());
                                guidePopup.setMessage(getString(R.string.drag_to_sort));
                                guidePopup.setOutsideTouchable(false);
                                guidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        tipsPreferences.edit().putBoolean("user_choice_tips", false).apply();
                                    }
                                });
                                // -8 dp, converted to pixels, nudges the popup relative to the
                                // handle icon.
                                guidePopup.setVerticalOffset(ScreenUtils.dp2Px(getContext(), -8.0F));
                                guidePopup.show(simpleViewHolder.dragHandlerIcon);
                            }
                        }, 200L);
                    }

                }


                // Set check box checked state
                simpleViewHolder.checkBox.setOnCheckedChangeListener(null);
                // The listener is detached here, so binding the state does not reach
                // onCheckedChanged.
                simpleViewHolder.checkBox.setChecked(item.isChecked);
                // The id is autoboxed to Integer, which onCheckedChanged requires through its
                // instanceof check.
                simpleViewHolder.checkBox.setTag(item.id);
                // Reattached only after the bound state is set, so recycled rows do not report
                // their rebinding as a user change.
                simpleViewHolder.checkBox.setOnCheckedChangeListener(this);
            }

        }

        /**
         * Replaces the list reference and redraws every row; no copy is made.
         */
        public void setData(ArrayList<UserPreferenceItem> items){
            this.items = items;
            this.notifyDataSetChanged();
        }



        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // clampBottom is !showTips.
            touchHelper = SimpleItemTouchHelper.install(this, recyclerView, !showTips,
                    UserChoiceSettingFragment.this);
        }

        /**
         * Linear scan by id that skips null entries. It returns null when items is null or no
         * entry has that id.
         */
        public UserPreferenceItem getItemById(int id){
            if(items != null) {
                for (UserPreferenceItem item : items) {
                    if (item != null && item.id == id) {
                        return item;
                    }
                }
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Tags that are not Integer are ignored.
            if(items != null && buttonView.getTag() instanceof Integer) {
                UserPreferenceItem item = getItemById((Integer)buttonView.getTag());
                // Unchecking marks the item false at once and opens the confirm dialog. For
                // example, if the user unchecks an item and then presses Cancel, setChecked(true)
                // fires this method again with true, so the item is restored and the listener is
                // told twice.
                if(!isChecked){
                    showHideConfirmDialog(item.title, buttonView);
                }
                item.isChecked = isChecked;
                if(choiceChangedListener != null){
                    choiceChangedListener.onChoiceChanged(getPreferences());
                }
            }
        }

        /**
         * Called after onMove has already swapped the list; this only notifies the view and
         * records that the order changed.
         */
        public void onDataSwap(int fromPosition, int toPosition){
            notifyItemMoved(fromPosition, toPosition);
            orderChanged = true;
        }

        public boolean isOrderAdjusted(){
            return orderChanged;
        }

        /**
         * Hide only records stats and leaves the box unchecked. Cancel, or cancelling the dialog,
         * records stats and checks the box again.
         */
        private void showHideConfirmDialog(String title, final CompoundButton button) {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setPositiveButton(R.string.hide,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StatsUtils.showEnsureHideChannel(true, "UserChoiceSettingFragment");
                }
            }).setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    StatsUtils.showEnsureHideChannel(false, "UserChoiceSettingFragment");
                                    button.setChecked(true);
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    StatsUtils.showEnsureHideChannel(false, "UserChoiceSettingFragment");
                    button.setChecked(true);
                }
            })
            .setMessage(String.format(context.getString(R.string.ensure_hide_channel),title))
                    .setCancelable(true)
                    .show();
        }
    }

    /**
     * Both the drag callback for the list and the touch listener on every drag handle. Drags start
     * only from a handle, because long-press drag is off.
     */
    public static class SimpleItemTouchHelper extends ItemTouchHelper.Callback
            implements View.OnTouchListener{
        /**
         * Shared by all instances; it applies the clamped dX/dY offsets when drawing the dragged
         * row.
         */
        private static final ItemTouchUIUtilImpl.Lollipop uiUtil
                = new ItemTouchUIUtilImpl.Lollipop();
        private RecyclerView recyclerView;
        private SimpleAdapter adapter;
        private ItemTouchHelper itemTouchHelper;
        private boolean clampBottom = false;
        private UserChoiceSettingFragment fragment;

        /**
         * Private so that instances come only from install, which sets every field.
         */
        private SimpleItemTouchHelper(){}

        public static SimpleItemTouchHelper install(SimpleAdapter adapter,
                                              RecyclerView recyclerView,
                                              boolean clampBottom,
                                              UserChoiceSettingFragment fragment){
            SimpleItemTouchHelper simpleHelper = new SimpleItemTouchHelper();
            simpleHelper.adapter = adapter;
            simpleHelper.recyclerView = recyclerView;
            // Wraps this callback and hooks it into the list's touch handling; startDrag in
            // onTouch goes through this helper.
            simpleHelper.itemTouchHelper = new ItemTouchHelper(simpleHelper);
            simpleHelper.itemTouchHelper.attachToRecyclerView(recyclerView);
            simpleHelper.clampBottom = clampBottom;
            simpleHelper.fragment = fragment;
            return simpleHelper;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Disabled so that only a down touch on a handle, through onTouch, starts a drag.
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder) {
            // only item is dragging,disable swipe
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            // Vertical drag only; with swipe flags 0, onSwiped stays empty.
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target) {
            // Collections.swap exchanges the two positions in the adapter's own list, the same
            // object saved later.
            Collections.swap(adapter.getData(), viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Positions are read again here, but the view has not yet been told of the move, so
            // they match the swap just made.
            adapter.onDataSwap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // When the row would rise above the list's top, vertical movement is dropped entirely
            // rather than stopped at the edge. For example, top 40 and dY -60 give -20, so dY
            // becomes 0.
            if(viewHolder.itemView.getTop() + dY < 0){ // Limit drag area
                dY = 0;
            }
            // Applied only when tips are hidden (install gets !showTips). Bottom 300, list height
            // 500 and dY 260 give 560, so dY is cut to 200.
            if(clampBottom && viewHolder.itemView.getBottom() + dY > recyclerView.getHeight()){ // Limit drag area
                dY = recyclerView.getHeight() - viewHolder.itemView.getBottom();
            }
            // Draws the row with the possibly adjusted offsets instead of the default behaviour.
            uiUtil.onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState,
                    isCurrentlyActive);
        }

        /**
         * Remembered because the idle callback passes a null holder, so the highlight must be
         * cleared on the row saved here.
         */
        private RecyclerView.ViewHolder selectedHolder = null;

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Below Lollipop, neither the selected highlight nor the popup dismissal happens.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                return;
            }
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.setSelected(true);
                // Starting a drag closes the drag guide.
                if(fragment != null && fragment.guidePopup != null) {
                    fragment.guidePopup.dismiss();
                }
                selectedHolder = viewHolder;
            }else if(actionState == ItemTouchHelper.ACTION_STATE_IDLE){
                if(selectedHolder != null) {
                    selectedHolder.itemView.setSelected(false);
                    selectedHolder = null;
                }
            }
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The handle's parent is passed to getChildViewHolder, so the handle must sit directly
            // inside the row's item view.
            if (itemTouchHelper != null && recyclerView != null &&
                    v.getParent() instanceof View) {
                if(MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder((View) v.getParent());
                    if (holder != null) {
                        itemTouchHelper.startDrag(holder);
                        // Consuming the down event keeps the touch on the handle while
                        // ItemTouchHelper takes over the drag.
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Snapshot of id and checked state in display order; an empty array while there is no adapter.
     */
    private UserPreference[] getPreferences(){
        if(mAdapter != null) {
            ArrayList<UserPreferenceItem> data = mAdapter.getData();
            int size = data.size();

            UserPreference[] preferences = new UserPreference[size];
            for (int i = 0; i < size; i++) {
                UserPreferenceItem item = data.get(i);
                UserPreference preference = new UserPreference();
                preference.id = item.id;
                preference.isChecked = item.isChecked;
                preferences[i] = preference;
            }
            return preferences;
        }
        return new UserPreference[0];
    }

    /**
     * Returns true only when nothing is checked and the dialog is shown. It returns false after a
     * save attempt, or when there is no adapter or the host is not a BaseActivity.
     */
    public boolean checkAndSaveUserSelection(){
        FragmentActivity activity = getActivity();

        if(mAdapter != null && activity != null && activity instanceof BaseActivity) {
            ArrayList<UserPreferenceItem> data = mAdapter.getData();
            int size = data.size();
            int checkCount = 0;

            UserPreference[] preferences = new UserPreference[size];
            for (int i = 0; i < size; i++) {
                UserPreferenceItem item = data.get(i);
                if(item.isChecked){
                    checkCount++;
                }

                UserPreference preference = new UserPreference();
                preference.id = item.id;
                preference.isChecked = item.isChecked;
                preferences[i] = preference;
            }
            // At least one checked item is required before anything is written.
            if(checkCount > 0){
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String localStr = sharedPreferences.getString("user_preference", null);
                String userPreference = EBookUtils.getIdentityGson().toJson(preferences);
                // A write happens only when the JSON differs from the stored string, so reopening
                // and leaving without changes does not re-initialise user preferences.
                if (!TextUtils.equals(localStr, userPreference)) {
                    editor.putString("user_preference", userPreference);
                    // read_choice is derived from the same checked set.
                    editor.putInt("read_choice", getReadChoiceFromUserPreference(preferences));
                    editor.apply(); // apply in background
                    ((BaseActivity) activity).getAuthorityManager().initUserPreference();
                }
                // The flag defaults to true when never written. The first successful save clears
                // it and posts the sticky event once.
                if (sharedPreferences.getBoolean("not_set_user_preference", true)) {
                    editor.putBoolean("not_set_user_preference", false);
                    editor.apply();
                    EventBus.getDefault().postSticky(new BookstoreFragment.OnUserChoiceItemDismiss());
                }
                // The array length equals checkCount, so it holds exactly the checked ids, in
                // display order.
                int[] choices = new int[checkCount];
                int checkIndex = 0;
                for (UserPreference preference : preferences){
                    if(preference.isChecked){
                        choices[checkIndex++] = preference.id;
                    }
                }
                // Stats receive the checked ids as JSON together with whether any drag happened.
                StatsUtils.saveUserPreference(EBookUtils.getIdentityGson().toJson(choices),
                        mAdapter.isOrderAdjusted(), UserChoiceSettingFragment.class.getSimpleName());
            }else{
                // Returning true tells the back listener to consume the press while the dialog is
                // up.
                showChoiceDialog();
                return true;
            }
        }

        return false;
    }

    /**
     * Only checked preferences are looked at. Boys or girls with pub gives 1, boys or girls alone
     * gives 3, pub alone gives 2, otherwise 0. A null or empty array gives 0.
     */
    public static int getReadChoiceFromUserPreference(UserPreference[] preferences){
        if (preferences == null || preferences.length == 0){
            return 0;
        }
        boolean hasYouth = false, hasPub = false;
        for (UserPreference preference : preferences){
            if(!preference.isChecked){
                continue;
            }
            if(preference.id == Channel.BOYS.getId() ||
                    preference.id == Channel.GIRLS.getId()){
                hasYouth = true;
            }else if(preference.id == Channel.PUB.getId()){
                hasPub = true;
            }
        }
        if(hasYouth && hasPub){
            return 1;
        }else if(hasYouth){
            return 3;
        }else if(hasPub){
            return 2;
        }else{
            return 0;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Reports the home item as handled exactly when checkAndSaveUserSelection returned
                // false.
                return !checkAndSaveUserSelection();
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Kept so that the back listener can close it before attempting a save.
     */
    AlertDialog dialog = null;
    private void showChoiceDialog(){
        StatsUtils.showSelectChannelDialog();
        // A null listener on OK means the button only dismisses. The dialog can still be cancelled
        // with back, but not by touching outside it.
        dialog = new AlertDialog.Builder(getContext())
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
                .setMessage(R.string.please_choose_at_least_one_channel)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host is cast to AppCompatActivity to get its action bar.
        setupActionBar(((AppCompatActivity) getActivity()).getSupportActionBar());
    }

    private void setupActionBar(ActionBar actionBar){
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.user_choice);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any guide popup still held when the fragment is destroyed.
        if(guidePopup != null) {
            guidePopup.dismiss();
        }
    }

}
