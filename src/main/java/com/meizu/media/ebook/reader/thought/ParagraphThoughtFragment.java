/*
 * Shows the thoughts (reader notes) attached to one paragraph of a book as a list, loaded either
 * from the server or from the local database. onCreateView injects the managers and copies the
 * fragment arguments into fields. onViewCreated builds the adapter, the add-thought button and
 * four event listeners, which edit the loaded `thoughts` list in place and redraw it.
 * onCreateLoader picks ThoughtLoader when a network is up and the book is online, and SimpleLoader
 * otherwise; onDataLoaded stores the result and switches between list and empty view. Several
 * fields are static and so shared by every instance: both caches, totalCount, cp and bookType,
 * which SimpleLoader reads while ThoughtLoader writes totalCount.
 */
package com.meizu.media.ebook.reader.thought;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.BookThoughtData_Table;
import com.meizu.media.ebook.common.data.event.DeleteCommentThoughtEvent;
import com.meizu.media.ebook.common.data.event.GotoBookThoughtOriginalEvent;
import com.meizu.media.ebook.common.data.event.PraiseChangeEvent;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.api.Reply;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Most BookThoughtView.EventListener callbacks here have empty bodies; only onPraiseClick acts.
 */
public class ParagraphThoughtFragment extends LoaderRecyclerViewFragment<List<BookThought>> implements BookThoughtView.EventListener {
    private long bookId;
    private long chapterId;
    private int paragraphIndex;
    private int hideOthers;
    private boolean onlineBook;
    private String fileId;
    private String cpBookId;
    private static CP cp;
    /**
     * Static so the static nested SimpleLoader can read it; each readArguments call overwrites it
     * for every instance.
     */
    private static BookType bookType;

    public static final String PARAM_CP_BOOK_ID = "cp_book_id";
    public static final String PARAM_CP_ID = "cp_id";

    public static final String PARAM_BOOK_ID = "book_id";
    public static final String PARAM_CHAPTER_ID = "chapter_id";
    public static final String PARAM_PARAGRAPH_INDEX = "paragraph";
    public static final String PARAM_HIDE_OTHERS = "hide_others";
    public static final String PARAM_BOOK_TYPE = "book_type";
    public static final String PARAM_IS_ONLINE_BOOK = "online_book";
    public static final String PARAM_FILE_ID = "file_id";
    public static final String BUNDLE_NAME = "bookThought";
    public static final String KEY_START_ELEM = "startElement";
    public static final String KEY_END_ELEM = "endElement";
    /**
     * Milliseconds that the praise listener waits before posting its redraw.
     */
    private static final int DELAY_REFRESH_TIME = 800;

    /**
     * Filled from SimpleLoader's delivered EPUB result and read by the add-thought button for its element
     * range. Cleared in onDestroyView so the next paragraph does not reuse an old range.
     */
    private static List<BookThoughtData> cachedThoughtData = new ArrayList<>();
    /**
     * Receives the displayed rows of each non-empty delivery; the add button falls back to its
     * first entry when cachedThoughtData is empty, as it is after a server load.
     */
    private static List<BookThought> cachedThoughts = new ArrayList<>();
    /**
     * Count of public thoughts handed to the adapter alongside the list; ThoughtLoader.parseResult
     * writes it, and SimpleLoader never does, so local loads keep the 0 set in onViewCreated.
     */
    private static int totalCount;
    /**
     * The list delivered by the loader; the listeners mutate this same list and then redraw.
     */
    private List<BookThought> thoughts;


    TextView addThoughtButton;
    RecyclerView recyclerView;

    ParagraphThoughtsAdapter adapter;

    @Inject
    CommentPraiseManager mPraiseManager;
    @Inject
    NetworkManager mNetworkManager;
    @Inject
    AuthorityManager mAuthorityManager;
    @Inject
    HttpClientManager mHttpClientManager;

    /**
     * Read from the arguments; null is treated like any non-night theme.
     */
    ThemeMode themeMode;

    View rootView;

