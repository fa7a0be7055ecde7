/*
 * Runs a search screen whose container shows a hot word and history fragment, a hint fragment
 * while the user types, or a results fragment after a search is submitted. A single TextWatcher on
 * the field forwards each callback to the registered watchers, updates the clear button and the
 * search action, and swaps fragments unless switchFragmentOnTextChange was cleared before a
 * setText made in code. Submitting by Enter or by the search text view falls back to the hint, and
 * showResult then builds arguments with the session id, user id and a fresh search id. Those ids
 * are static, so all instances share them.
 */
package com.meizu.media.ebook.bookstore.content.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.common.util.SearchAnimHelper;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StatusbarColorUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends BaseActivity {

    private InputMethodManager inputMethodManager;

    private TextView searchTextView;

    /**
     * Created on demand, either by startHistoryFragment or by showResult so that a submitted word
     * can be recorded.
     */
    private SearchHotWordAndHistoryFragment historyFragment;

    /**
     * A new instance is assigned on every showResult call, even when an attached fragment is
     * reused instead.
     */
    private SearchContentFragment contentFragment;

    /**
     * These are the argument keys; the code below writes the same literal strings rather than
     * these constants.
     */
    public static final String SEARCH_WORDS = "search_words";

    public static final String SEARCH_SESSION_ID = "session_id";

    public static final String SEARCH_USER_ID = "user_id";

    public static final String SEARCH_SEARCH_ID = "search_id";

    public static final String SEARCH_IS_HINT = "is_hint";

    /**
     * These ids are static, so every instance shares them; onCreate overwrites all three, and
     * showResult, showHintFragment and textWatcher renew some of them.
     */
    private static String sessionId;

    private static String searchId;

    private static String userId;

    private View clearButton;

    private View voiceButton;

    private boolean textEdited = false;

    /**
     * Set after showResult commits a new results fragment; the next text change clears it and
     * starts a new session id.
     */
    private boolean contentShown = false;

    /**
     * onPause sets this when the field is empty and focusable, and onResume then reopens the
     * keyboard.
     */
    private boolean restoreKeyboard = false;

    /**
     * Cleared just before a setText made in code, so that the next afterTextChanged skips its
     * fragment swap; afterTextChanged sets it back to true.
     */
    private boolean switchFragmentOnTextChange = true;

    private String searchWords;

    private boolean isHint;

    private View searchView;

    private View rootView;

    private int channel;

    /**
     * True from onCreate until the delayed slide-in posted by onResume has run.
     */
    private boolean enterAnimationPending = false;

    private EditText searchEdit;

    private Handler handler;

    /**
     * Tracks whether results are showing; it is saved in onSaveInstanceState, so a recreated
     * screen reopens on results instead of history.
     */
    private boolean inResult = false;

    /**
     * Extra watchers that textWatcher calls for every callback, in the order they were registered.
     */
    private List<TextWatcher> watchers = new ArrayList();

    /**
     * Kept across calls, so later hint displays update this instance's arguments in place.
     */
    private SearchHintFragment hintFragment;

    static {
        sessionId = "";
        searchId = "";
        userId = "";
    }

    public SearchActivity() {
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks onResume to run the container slide-in.
        this.enterAnimationPending = true;
        SearchAnimHelper.setupSearchTransition(this);
        // Saved state is preferred over the intent; it holds search_words, channel, is_hint and in_result.
        Bundle bundle = savedInstanceState == null?this.getIntent().getExtras():savedInstanceState;
        if(bundle != null) {
            // Missing keys default to empty words, channel -1, no hint and not in results.
            this.searchWords = bundle.getString("search_words", "");
            this.channel = bundle.getInt("channel", -1);
            this.isHint = bundle.getBoolean("is_hint");
            this.inResult = bundle.getBoolean("in_result", false);
        }

        StatusbarColorUtils.setStatusBarDarkIcon(this.getWindow(), true);
        this.rootView = this.getLayoutInflater().inflate(R.layout.activity_search, null);
        this.setContentView(this.rootView);
        this.handler = new Handler();
        // A new session id and search id are made on every creation; because they are static, this
        // also replaces the values other instances see.
        this.sessionId = EBookUtils.getBigNumber();
        this.userId = EBookUtils.getUserIDStr(this);
        this.searchId = EBookUtils.getBigNumber();
        // initViews reads searchWords, isHint and inResult, so it must run after the bundle has
        // been read above.
        this.initViews();
    }

    protected void createWithNetworkPermission(Bundle savedInstanceState, boolean isBookshelfEmpty) {
    }

    protected void startWithNetworkPermission() {
    }

    protected void stopWithNetworkPermission() {
    }

    protected void onStart() {
        super.onStart();
    }

    /**
     * Slides the fragment container up from 150 dp below its place over 500 ms on a cubic path
     * curve; it does nothing if the layout has no container.
     */
    private void animateContainerIn() {
        View container = this.findViewById(R.id.container);
        if(container == null) {
            return;
        }

        container.setTranslationY((float)ScreenUtils.dp2Px(this, 150.0F));
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(container).translationY(0.0F);
        animation.setDuration(500L);
        animation.setInterpolator(PathInterpolatorCompat.create(0.12F, 0.0F, 0.1F, 1.0F));
        animation.start();
    }

    /**
     * Sets up the toolbar, the search field, the clear button and the search action, picks the
     * first fragment, then attaches the key and text listeners. textWatcher is attached only after
     * the result restore calls setText, so that restore does not swap fragments or change the
     * session.
     */
    private void initViews() {
        this.inputMethodManager = (InputMethodManager)this.getSystemService("input_method");
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.searchView = this.findViewById(R.id.search_view);
        this.searchEdit = (EditText)this.searchView.findViewById(R.id.mc_search_edit);
        // With no words, or with words passed as a hint, the keyboard is shown after 300 ms.
        if(TextUtils.isEmpty(this.searchWords) || this.isHint) {
            (new Timer()).schedule(new TimerTask() {
                public void run() {
                    SearchActivity.this.inputMethodManager.showSoftInput(SearchActivity.this.searchEdit, 0);
                }
            }, 300L);
        }

        this.searchEdit.setLongClickable(false);
        this.searchEdit.setTextIsSelectable(false);
        this.clearButton = this.searchView.findViewById(R.id.mc_search_icon_input_clear);
        this.voiceButton = this.searchView.findViewById(R.id.mc_voice_icon);
        this.voiceButton.setVisibility(View.GONE);
        this.searchTextView = (TextView)this.searchView.findViewById(R.id.mc_search_textView);
        Typeface typeface = Typeface.create("sans-serif-medium", 0);
        this.searchTextView.setTypeface(typeface);
        this.searchTextView.setTextColor(this.getResources().getColor(R.color.theme_color_f6));
        // Clearing the text runs through textWatcher, which reports the stats event, starts a new
        // session and shows history; 300 ms later focus and the keyboard come back.
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SearchActivity.this.searchEdit.setText("");
                SearchActivity.this.handler.postDelayed(new Runnable() {
                    public void run() {
                        SearchActivity.this.searchEdit.requestFocus();
                        SearchActivity.this.inputMethodManager.restartInput(SearchActivity.this.searchEdit);
                        SearchActivity.this.inputMethodManager.showSoftInput(SearchActivity.this.searchEdit, 1);
                    }
                }, 300L);
            }
        });
        this.voiceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        // With no words, the default hint string is shown and the search action is greyed and
        // disabled. Otherwise the passed words become the hint, not the text, so Enter or the
        // search action submits them through the hint fallback.
        if(TextUtils.isEmpty(this.searchWords)) {
            this.searchEdit.setHint(R.string.search_hint_text);
            this.searchTextView.setTextColor(this.getResources().getColor(R.color.text_color_black_40));
            this.searchTextView.setEnabled(false);
        } else {
            this.searchEdit.setHint(this.searchWords);
        }

        this.searchEdit.setFocusable(true);
        this.searchEdit.setFocusableInTouchMode(true);
        this.searchEdit.requestFocus();
        // Runs only when the field already holds text: 50 ms later it sets the current words and
        // submits them by clicking the search action.
        if(!TextUtils.isEmpty(this.searchEdit.getText())) {
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    SearchActivity.this.setSearchWords(SearchActivity.this.searchWords);
                    SearchActivity.this.searchTextView.callOnClick();
                }
            }, 50L);
        }

        // Restoring into results puts the words back as text and shows them again; otherwise the
        // screen starts on history.
        if(this.inResult) {
            this.searchEdit.setText(this.searchWords);
            this.searchEdit.clearFocus();
            this.showResult(this.searchWords);
        } else {
            this.startHistoryFragment();
        }

        this.searchEdit.addTextChangedListener(this.textWatcher);
        this.searchEdit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Empty text falls back to the hint. The default hint string counts as nothing to
                // search. Returning false lets the key continue to default handling.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    SearchActivity.this.searchWords = SearchActivity.this.searchEdit.getText().toString();
                    if(TextUtils.isEmpty(SearchActivity.this.searchWords) && SearchActivity.this.searchEdit.getHint() != null) {
                        SearchActivity.this.searchWords = SearchActivity.this.searchEdit.getHint().toString();
                        if(TextUtils.equals(SearchActivity.this.searchWords, SearchActivity.this.getString(R.string.search_hint_text))) {
                            return false;
                        }

                        // Cleared so that the setText below fills the field with the hint without
                        // textWatcher swapping to the hint fragment; showResult follows.
                        SearchActivity.this.switchFragmentOnTextChange = false;
                        SearchActivity.this.searchEdit.setText(SearchActivity.this.searchWords);
                        if(TextUtils.isEmpty(SearchActivity.this.searchWords)) {
                            return false;
                        }
                    }

                    StatsUtils.clickSearch(SearchActivity.this.searchWords);
                    SearchActivity.this.showResult(SearchActivity.this.searchWords);
                }

                return false;
            }
        });
        // Same hint fallback as the Enter handler, but this one also drops focus before showing
        // results.
        this.searchTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SearchActivity.this.searchWords = SearchActivity.this.searchEdit.getText().toString();
                if(TextUtils.isEmpty(SearchActivity.this.searchWords) && SearchActivity.this.searchEdit.getHint() != null) {
                    SearchActivity.this.searchWords = SearchActivity.this.searchEdit.getHint().toString();
                    if(TextUtils.equals(SearchActivity.this.searchWords, SearchActivity.this.getString(R.string.search_hint_text))) {
                        return;
                    }

                    SearchActivity.this.switchFragmentOnTextChange = false;
                    SearchActivity.this.searchEdit.setText(SearchActivity.this.searchWords);
                    if(TextUtils.isEmpty(SearchActivity.this.searchWords)) {
                        return;
                    }
                }

                StatsUtils.clickSearch(SearchActivity.this.searchWords);
                SearchActivity.this.searchEdit.clearFocus();
                SearchActivity.this.showResult(SearchActivity.this.searchWords);
            }
        });
    }

    protected void onResume() {
        super.onResume();
        // onPause saw an empty, focusable field, so the keyboard is reopened on the next message
        // and the cursor moves to the end of the text.
        if(this.restoreKeyboard) {
            this.handler.post(new Runnable() {
                public void run() {
                    SearchActivity.this.inputMethodManager.showSoftInput(SearchActivity.this.searchEdit, 0);
                }
            });
            this.searchEdit.setSelection(this.searchEdit.getText().length());
        }

        // The slide-in runs 200 ms after resume while it is pending and results are not shown; the
        // flag is cleared only once it has run.
        if(this.enterAnimationPending && !this.inResult) {
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    SearchActivity.this.animateContainerIn();
                    SearchActivity.this.enterAnimationPending = false;
                }
            }, 200L);
        }

    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // channel and is_hint are saved with the words and result state.
        outState.putString("search_words", this.searchWords);
        outState.putInt("channel", this.channel);
        outState.putBoolean("is_hint", this.isHint);
        outState.putBoolean("in_result", this.inResult);
    }

    /**
     * Empties the field, which through textWatcher can switch to history, then 300 ms later
     * refocuses the field. restartInput resets the input method for the field, and flag 1
     * (SHOW_IMPLICIT) shows the keyboard.
     */
    public void refresh() {
        this.searchEdit.setText("");
        this.handler.postDelayed(new Runnable() {
            public void run() {
                SearchActivity.this.searchEdit.requestFocus();
                SearchActivity.this.inputMethodManager.restartInput(SearchActivity.this.searchEdit);
                SearchActivity.this.inputMethodManager.showSoftInput(SearchActivity.this.searchEdit, 1);
            }
        }, 300L);
    }

    protected void onPause() {
        super.onPause();
        // The keyboard is restored on resume only for an empty, focusable field.
        if(this.searchEdit.getText() != null && this.searchEdit.getText().length() == 0 && this.searchEdit.isFocusable()) {
            this.restoreKeyboard = true;
        } else {
            this.restoreKeyboard = false;
        }

    }

    protected void onDestroy() {
        super.onDestroy();
        // Only the internal watcher is removed; registered watchers stay in the list.
        if(this.searchEdit != null) {
            this.searchEdit.removeTextChangedListener(this.textWatcher);
        }

    }

    /**
     * Returns the typed text, or the hint when the text is empty, with the default hint mapped to
     * "". For example, empty text with the hint "abc" gives "abc", and empty text with the default
     * hint gives "".
     */
    public String getSearchString() {
        if(TextUtils.isEmpty(this.searchEdit.getText().toString()) && this.searchEdit.getHint() != null) {
            return TextUtils.equals(this.searchEdit.getHint().toString(), this.getString(R.string.search_hint_text))?"":this.searchEdit.getHint().toString();
        } else {
            return this.searchEdit.getText().toString();
        }
    }

    /**
     * An ArrayList backs these: adding the same watcher twice makes it run twice per callback, and
     * one unregister removes only the first entry.
     */
    public void registerTextChangedListener(TextWatcher watcher) {
        this.watchers.add(watcher);
    }

    public void unRegisterTextChangedListener(TextWatcher watcher) {
        this.watchers.remove(watcher);
    }

    /**
     * Builds result arguments, then either hands them to an attached results fragment or commits a
     * new one in the container and records the word in history.
     */
    private void showResult(String result) {
        this.inResult = true;
        Bundle bundle = new Bundle();
        bundle.putString("search_words", result);
        bundle.putString("session_id", sessionId);
        bundle.putString("user_id", userId);
        // Every submission gets a fresh search id; because it is static, later history arguments
        // and stats reports use it.
        searchId = EBookUtils.getBigNumber();
        bundle.putString("search_id", searchId);
        bundle.putInt("channel", this.channel);
        this.contentFragment = new SearchContentFragment();
        this.contentFragment.setArguments(bundle);
        this.hideSoftInput();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        List fragments = fragmentManager.getFragments();
        // If a results fragment is already in the manager, it gets the bundle through startSearch
        // only when it is resumed and attached, and the method returns either way, so no
        // transaction, contentShown change, cursor move or history update happens.
        if(fragments != null) {
            Iterator iterator = fragments.iterator();

            while(iterator.hasNext()) {
                Fragment fragment = (Fragment)iterator.next();
                if(fragment instanceof SearchContentFragment) {
                    if(fragment.isResumed() && !fragment.isDetached()) {
                        ((SearchContentFragment)fragment).startSearch(bundle);
                    }

                    return;
                }
            }
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, this.contentFragment);
        // commitAllowingStateLoss lets the replace go through even after state has been saved.
        transaction.commitAllowingStateLoss();
        this.contentShown = true;
        if(this.searchEdit != null && !TextUtils.isEmpty(result)) {
            this.searchEdit.setSelection(result.length());
        }

        // Words that are only whitespace are not recorded; the history fragment is created if
        // needed so that updateHistoryWords gets the word even if history was never shown.
        String trimmedWord = result.trim();
        if(!TextUtils.isEmpty(trimmedWord)) {
            if(this.historyFragment == null) {
                this.historyFragment = new SearchHotWordAndHistoryFragment();
            }

            this.historyFragment.updateHistoryWords(trimmedWord);
        }

    }

    /**
     * The arguments take the current string each time (a re-shown fragment reads them again); a
     * resumed fragment gets it through startHint.
     */
    private void showHintFragment() {
        this.inResult = false;
        Bundle bundle = new Bundle();
        bundle.putString("search_words", this.getSearchString());
        bundle.putString("session_id", sessionId);
        bundle.putString("user_id", userId);
        // Every hint display gets a new search id.
        searchId = EBookUtils.getBigNumber();
        bundle.putString("search_id", searchId);
        if(this.hintFragment == null) {
            this.hintFragment = new SearchHintFragment();
            this.hintFragment.setArguments(bundle);
        } else {
            this.hintFragment.getArguments().putAll(bundle);
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        List fragments = fragmentManager.getFragments();
        // An attached hint fragment gets the current string through startHint only when it is
        // resumed; either way no replace is committed.
        if(fragments != null) {
            Iterator iterator = fragments.iterator();

            while(iterator.hasNext()) {
                Fragment fragment = (Fragment)iterator.next();
                if(fragment instanceof SearchHintFragment) {
                    if(fragment.isResumed() && !fragment.isDetached()) {
                        ((SearchHintFragment)fragment).startHint(this.getSearchString());
                    }

                    return;
                }
            }
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, this.hintFragment);

        transaction.commitAllowingStateLoss();
    }

    /**
     * Unlike the other two paths, this keeps the current search id and sets arguments only when it
     * creates the fragment here, so later calls reuse the words, channel and ids from that first
     * time.
     */
    public void startHistoryFragment() {
        this.inResult = false;
        Bundle bundle = new Bundle();
        bundle.putString("search_words", this.searchWords);
        bundle.putString("session_id", sessionId);
        bundle.putString("user_id", userId);
        bundle.putString("search_id", searchId);
        bundle.putInt("channel", this.channel);
        if(this.historyFragment == null) {
            this.historyFragment = new SearchHotWordAndHistoryFragment();
            this.historyFragment.setArguments(bundle);
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        List fragments = fragmentManager.getFragments();
        if(fragments != null) {
            Iterator iterator = fragments.iterator();

            while(iterator.hasNext()) {
                Fragment fragment = (Fragment)iterator.next();
                // Returns early only when a history fragment is already resumed and attached;
                // otherwise the container's content is replaced.
                if(fragment instanceof SearchHotWordAndHistoryFragment && fragment.isResumed() && !fragment.isDetached()) {
                    return;
                }
            }
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, this.historyFragment);

        transaction.commitAllowingStateLoss();
    }

    private void hideSoftInput() {
        this.inputMethodManager.hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 0);
        if(this.searchEdit != null) {
            this.searchEdit.clearFocus();
        }

    }

    /**
     * Acts only while the field has focus.
     */
    public void hideKeyboard() {
        if(this.searchEdit != null && this.searchEdit.isFocused()) {
            this.hideSoftInput();
        }

    }

    /**
     * Fills the field without the usual fragment swap, then shows results directly; the delayed
     * submit in initViews uses this.
     */
    public void setSearchWords(String searchWords) {
        this.switchFragmentOnTextChange = false;
        this.searchEdit.setText(searchWords);
        this.showResult(searchWords);
    }

    /**
     * The only watcher on the field. It forwards every callback to the registered watchers and
     * controls the session id, the button state and the switching between fragments.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Iterator iterator = SearchActivity.this.watchers.iterator();

            while(iterator.hasNext()) {
                TextWatcher watcher = (TextWatcher)iterator.next();
                watcher.beforeTextChanged(s, start, count, after);
            }

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Iterator iterator = SearchActivity.this.watchers.iterator();

            while(iterator.hasNext()) {
                TextWatcher watcher = (TextWatcher)iterator.next();
                watcher.onTextChanged(s, start, before, count);
            }

        }

        public void afterTextChanged(Editable s) {
            // Typing while no new results fragment is showing only marks the edit. Empty text, or
            // the first change after results, starts a new session id and also reports a stats
            // event when the text is empty. For example, after results for "abc", typing "d"
            // renews the session and clears contentShown, and typing "e" does not.
            if(s.length() != 0 && !SearchActivity.this.contentShown) {
                SearchActivity.this.textEdited = true;
            } else {
                if(s.length() == 0) {
                    StatsUtils.reportQuixeyEvent(5, SearchActivity.userId, SearchActivity.sessionId, SearchActivity.searchId, 0, SearchActivity.this.getSearchString());
                }

                SearchActivity.sessionId = EBookUtils.getBigNumber();
                if(SearchActivity.this.contentShown) {
                    SearchActivity.this.contentShown = false;
                }

                SearchActivity.this.textEdited = true;
            }

            // Registered watchers see afterTextChanged after the session update and before the
            // button and fragment changes.
            Iterator iterator = SearchActivity.this.watchers.iterator();

            while(iterator.hasNext()) {
                TextWatcher watcher = (TextWatcher)iterator.next();
                watcher.afterTextChanged(s);
            }

            // When the text is empty, the search action stays enabled only if getSearchString
            // still yields something, that is, a hint other than the default.
            if(TextUtils.isEmpty(s)) {
                SearchActivity.this.clearButton.setVisibility(View.GONE);
                if(TextUtils.isEmpty(SearchActivity.this.getSearchString())) {
                    SearchActivity.this.searchTextView.setEnabled(false);
                    SearchActivity.this.searchTextView.setTextColor(SearchActivity.this.getResources().getColor(R.color.text_color_black_40));
                    SearchActivity.this.searchTextView.setAlpha(1.0F);
                } else {
                    SearchActivity.this.searchTextView.setEnabled(true);
                    SearchActivity.this.searchTextView.setTextColor(SearchActivity.this.getResources().getColor(R.color.theme_color_f6));
                    SearchActivity.this.searchTextView.setAlpha(1.0F);
                }
            } else {
                SearchActivity.this.clearButton.setVisibility(View.VISIBLE);
                SearchActivity.this.searchTextView.setEnabled(true);
                SearchActivity.this.searchTextView.setTextColor(SearchActivity.this.getResources().getColor(R.color.theme_color_f6));
                SearchActivity.this.searchTextView.setAlpha(1.0F);
            }

            // A cleared flag skips exactly one swap and is reset here. For example,
            // setSearchWords("abc") clears it, the resulting change shows no hint fragment, and
            // showResult then follows.
            if(SearchActivity.this.switchFragmentOnTextChange) {
                if(s.length() > 0) {
                    SearchActivity.this.showHintFragment();
                } else {
                    SearchActivity.this.startHistoryFragment();
                }
            } else {
                SearchActivity.this.switchFragmentOnTextChange = true;
            }

        }
    };

    /**
     * If any results fragment is in the manager, back clears the field and returns to history
     * instead of finishing. Otherwise it hides the keyboard and finishes with the shared-element
     * return and the close fade animations. It always returns true.
     */
    public boolean handleOnBackPress() {
        List fragments = this.getSupportFragmentManager().getFragments();
        if(fragments != null) {
            Iterator iterator = fragments.iterator();

            while(iterator.hasNext()) {
                Fragment fragment = (Fragment)iterator.next();
                if(fragment instanceof SearchContentFragment) {
                    this.startHistoryFragment();
                    this.refresh();
                    return true;
                }
            }
        }

        this.hideSoftInput();
        this.supportFinishAfterTransition();
        this.overridePendingTransition(R.anim.mz_search_activity_close_enter_alpha, R.anim.mz_search_activity_close_exit_alpha);
        return true;
    }

    public void onBackPressed() {
        this.handleOnBackPress();
    }

    public static void startSearchActivity(Activity activity, int channel, String word) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // A null word leaves search_words out, so onCreate defaults it to empty.
        if(word != null) {
            intent.putExtra("search_words", word);
        }

        intent.putExtra("channel", channel);
        startActivityWithTransition(activity, intent);
    }

    /**
     * Also passes is_hint, which makes onCreate keep the word as a hint and open the keyboard.
     */
    public static void startSearchActivity(Activity activity, int channel, String word, boolean isHint) {
        Intent intent = new Intent(activity, SearchActivity.class);
        if(word != null) {
            intent.putExtra("search_words", word);
        }

        intent.putExtra("is_hint", isHint);
        intent.putExtra("channel", channel);
        startActivityWithTransition(activity, intent);
    }

    /**
     * Uses a shared-element transition from the caller's search view, under the common transition
     * name, when the caller has that view; otherwise it starts the activity plainly.
     */
    private static void startActivityWithTransition(Activity activity, Intent intent) {
        String transitionName = activity.getString(com.meizu.media.ebook.common.R.string.mc_search_view_share_element_name);
        View searchView = activity.findViewById(R.id.eb_search_view);
        if(searchView != null) {
            ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, searchView, transitionName);
            activity.startActivity(intent, transitionActivityOptions.toBundle());
        } else {
            activity.startActivity(intent);
        }

    }

    public static void startSearchActivity(Activity activity, int channel) {
        startSearchActivity(activity, channel, null);
    }

    /**
     * Opens the external search screen with a start uri and an action bar title, without a
     * transition.
     */
    public static void startSearchExternalActivity(Activity activity, String category, String title) {
        Intent intent = new Intent(activity, SearchExternalActivity.class);
        intent.putExtra("start_uri", category);
        intent.putExtra("actionbar_title", title);
        activity.startActivity(intent);
    }
}
