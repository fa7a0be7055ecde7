/*
 * Settings screen where the current user turns serial-update notifications on or off and chooses,
 * for each serial book on the shelf, whether that book's updates are accepted. In
 * onActivityCreated the master switch is read from shared preferences. When the switch is on,
 * loadBookPreferences fetches shelf records on an IO thread, and addBookPreferences builds one
 * checkbox per book and records each starting state in bookAcceptStates. Toggling the switch goes
 * through NotificationSwitchManager and shows or hides the book list only on success. Pressing
 * back compares the checkboxes with bookAcceptStates and then either finishes the activity or
 * reports the checked books, with shared loading and alert dialogs covering waits and failures.
 */
package com.meizu.media.ebook.bookstore.user.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.support.v4.app.FragmentActivity;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.meizu.common.app.LoadingDialog;
import com.meizu.common.preference.SwitchPreference;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.common.FragmentsActivity;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.fragment.PreferenceFragment;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.data.databases.BookUpdateNotification;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord_Table;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;
import com.meizu.media.ebook.common.serverapi.api.SimpleHttpObserver;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.app.AppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own click listener for the master switch and as the host's back-press listener, so
 * leaving the screen always passes through reportBookSettings.
 */
public class UpdateNotificationFragment extends PreferenceFragment
        implements Preference.OnPreferenceClickListener, FragmentsActivity.OnBackPressedListener{
    @Inject
    AuthorityManager mAuthorityManager;
    @Inject
    NotificationSwitchManager mSwitchManager;
    @Inject
    NetworkManager mNetworkManager;

    private AppCompatActivity activity;
    private ActionBar actionBar;
    private TextView emptyView;
    private PreferenceScreen preferenceScreen;
    private SharedPreferences preferences;
    private SwitchPreference serialUpdateSwitch;
    private PreferenceCategory checkboxCategory;
    /**
     * Maps each book id to the accepted state its checkbox started with. reportBookSettings
     * compares against it, and while it is non-empty loadBookPreferences only restores the
     * checkboxes from it instead of reloading.
     */
    ArrayMap<Long,Boolean> bookAcceptStates = new ArrayMap<>();
    /**
     * Shown by showLoadingDelayed and closed by dismissLoading; a new one replaces any that is
     * still open.
     */
    Dialog loadingDialog;
    /**
     * Holds the single network or error dialog. Each new dialog dismisses the previous one first,
     * and dismissing either kind calls loadBookPreferences.
     */
    Dialog alertDialog;
    /**
     * Set by showLoadingDelayed and cleared by dismissLoading or once the dialog appears; the
     * delayed task shows the dialog only while this is still set.
     */
    boolean isLoading = false;
    /**
     * Created in onActivityCreated and used for the delayed loading dialog and the 50 ms checkbox
     * updates, so those paths need onActivityCreated to have run.
     */
    private Handler handler;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first because the three managers are used by every later callback.
        BookStoreInjectUtil.getComponent().inject(this);
        addPreferencesFromResource(R.xml.settings_for_serial_update_notification);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (AppCompatActivity)getActivity();
        handler = new Handler();
        int padding = EBookUtils.getFakeTitleHeight(activity);
        // Pushes the list down by the title height that EBookUtils reports.
        getView().findViewById(android.R.id.list).setPadding(0,padding,0,0);
        emptyView = (TextView)getView().findViewById(android.R.id.empty);
        emptyView.setText(getString(R.string.no_serializing_book_in_bookshelf));
        Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        emptyView.setTypeface(typeface);
        emptyView.setVisibility(View.GONE);
        preferenceScreen = getPreferenceScreen();
        preferences = activity.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                Context.MODE_PRIVATE);
        serialUpdateSwitch = ((SwitchPreference)findPreference(
                "accept_serial_update_notification"));
        // The switch state is stored in this private preferences file under the same key as the
        // switch preference; a missing value counts as on.
        boolean checked = preferences.getBoolean("accept_serial_update_notification",
                true);
        serialUpdateSwitch.setChecked(checked);
        serialUpdateSwitch.setOnPreferenceClickListener(this);
        checkboxCategory = (PreferenceCategory)findPreference("checkbox_list");
        // With the switch on, the book list is loaded; with it off, the category is removed from
        // the screen so only the switch shows.
        if(checked){
            serialUpdateSwitch.setSummary(getString(R.string.only_apply_to_serializing_book));
            loadBookPreferences();
        }else{
            emptyView.setVisibility(View.GONE);
            serialUpdateSwitch.setSummary(getString(R.string.open_switch_can_get_massage));
            if(preferenceScreen != null && checkboxCategory != null){
                preferenceScreen.removePreference(checkboxCategory);
            }
        }
        actionBar = activity.getSupportActionBar();
        actionBar.setTitle(getString(R.string.serial_update_notification));
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        //for handle top of empty view
        int listHeight = getView().findViewById(android.R.id.list).
                getLayoutParams().height;
        emptyView.setPadding(emptyView.getPaddingLeft(),
                emptyView.getPaddingTop() + listHeight + padding,
                emptyView.getPaddingRight(),
                emptyView.getPaddingBottom());
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Only the master switch registers this listener; false is returned in every case.
        if(preference.getKey().equals("accept_serial_update_notification")){
            toggleSerialUpdate();
        }
        return false;
    }

    /**
     * Returns the ids of on-shelf records of book_type 0 for uid, in descending favor_time order.
     * A record whose fromType is 0 is kept only if the user has a reading record for it. Example:
     * an unopened book with fromType 0 is skipped, while a book with any other fromType is kept
     * even with no reading record.
     */
    public static List<Long> getSerialBookIdInShelf(String uid){
        List<BookshelfRecord> bookshelfRecords = new Select().
                from(BookshelfRecord.class).
                where(BookshelfRecord_Table.book_type.eq(0)).
                and(BookshelfRecord_Table.on_shelf.eq(1)).
                and(BookshelfRecord_Table.uid.eq(uid)).
                orderBy(BookshelfRecord_Table.favor_time,false).
                queryList();
        ArrayList<Long> bookIdList = new ArrayList();
        ReadingRecord2 readingRecord;
        for(BookshelfRecord book : bookshelfRecords){
            readingRecord = ReadingRecord2.loadLatest(book.bookId,uid);
            if ((book.fromType == 0) && (readingRecord == null)) {
                continue;
            }
            bookIdList.add(book.bookId);
        }
        return bookIdList;
    }

    private void loadBookPreferences(){
        if(checkboxCategory == null) return;
        // A filled map means the checkboxes already exist, so each one is only reset to its loaded
        // state, and a key with no entry becomes checked. The error dialogs take this path to undo
        // the user's edits.
        if(!bookAcceptStates.isEmpty()){
            int size = checkboxCategory.getPreferenceCount();
            CheckBoxPreference preference;
            Boolean accept;
            for (int i = 0; i < size; i++) {
                preference = (CheckBoxPreference) checkboxCategory.getPreference(i);
                accept = bookAcceptStates.get(Long.valueOf(preference.getKey()));
                if(accept != null){
                    preference.setChecked(accept);
                }else{
                    preference.setChecked(true);
                }
            }
            return;
        }
        // First load: clear leftover checkboxes, arm the delayed loading dialog, then read the
        // records on an IO thread and deliver them on the main thread.
        checkboxCategory.removeAll();
        showLoadingDelayed();
        Observable.create(new ObservableOnSubscribe<List<BookshelfRecord>>() {
            @Override public void subscribe(@NonNull ObservableEmitter<List<BookshelfRecord>> emitter)
                    throws Exception {
                emitter.onNext(EBookUtils.getSerialBookshelfRecord(mAuthorityManager.getUid()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BookshelfRecord>>() {
                    @Override
                    public void accept(@NonNull List<BookshelfRecord> bookshelfRecords)
                            throws Exception {
                        // Results that arrive after the fragment has been removed are dropped.
                        if(!isAdded()){
                            return;
                        }
                        addBookPreferences(bookshelfRecords);
                    }
                });
    }

    private void addBookPreferences(@NonNull final List<BookshelfRecord> records){
        FragmentActivity activity = getActivity();
        if(records == null || activity == null){
            return;
        }
        // The map is rebuilt from this list so that it matches the checkboxes about to be created.
        bookAcceptStates.clear();
        // An empty list shows the empty text and ends loading without creating any checkbox.
        if(records.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            dismissLoading();
        }else{
            emptyView.setVisibility(View.GONE);
            // Subscribed on the main thread, so the loop below runs there synchronously while it
            // adds preferences.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    // Books whose ids are in this list start unchecked, and every other book
                    // starts checked.
                    List<Long> unAcceptBooks = EBookUtils.
                            getUnacceptedBookIdList(UpdateNotificationFragment.this.
                                    activity,mAuthorityManager.getUidLong());
                    BookUpdateNotification book;
                    for (BookshelfRecord b : records) {
                        final CheckBoxPreference preference;
                        // If the context is gone, the loop stops and nothing is emitted.
                        if(getContext() != null){
                            preference = new CheckBoxPreference(getContext());
                        }else return;
                        preference.setTitle(b.bookName);
                        // The key is the book id as text, which loadBookPreferences and
                        // reportBookSettings parse back with Long.valueOf.
                        preference.setKey(String.valueOf(b.bookId));
                        book = new BookUpdateNotification();
                        book.bookId = b.bookId;
                        book.userId = mAuthorityManager.getUidLong();
                        // Example: with unaccepted ids [7] and records 7 and 9, book 7 is stored
                        // as false and book 9 as true, both in the map and in the saved row.
                        if(unAcceptBooks != null && unAcceptBooks.contains(
                                b.bookId)){
                            bookAcceptStates.put(b.bookId,false);
                            book.isChecked = false;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    preference.setChecked(false);
                                }
                            },50);
                        }else{
                            bookAcceptStates.put(b.bookId,true);
                            book.isChecked = true;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    preference.setChecked(true);
                                }
                            },50);
                        }
                        // Saves one BookUpdateNotification row per book with the user id and the
                        // starting state.
                        book.save();
                        // the checked state is applied after the preference has been added
                        checkboxCategory.addPreference(preference);
                    }
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Boolean aBoolean = (Boolean) o;
                            // Runs after all checkboxes are added; the emitted value is not used.
                            dismissLoading();
                        }
                    });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((FragmentsActivity)getActivity()).addOnBackPressedListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((FragmentsActivity)getActivity()).removeOnBackPressedListener(this);
    }

    private void dismissLoading(){
        // Clearing the flag also cancels a pending delayed show, even when no dialog is up yet.
        isLoading = false;
        if (isVisible() && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDelayed(){
        isLoading = true;
        // Example: a load that ends after 200 ms clears isLoading before this 500 ms task runs, so
        // no dialog appears. A load still running at 500 ms shows the dialog if the fragment is
        // visible.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isVisible() && isLoading){
                    if(loadingDialog != null){
                        loadingDialog.dismiss();
                    }
                    loadingDialog = LoadingDialog.show(getContext(),"",
                            getString(R.string.loading),false);
                    isLoading = false;
                }
            }
        },500);
    }

    private boolean reportBookSettings(){
        // report the checked books to the server only if any book state changed
        final ArrayList<Long> checkedIds = new ArrayList<>();
        final ArrayList<Long> uncheckedIds = new ArrayList<>();
        CheckBoxPreference preference;
        String key;
        int size = checkboxCategory.getPreferenceCount();
        boolean changed = false;
        for(int i = 0; i < size; i ++){
            preference = (CheckBoxPreference) checkboxCategory.getPreference(i);
            key = preference.getKey();
            // Each key was put into the map when the list was built; the stored Boolean is
            // compared with the current checkbox state.
            if(bookAcceptStates.get(Long.valueOf(key)) != preference.isChecked()){
                changed = true;
            }
            if(!preference.isChecked()){
                uncheckedIds.add(Long.valueOf(key));
            } else {
                checkedIds.add(Long.valueOf(key));
            }
        }
        // When nothing changed, the screen closes without contacting the server.
        if(!changed){
            if(getActivity() != null){
                getActivity().finish();
            }
            return true;
        }else{
            // With no network a dialog is shown, and false tells the caller that nothing was sent.
            if(checkNetworkAndShowDialog(checkboxCategory.getTitle().toString(), true)){
                return false;
            }
            showLoadingDelayed();
            // Only the checked ids are sent; unchecked ones are recorded locally only after a
            // successful reply.
            mSwitchManager.reportBooks(checkedIds, new SimpleHttpObserver() {
                @Override
                public void onSuccess(Object t) {
                    handleReportResult((Long)t);
                }

                public void handleReportResult(Long t) {
                    // A result of 1 counts as success: the local push status of every listed book
                    // is updated and the activity closes. Any other value takes the error path.
                    if(t == 1){
                        for(Long i : checkedIds){
                            EBookUtils.updateBookUpdatePushStatus(mAuthorityManager.getUidLong(),
                                    i,true);
                        }
                        for(Long i : uncheckedIds){
                            EBookUtils.updateBookUpdatePushStatus(mAuthorityManager.getUidLong(),
                                    i,false);
                        }
                        if(getActivity() != null){
                            dismissLoading();
                            getActivity().finish();
                        }
                    }else{
                        onError(HttpURLConnection.HTTP_INTERNAL_ERROR, new IOException("Unknown"));
                    }
                }

                @Override
                public void onError(int code, Throwable e) {
                    // The activity stays open, and dismissing the error dialog resets the
                    // checkboxes through loadBookPreferences.
                    showNetworkErrorDialog();
                }

            });
        }
        // Returns true even while the request is pending; on success the activity closes later.
        return true;

    }

    /**
     * @param key title of the preference shown in the dialog
     * @param isChapterSwitch specify if it a chapter switch
     * @return true if the fragment is not attached, or there is no network and the dialog was shown
     */
    private boolean checkNetworkAndShowDialog(String key, boolean isChapterSwitch){
        // A detached fragment is reported as handled, so callers skip any further work.
        if(!isAdded() || isDetached()){
            return true;
        }
        // Any loading dialog is closed before deciding whether the network dialog is needed.
        dismissLoading();
        if(mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE
                && mNetworkManager.getNetworkType() != NetworkManager.NetworkType.UNKNOWN){
            String title;
            if(alertDialog != null){
                alertDialog.dismiss();
            }
            // The book list and the master switch use different message strings, and each is
            // formatted with key.
            if(isChapterSwitch){
                title = getString(R.string.chapter_switch_no_network,key);
            }else{
                title = getString(R.string.switch_no_network,key);
            }
            alertDialog = new AlertDialog.Builder(getContext()).setTitle(title)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK dismisses the dialog, and dismissal calls loadBookPreferences. With
                            // the map filled, that only resets the checkbox states.
                            dialog.dismiss();
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            loadBookPreferences();
                        }
                    }).create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            return true;
        }
        return false;
    }

    private void showNetworkErrorDialog() {
        // Skipped when the fragment is not visible.
        if(!isVisible()) return;
        dismissLoading();
        if(alertDialog != null){
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(getContext()).setTitle(R.string.network_exception_and_try_later)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        loadBookPreferences();
                    }
                }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void setBookListVisible(boolean visible){
        if(!isAdded() || isDetached()){
            return;
        }
        // Showing re-adds the category and then reloads or restores the checkboxes; hiding removes
        // the whole category and the empty text.
        if(visible){
            preferenceScreen.addPreference(checkboxCategory);
            serialUpdateSwitch.setSummary(getString(R.string.only_apply_to_serializing_book));
            loadBookPreferences();
        }else{
            preferenceScreen.removePreference(checkboxCategory);
            serialUpdateSwitch.setSummary(getString(R.string.open_switch_can_get_massage));
            emptyView.setVisibility(View.GONE);
        }
    }

    private void toggleSerialUpdate(){
        // The stored value is the state before this click. The switch is put back to it so that it
        // only flips after the manager reports success.
        final boolean accept = preferences.getBoolean("accept_serial_update_notification",
                true);
        final SwitchPreference switchPreference = (SwitchPreference) findPreference("accept_serial_update_notification");
        switchPreference.setChecked(accept);
        mSwitchManager.changeSwitch(switchPreference, new NotificationSwitchManager.SwitchCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                switchPreference.setChecked(!accept);
                // On success, the switch and the book list both move to the opposite of the stored
                // value.
                setBookListVisible(!accept);
            }

            @Override
            public void onError(int code) {
                // A code of -200 goes to the network check, titled with the switch's title; any
                // other code shows the generic error dialog.
                if ((code) == -200) {
                    checkNetworkAndShowDialog(switchPreference.getTitle().toString(), false);
                }else{
                    showNetworkErrorDialog();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page-start stat here is paired with the page-stop stat in onStop.
        StatsUtils.pageStartSettingSerial();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopSettingSerial();
    }

    @Override
    public boolean onBackPressed() {
        // Back always goes through reportBookSettings, which decides whether and when the activity
        // finishes; true is returned in every case.
        if(getActivity() != null){
            reportBookSettings();
        }
        return true;
    }

}
