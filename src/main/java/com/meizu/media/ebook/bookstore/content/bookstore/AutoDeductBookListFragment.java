/*
 * Lists the current user's auto-buy books as preference rows and lets the user open a cancel
 * screen for each one. The rows come from a local database query that runs on an io thread; the
 * result is applied on the main thread and rebuilds the category. Clicking a book starts the
 * cancel-event listener and opens the cancel activity. When a cancel event arrives, the book's
 * row, its list entry and its database record are removed. Injection in onActivityCreated must
 * happen before the load, because the query reads mAuthorityManager. The views and category are
 * found in onViewCreated, so they are set before that load starts.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.fragment.PreferenceFragment;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.data.databases.AutoBuyBook;
import com.meizu.media.ebook.common.data.databases.AutoBuyBook_Table;
import com.meizu.media.ebook.common.data.event.AutoBuyBookCancelEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class AutoDeductBookListFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
    PreferenceCategory autoBuyCategory;
    Handler handler;
    /**
     * Holds the last loaded list; it stays null until the first query result is applied, and the
     * cancel listener removes entries from it.
     */
    List<AutoBuyBook> autoBuyBooks;
    ListView listView;
    TextView emptyView;
    ProgressDialog progressDialog;
    @Inject
    HttpClientManager mHttpClientManager;
    @Inject
    AuthorityManager mAuthorityManager;
    /**
     * When false, the empty-list message is never shown, even with no books.
     */
    private boolean emptyTipsEnabled = true;

    public AutoDeductBookListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.auto_buy_setting);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int paddingTop = EBookUtils.getFakeTitleHeight(getActivity());
        listView = (ListView) view.findViewById(android.R.id.list);
        // Only the top padding is set, so the first row begins below the title area height
        // returned by getFakeTitleHeight.
        listView.setPadding(0, paddingTop, 0, 0);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        // Each book row's key is this prefix followed by the book id, so a click can be traced
        // back to its book.
        autoBuyCategory = (PreferenceCategory) findPreference("auto_buy_books");
        // The tips row uses the same listener, but its key lacks the book prefix, so clicking it
        // opens nothing.
        findPreference("auto_buy_tips").setOnPreferenceClickListener(this);

        setupActionBar(((AppCompatActivity) getActivity()).getSupportActionBar());

        handler = new Handler();
    }

    private void setupActionBar(ActionBar actionbar) {
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowTabEnabled(true);
        actionbar.setTitle(R.string.auto_buy);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must come before loadAutoBuyBooks, whose query reads mAuthorityManager.
        BookStoreInjectUtil.getComponent().inject(this);
        loadAutoBuyBooks();
    }

    @Override
    public void onStart() {
        super.onStart();
        StatsUtils.pageStartAutoDeductBookList();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopAutoDeductBookList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_buy_book_list_fragment, container, false);
    }

    private void addBookPreference(AutoBuyBook autoBuyBook) {
        PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(getActivity());
        preferenceScreen.setTitle(autoBuyBook.name);
        // Example: bookId 42 gives key "auto_buy_books42", which onPreferenceClick cuts back to
        // "42".
        preferenceScreen.setKey("auto_buy_books" + autoBuyBook.bookId);
        autoBuyCategory.addPreference(preferenceScreen);
        preferenceScreen.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if (key.startsWith("auto_buy_books")) {
            // A key equal to the bare prefix leaves an empty id, and the length check below skips
            // it.
            String id = key.substring("auto_buy_books".length(), key.length());
            if (id.length() > 0) {
                // The id is matched as a string against every loaded book; the first match wins,
                // and if none match nothing happens.
                for (AutoBuyBook autoBuyBook : autoBuyBooks) {
                    if (String.valueOf(autoBuyBook.bookId).equals(id)) {
                        // Listening begins before the cancel screen opens, so a cancel made there
                        // can reach this fragment; onResume stops it again.
                        cancelEventListener.startListening();
                        ((BaseActivity) getActivity()).startCancelAutoBuyBookActivity(autoBuyBook.bookId, autoBuyBook.name);
                        break;
                    }
                }
            }
        }
        // Returning false leaves the click unconsumed, so the preference's default handling still
        // runs.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening lasts only from a book click until the fragment resumes; it is also stopped in
        // onDestroyView.
        cancelEventListener.stopListening();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelEventListener.stopListening();
        // Drops any pending post of the progress runnable, so no dialog is created after the view
        // is gone.
        handler.removeCallbacks(showProgressRunnable);
    }

    private void loadAutoBuyBooks() {
        Observable.create(new ObservableOnSubscribe<List<AutoBuyBook>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<AutoBuyBook>> e) throws Exception {
                        // A user who is not signed in gets the uid "-1", so only rows stored under
                        // that uid are shown.
                        String uid = mAuthorityManager.isFlymeAuthenticated() ? mAuthorityManager.getUid() : "-1";
                        // Sorting by create_time with false puts the newest entries first.
                        List<AutoBuyBook> list = new Select().from(AutoBuyBook.class)
                                .where(AutoBuyBook_Table.uid.eq(uid))
                                .orderBy(AutoBuyBook_Table.create_time, false)
                                .queryList();
                        e.onNext(list);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AutoBuyBook>>() {
                    @Override
                    public void accept(@NonNull List<AutoBuyBook> autoBuyBooks) throws Exception {
                        onAutoBuyBooksLoaded(autoBuyBooks);
                    }

                    public void onAutoBuyBooksLoaded(@NonNull List<AutoBuyBook> autoBuyBooks) throws Exception {
                        // The result arrives asynchronously on the main thread and may land after
                        // the fragment is detached; then it is dropped without touching the
                        // preferences.
                        if (isAdded()) {
                            AutoDeductBookListFragment.this.autoBuyBooks = autoBuyBooks;
                            // Clearing first means a repeated load replaces the rows instead of
                            // adding duplicates.
                            autoBuyCategory.removeAll();
                            for (AutoBuyBook autoBuyBook : autoBuyBooks) {
                                addBookPreference(autoBuyBook);
                            }
                            updateEmptyView();
                        }
                    }
                });
    }

    private void updateEmptyView() {
        // The null check keeps the message hidden until a query result has been applied at least
        // once.
        if (emptyTipsEnabled && autoBuyBooks != null && autoBuyBooks.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.no_auto_buy_books);
            // The message's top padding is taken from the list's layout-parameter height.
            emptyView.setPadding(0, listView.getLayoutParams().height, 0, 0);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private MainThreadEventListener<AutoBuyBookCancelEvent> cancelEventListener = new MainThreadEventListener<AutoBuyBookCancelEvent>() {
        @Override
        public void onEventMainThread(AutoBuyBookCancelEvent event) {
            // Uses the same key format as addBookPreference; if no row matches, neither the list
            // nor the database is changed.
            Preference preference = autoBuyCategory.findPreference("auto_buy_books" + event.getBookId());
            if (preference != null) {
                autoBuyCategory.removePreference(preference);
                for (AutoBuyBook autoBuyBook : autoBuyBooks) {
                    if (autoBuyBook.bookId == event.getBookId()) {
                        // Removing during the for-each loop is only safe because the loop breaks
                        // right after, before the iterator advances.
                        autoBuyBooks.remove(autoBuyBook);
                        final String uid = mAuthorityManager.isFlymeAuthenticated() ? mAuthorityManager.getUid() : "-1";
                        // The delete is filtered by uid as well as book id, so the same book's
                        // rows for another uid remain. It runs right here on the calling thread.
                        new Delete().from(AutoBuyBook.class)
                                .where(AutoBuyBook_Table.book_id.eq(event.getBookId()))
                                .and(AutoBuyBook_Table.uid.eq(uid))
                                .execute();
                        // The empty view only needs refreshing when the last book goes; otherwise
                        // it is already hidden.
                        if (autoBuyBooks.size() == 0) {
                            updateEmptyView();
                        }
                        break;
                    }
                }
            }
        }
    };

    Runnable showProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs only while attached, and creates a non-cancelable dialog that the user cannot
            // dismiss.
            if (isAdded()) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }
    };
}