    private MainThreadEventListener<AddReplyEvent> addReplyListener;
    private MainThreadEventListener<DeleteCommentThoughtEvent> deleteThoughtListener;
    private MainThreadEventListener<GotoBookThoughtOriginalEvent> gotoOriginalListener;
    private MainThreadEventListener<PraiseChangeEvent> praiseChangeListener;
    private Runnable refreshRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the @Inject fields, which onCreateLoader and onPraiseClick read.
        ReaderInjectUtil.getComponent().inject(this);
        // Arguments are read here so the fields and the static bookType are set before a loader is
        // created from them.
        readArguments();
        rootView = inflater.inflate(R.layout.fragment_paragraph_thought, container,
                false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        recyclerView = getRecyclerView();
        adapter = new ParagraphThoughtsAdapter(getActivity(), this);
        if (themeMode != null && themeMode == ThemeMode.Night) {
            adapter.setNightMode();
        }
        // Resets the static count so a value left by an earlier instance is not shown.
        totalCount = 0;
        recyclerView.setAdapter(adapter);
        addThoughtButton = (TextView) rootView.findViewById(R.id.add_paragraph_though);
        addThoughtButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays 0 and 0 when neither cache has entries, for example when the paragraph has
                // no thoughts.
                int startElem = 0;
                int endElem = 0;
                // Only the first cached entry's element range is used; range rows from an EPUB
                // local load win over displayed rows.
                if (cachedThoughtData != null && cachedThoughtData.size() > 0) {
                    startElem = cachedThoughtData.get(0).startElement;
                    endElem = cachedThoughtData.get(0).endElement;
                } else if (cachedThoughts != null && cachedThoughts.size() > 0) {
                    startElem = cachedThoughts.get(0).startElement;
                    endElem = cachedThoughts.get(0).endElement;
                }
                // The reader receives the paragraph and range through this event, and the screen
                // closes so it can take over.
                ReaderUIEvent.addParagraphThought(paragraphIndex, startElem, endElem).post();
                getActivity().finish();
            }
        });

        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable is posted with a delay, so the fragment may have been detached by
                // the time it runs.
                if (!isAdded()) {
                    return;
                }
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        };
        praiseChangeListener = new MainThreadEventListener<PraiseChangeEvent>() {
            @Override
            public void onEventMainThread(PraiseChangeEvent event) {
                if (thoughts == null || event == null) {
                    return;
                }
                BookThought thought = null;
                for (BookThought th : thoughts) {
                    if (th != null && th.id == event.mId) {
                        thought = th;
                        break;
                    }
                }
                if (thought == null) {
                    return;
                }
                // Only an add on a not-yet-praised thought changes it: isPraise 0, praiseCount 5
                // and mAdd 1 become isPraise 1 and praiseCount 6; any other combination leaves
                // counts alone but still posts a redraw.
                if (thought.isPraise == 0 && event.mAdd == 1) {
                    thought.isPraise = 1;
                    thought.praiseCount++;
                }
                // Each event posts its own delayed callback, so several quick events redraw
                // several times.
                if (getHandler() != null && refreshRunnable != null) {
                    if (isAdded()) {
                        getHandler().postDelayed(refreshRunnable, DELAY_REFRESH_TIME);
                    }
                }
            }
        };
        praiseChangeListener.startListening();
        addReplyListener = new MainThreadEventListener<AddReplyEvent>() {
            @Override
            public void onEventMainThread(AddReplyEvent event) {
                if (thoughts == null || event == null) return;
                BookThought thought = null;
                for (BookThought th : thoughts) {
                    // The reply goes to the end of its parent's replies and replyCount rises by
                    // one, keeping count and list in step.
                    if (th.id == event.getParentId()) {
                        thought = th;
                        break;
                    }
                }
                if (thought == null) {
                    return;
                }
                if (thought.replies == null) {
                    thought.replies = new ArrayList<>();
                }
                thought.replies.add(event.getReply());
                thought.replyCount++;
                adapter.notifyDataSetChanged();
            }
        };
        addReplyListener.startListening();

        deleteThoughtListener = new MainThreadEventListener<DeleteCommentThoughtEvent>() {
            @Override
            public void onEventMainThread(DeleteCommentThoughtEvent event) {
                // 3: a thought was deleted, 4: a reply was deleted
                if(event.getType() == 3) {
                    if (thoughts != null) {
                        BookThought deleteThought = null;
                        for (BookThought thought : thoughts) {
                            if (thought.id == event.getId()) {
                                deleteThought = thought;
                                break;
                            }
                        }
                        if (deleteThought != null) {
                            thoughts.remove(deleteThought);
                            // Only non-private thoughts count toward totalCount; local thoughts
                            // are all marked private by SimpleLoader, so deleting one leaves the
                            // count unchanged.
                            if (deleteThought.isPrivate != 1) {
                                totalCount--;
                            }
                            adapter.setData(thoughts, totalCount);
                            adapter.notifyDataSetChanged();
                            // Once the last thought is gone the empty view shows the no-item title
                            // and has no click action, unlike the null-result case, which retries
                            // on click.
                            if (thoughts.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                getEmptyView().setVisibility(View.VISIBLE);
                                ((EBEmptyView)getEmptyView()).showNormalStyle();
                                ((EBEmptyView) getEmptyView())
                                        .setTitle(getString(R.string.paragraph_thought_no_item));
                                getEmptyView().setOnClickListener(null);
                            }
                        }
                    }
                }else if(event.getType() == 4){
                    boolean changed = false;
                    if (thoughts != null) {
                        for (BookThought thought : thoughts) {
                            // The parent is found by router id; its replyCount drops by one
                            // whether or not the deleted reply is among its loaded replies.
                            if (thought.id == event.getRouterId()) {
                                changed = true;
                                thought.replyCount--;
                                if (thought.replies != null) {
                                    for (Reply reply : thought.replies) {
                                        if (reply.id == event.getId()) {
                                            thought.replies.remove(reply);
                                            // Leaving the loop right after remove keeps the
                                            // for-each iterator from throwing
                                            // ConcurrentModificationException.
                                            break;
                                        }
                                    }
                                }
                            }
                            // Stops scanning once the parent has been handled.
                            if (changed) {
                                break;
                            }
                        }
                        if (changed) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        };
        deleteThoughtListener.startListening();

        gotoOriginalListener = new MainThreadEventListener<GotoBookThoughtOriginalEvent>() {
            @Override
            public void onEventMainThread(GotoBookThoughtOriginalEvent event) {
                // Going to the original text closes this screen.
                getActivity().finish();
            }
        };
        gotoOriginalListener.startListening();

        // A tap on the background outside the panel closes the screen.
        rootView.findViewById(R.id.bg_click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        if (themeMode == ThemeMode.Night) {
            View dividerView = rootView.findViewById(R.id.divider);
            dividerView.setBackgroundColor(getResources().getColor(R.color.text_color_white_10));
        }

    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initLoader() {
        super.initLoader();
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
    }

    /**
     * Hands the whole argument Bundle to ThoughtLoader, which reads its request parameters from
     * it.
     */
    private Bundle getFragmentArguments(){
        return getArguments();
    }
    /**
     * A null bundle leaves every field at its default; missing keys give 0, false or null. The
     * static cp and bookType are overwritten for all instances.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookId = bundle.getLong(PARAM_BOOK_ID);
            chapterId = bundle.getLong(PARAM_CHAPTER_ID);
            paragraphIndex = bundle.getInt(PARAM_PARAGRAPH_INDEX);
            hideOthers = bundle.getInt(PARAM_HIDE_OTHERS);
            onlineBook = bundle.getBoolean(PARAM_IS_ONLINE_BOOK);
            fileId = bundle.getString(PARAM_FILE_ID);
            // The theme key is a literal, not one of the PARAM_ constants.
            themeMode = (ThemeMode) bundle.getSerializable("prams_theme");
            cpBookId = bundle.getString(PARAM_CP_BOOK_ID);
            cp = (CP) bundle.getSerializable(PARAM_CP_ID);
            bookType = (BookType) bundle.getSerializable(PARAM_BOOK_TYPE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // These three are assumed non-null because onViewCreated always creates them; the praise
        // listener alone is null-checked.
        addReplyListener.stopListening();
        addReplyListener = null;
        deleteThoughtListener.stopListening();
        deleteThoughtListener = null;
        gotoOriginalListener.stopListening();
        gotoOriginalListener = null;

        if (praiseChangeListener != null) {
            praiseChangeListener.stopListening();
            praiseChangeListener = null;
        }
        cachedThoughtData.clear();
        cachedThoughts.clear();

        // Drops any pending delayed redraw so it cannot run against a destroyed view.
        if (getHandler() != null && refreshRunnable != null) {
            getHandler().removeCallbacks(refreshRunnable);
        }

    }

    @Override
    public void onDeleteClick() {

    }

    @Override
    public void onPraiseClick(long bookNoteId, long routerId, int type, long mRouterType) {
        // Assumes the host is a ParagraphThoughtsActivity; any other host makes this cast throw
        // ClassCastException.
        ParagraphThoughtsActivity activity = (ParagraphThoughtsActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (mPraiseManager != null) {
            // The constants 2 and 1 are passed through unchanged with the thought id, router id
            // and router type.
            mPraiseManager.praiseStatusChange(2, bookNoteId, routerId, 1, mRouterType, activity);
        }
    }

    @Override
    public void onBookThoughtContentLongClick(BookThought thought) {

    }


    @Override
    public void onReplyClick(Reply reply) {

    }

    @Override
    public void onReplyLongClick(Reply reply) {

    }

    @Override
    public void goToOriginalText() {

    }

    @Override
    public void onScroll() {
    }

    @Override
    public void onDataLoaded(Loader<List<BookThought>> loader, List<BookThought> result) {
        thoughts = result;
        // thoughtData is set only by EPUB local loads; in every other case it is null and skipped
        // here.
        if (loader instanceof SimpleLoader && ((SimpleLoader) loader).thoughtData != null) {
            cachedThoughtData.addAll(((SimpleLoader) loader).thoughtData);
        }
        if (thoughts == null) {
            getEmptyView().setVisibility(View.VISIBLE);
            getEmptyView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getEmptyView().setVisibility(View.GONE);
                    // Hides the empty view and defers to the base class's empty-view click, which
                    // is the retry path.
                    ParagraphThoughtFragment.super.onEmptyViewClick();
                }
            });
            recyclerView.setVisibility(View.GONE);
        } else if (thoughts.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            getEmptyView().setVisibility(View.VISIBLE);
            ((EBEmptyView)getEmptyView()).showNormalStyle();
            ((EBEmptyView) getEmptyView()).setTitle(getString(R.string.paragraph_thought_no_item));
            getEmptyView().setOnClickListener(null);
        } else {
            getEmptyView().setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(thoughts, totalCount);
            adapter.notifyDataSetChanged();
            cachedThoughts.addAll(thoughts);
        }
    }

    @Override
    public Loader<List<BookThought>> onCreateLoader(int id, Bundle args) {
        // Both the client and the URL flag given to ThoughtLoader follow the same authentication
        // check.
        if (isOnlineLoadable()) {
            AsyncHttpClient client;
            if (mAuthorityManager.isFlymeAuthenticated()) {
                client = mHttpClientManager.getUserAsyncClient();
            } else {
                client = mHttpClientManager.getDeviceAsyncClient();
            }
            return new ThoughtLoader(getApplicationContext(), client, ThoughtApi.ParagraphThoughts.METHOD, getFragmentArguments(), mAuthorityManager.isFlymeAuthenticated());
        } else {
            // The uid starts from the parsed account uid and a fixed nickname, and both are
            // replaced by the stored user info when it is found. These values become the author
            // shown on every local thought.
            AuthorityManager.FlymeUserInfo flymeInfo = mAuthorityManager.getFlymeInfoByFlymeNameFromDB();
            // getUid must return a decimal string, or parseLong throws NumberFormatException.
            long uid = Long.parseLong(mAuthorityManager.getUid());
            String nickName = "无名氏";
            String icon = null;
            if(flymeInfo!=null) {
                uid = flymeInfo.getUserId();
                nickName = flymeInfo.getNickname();
                icon = flymeInfo.getIcon();
            }
            return new SimpleLoader(getActivity(), bookId, uid, chapterId, paragraphIndex, fileId, nickName, cpBookId, icon);
        }
    }

    /**
     * Both a network and the online-book argument are needed; an online book opened without a
     * network loads from the local database.
     */
    private boolean isOnlineLoadable() {
        return mNetworkManager.getNetworkType() != NetworkManager.NetworkType.NONE && onlineBook;
    }

    /**
     * Reads the current user's thoughts for one paragraph from the local database and converts
     * them to BookThought rows.
     */
    static class SimpleLoader extends AsyncTaskLoader<List<BookThought>> {
        private long bookId;
        private String nickname;
        private String icon;
        private long userId;
        private long chapterId;
        private int paragraphIndex;
        private String fileId;
        private String cpBookId;
        /**
         * Range rows of the EPUB query; left null for other book types.
         */
        private List<BookThoughtData> thoughtData;

        public SimpleLoader(Context context, long bookId, long userId, long chapterId, int paragraphIndex, String fileId, String nickname, String cpBookId, String icon) {
            super(context);
            this.bookId = bookId;
            this.userId = userId;
            this.chapterId = chapterId;
            this.paragraphIndex = paragraphIndex;
            this.icon = icon;
            this.nickname = nickname;
            this.fileId = fileId;
            this.cpBookId = cpBookId;
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // Loads again on every start, since no earlier result is kept for delivery.
            forceLoad();
        }

        @Override
        public List<BookThought> loadInBackground() {
            return loadThoughts();
        }

        public List<BookThought> loadThoughts() {
            List<BookThoughtData> result = null;
            // EPUB books query twice. The call with true only gives the range data that is copied
            // into cachedThoughtData for the add button on delivery, and the call with false gives
            // the displayed rows. Other book types match on
            // chapter and end paragraph instead.
            if(bookType != null && bookType.equals(BookType.EPUB)) {
                thoughtData = BookThoughtData.loadDangCurParaBookThought(String.valueOf(userId), bookId, paragraphIndex, true);
                result = BookThoughtData.loadDangCurParaBookThought(String.valueOf(userId), bookId, paragraphIndex, false);
            }else{
                // Keeps rows for this book, user, chapter and end paragraph that are not deleted
                // and have high_light 0, newest last_update_time first (false selects descending
                // order).
                result = new Select().from(BookThoughtData.class).where(BookThoughtData_Table.book_id.eq(bookId)).and(BookThoughtData_Table.uid.eq(String.valueOf(userId))).and(BookThoughtData_Table.chapter_id.eq(chapterId)).and(BookThoughtData_Table.end_paragraph.eq(paragraphIndex))
                        .and(BookThoughtData_Table.is_deleted.eq(0)).and(BookThoughtData_Table.high_light.eq(0)).orderBy(BookThoughtData_Table.last_update_time, false).queryList();
            }
            // Always returns a list, possibly empty, so a local load never reaches the null branch
            // of onDataLoaded.
            List<BookThought> thoughts = new ArrayList<BookThought>();
            if (result != null) {
                for (BookThoughtData data : result) {

                    BookThought thought = ReaderUtils.convertBookNote(
                            data);
                    thought.userName = nickname;
                    // data.uid must parse as a long, or Long.valueOf throws NumberFormatException.
                    thought.userId = Long.valueOf(data.uid);
                    thought.icon = icon;
                    // Every local thought is marked private, which decides how deletions affect
                    // totalCount.
                    thought.isPrivate = 1;
                    thought.cpBookId = cpBookId;
                    thoughts.add(thought);
                }
            }
            return thoughts;
        }
    }

    /**
     * Fetches the paragraph's thoughts from the server and passes out the thought list plus the
     * total count.
     */
    static class ThoughtLoader extends AsyncHttpLoader<HttpResult<ThoughtApi.ParagraphThoughts.Value>, List<BookThought>> {

        Bundle arguments;
        private boolean flymeAuthenticated;

        public ThoughtLoader(
                Context context, AsyncHttpClient asyncHttpClient, HttpMethod httpMethod, Bundle bundle, boolean flymeAuthenticated) {
            super(context, asyncHttpClient, httpMethod);
            this.arguments = bundle;
            this.flymeAuthenticated = flymeAuthenticated;
        }


        @Override
        public String getUrl() {
            return ThoughtApi.ParagraphThoughts.getUrl(flymeAuthenticated);
        }

        public List<BookThought> parseResult(HttpResult<ThoughtApi.ParagraphThoughts.Value> httpResult) {
            // Resetting first means a missing response or value leaves the count at 0 instead of a
            // stale total. Example: total 12 with 5 thoughts sets totalCount 12 and returns the 5.
            totalCount = 0;
            if (httpResult != null && httpResult.value != null) {
                totalCount = httpResult.value.total;
            }
            if (httpResult != null && httpResult.value != null) {
                return httpResult.value.thoughts;
            }
            // A null here reaches onDataLoaded and shows the retry view.
            return null;
        }

        @Override
        public List<BookThought> convertResponseToTarget(HttpResult<ThoughtApi.ParagraphThoughts.Value> result) {
            return parseResult(result);
        }

        @Override
        public void getParams(RequestParams params) {
            // Base parameters come first, then five values from the argument bundle, sent under
            // the same key names the bundle uses.
            super.getParams(params);
            params.put(PARAM_BOOK_ID, arguments.getLong(PARAM_BOOK_ID));
            params.put(PARAM_CHAPTER_ID, arguments.getLong(PARAM_CHAPTER_ID));
            params.put(PARAM_PARAGRAPH_INDEX, arguments.getInt(PARAM_PARAGRAPH_INDEX));
            params.put(PARAM_HIDE_OTHERS, arguments.getInt(PARAM_HIDE_OTHERS));
            params.put(PARAM_FILE_ID, arguments.getString(PARAM_FILE_ID));
        }

    }

}
