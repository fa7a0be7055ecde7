/*
 * Shows one reader thought with its replies, loaded from the server for online books with a
 * network, or else from the local note database. From that screen the user can reply, praise,
 * copy, report, delete, or jump to the annotated spot in the reader. onCreate injects
 * dependencies, binds views, reads intent extras, starts loader 0 and wires event-bus listeners
 * and view callbacks. onLoadFinished merges each result into the shared `thought` field, which
 * every later callback reads. More replies are fetched by restarting the same loader with an
 * offset equal to the replies already held; network recovery and empty-view taps restart it the
 * same way. An unsent reply is saved as a draft on back press and restored after the first load.
 */
package com.meizu.media.ebook.reader.thought;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.CommentEditText;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.OverScrollView;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.BookThoughtData_Table;
import com.meizu.media.ebook.common.data.databases.UnPublishComment;
import com.meizu.media.ebook.common.data.event.DeleteCommentThoughtEvent;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.data.event.PraiseChangeEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.Reply;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.util.ReaderStatsUtils;
import com.ralvania.router.RouterProxy;
import com.ralvania.router.annotations.Router;
import com.raizlabs.android.dbflow.sql.language.Select;

import de.greenrobot.event.EventBus;

import flyme.support.v7.app.ActionBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Routed screen registered under the path "thought_detail". It is its own callback for loader id
 * 0, whose result carries the thought, a page of replies, the book tip and the book path.
 */
@Router(path = "thought_detail")
public class ThoughtDetailActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<ThoughtApi.BookThoughtDetail.Value> {
    // 书评View
    @BindView(com.meizu.media.ebook.R.id.bookthought_detail_view)
    BookThoughtView mBookThoughtView;
    // 回复
    @BindView(com.meizu.media.ebook.R.id.bookthought_detail_comment_edittext)
    CommentEditText mEditText;
    // root
    @BindView(com.meizu.media.ebook.R.id.bookthought_detail_scrollview_root)
    ViewGroup mRoot;
    /**
     * Filled by the injection in onCreate before any listener runs; it supplies the user id and
     * authentication state used for loading, drafts, replies and deletion.
     */
    @Inject
    AuthorityManager mAuthorityManager;
    // 空页面显示
    @BindView(android.R.id.empty)
    View mEmptyView;
    // 滑动
    @BindView(com.meizu.media.ebook.R.id.bookthought_detail_scrollview)
    OverScrollView mScrollView;
    /**
     * Null until the first non-null load result, then that result's thought object; later reply
     * pages are appended to its replies list. Most callbacks check it for null before use.
     */
    private BookThought thought;
    // 赞同监听
    private MainThreadEventListener<PraiseChangeEvent> praiseChangeListener;
    // 点赞manager
    @Inject
    CommentPraiseManager mPraiseManager;
    // Router
    @Inject
    RouterProxy mRouterProxy;
    /**
     * Taken from the first load result only; when present, goToOriginalText must pass
     * EBookUtils.checkCPIsOk before the reader opens.
     */
    private ServerApi.BookTip bookTip;
    // 书的路径
    private String bookPath = null;
    // 网络改变
    private MainThreadEventListener<NetworkEvent> networkListener = new MainThreadEventListener<NetworkEvent>() {
        // Forwards every network event; onNetworkChanged ignores events whose type equals the last
        // one seen.
        @Override
        public void onEventMainThread(NetworkEvent event) {
            onNetworkChanged(event.getNetworkType());
        }
    };
    /**
     * Last network type seen; it starts null, so the first event always counts as a change.
     */
    private NetworkManager.NetworkType networkType;
    /**
     * Kept so anonymous listeners can start activities and show dialogs with this screen as
     * context.
     */
    Context activityContext;
    @Inject
    NetworkManager mNetWorkManager;
    @Inject
    HttpClientManager mHttpClientManager;
    /**
     * Loading indicator; showLoadingRunnable makes it visible only if no result has arrived within
     * 500 ms.
     */
    @BindView(com.meizu.media.ebook.R.id.loading_view)
    View mLoadingView;
    /**
     * Offset sent with the latest load request, equal to the replies held at that moment;
     * onLoadFinished uses zero here to tell a failed first load from a failed page load.
     */
    private int loadedReplyCount;
    /**
     * Created in onCreate right after the loader starts; it runs the delayed indicator and praise
     * refresh, and onDestroy removes all its callbacks.
     */
    Handler uiHandler;
    /**
     * Blocks a second page request while one is running; onLoadFinished resets it at the end on
     * success and failure alike.
     */
    private boolean loadingMore = false;
    Runnable showLoadingRunnable = new Runnable(){
        @Override
        public void run() {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Returned by ButterKnife.bind and released as the last step of onDestroy.
     */
    Unbinder unbinder;
    // 数据库写入manager
    @Inject
    BookNoteManager noteManager;
    @Inject
    CommentManager mCommentManager;

    /**
     * Optional reply passed in the intent; after the first load, the reply with the same id in
     * that page becomes the replied-to reply.
     */
    Reply initialReply;

    /**
     * Static, so every instance shares it; DetailLoader.parseResult writes it from the loader
     * whenever the server code is not 200, and onCreate resets it to -1.
     */
    private static int lastErrorCode;
    /**
     * Posted 800 ms after a praise-added event for this thought, so an increase shows with a delay
     * while a removal updates at once.
     */
    private Runnable praiseNumRunnable;
    /**
     * This and the ids below are copied from intent extras in readIntentExtras; with no extras
     * they stay 0 and the flags false.
     */
    private long bookId;
    private long chapterId;
    private long thoughtId;
    /**
     * Chooses the server loader, whether local lookups match note_id or _id, the router id of the
     * close event, and the content provider passed to the reader.
     */
    private boolean isOnlineBook;
    private int endParagraph;
    private String cpBookId;
    /**
     * When true, deleting a thought absent from the local database still builds a temporary record
     * for the note manager.
     */
    private boolean fromUserMessage;
    private CommentEditText.EventReceiver editEventReceiver;
    private MainThreadEventListener<DeleteCommentThoughtEvent> deleteCommentListener;
    private MainThreadEventListener<AddReplyEvent> addReplyListener;

    /**
     * Network-permission hooks of BaseActivity are left empty; this screen does all its setup in
     * onCreate.
     */
    @Override
    protected void stopWithNetworkPermission() {
    }

    @Override
    protected void startWithNetworkPermission() {
    }

    @Override
    protected void createWithNetworkPermission(Bundle savedInstanceState, boolean hasNetworkPermission) {
    }

    /**
     * Order matters here: injection and binding must precede every view and manager access, and
     * readIntentExtras must run before the loader starts because stopInternal copies bookId,
     * thoughtId and chapterId into the loader arguments.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookthought_detail);

        // Fills the @Inject fields, which StatsUtils, the loader choice and all listeners read.
        ReaderInjectUtil.getComponent().inject(this);
        unbinder = ButterKnife.bind(this);
        activityContext = this;

        afterInject();


        // Top padding equal to EBookUtils.getFakeTitleHeight keeps the content clear of the title
        // area.
        mRoot.setPadding(0, EBookUtils.getFakeTitleHeight(this), 0, 0);

        setupActionBar();
        readIntentExtras();
        if (mAuthorityManager != null) {
            StatsUtils.visiteThoughtDetail(mAuthorityManager.getUid(), bookId, chapterId);
        }

        // Offset is 0 here because thought is still null; initLoader reuses an existing loader
        // with id 0 instead of creating a new one.
        getSupportLoaderManager().initLoader(0, stopInternal(), this);
        uiHandler = new Handler();
        // The indicator stays invisible for the first 500 ms; if onLoadFinished arrives sooner it
        // removes this callback and the indicator never appears.
        uiHandler.postDelayed(showLoadingRunnable, 500);
        mLoadingView.setVisibility(View.INVISIBLE);
        deleteCommentListener = new MainThreadEventListener<DeleteCommentThoughtEvent>() {
            @Override
            public void onEventMainThread(DeleteCommentThoughtEvent event) {
                // Type 3 closes the screen whatever its ids; type 4 removes a reply only when the
                // event router id is this thought's id and a held reply has the event id.
                if (event.getType() == 3) {
                    ThoughtDetailActivity.this.finish();
                } else if (event.getType() == 4 && thought != null && event.getRouterId() == thought.id) {
                    for (Reply reply : thought.replies) {
                        if (reply.id == event.getId()) {
                            mBookThoughtView.deleteReply(reply, event.getRouterId());
                            break;
                        }
                    }
                }
            }
        };
        addReplyListener = new MainThreadEventListener<AddReplyEvent>() {
            @Override
            public void onEventMainThread(AddReplyEvent event) {
                // 增加回复
                if (event != null && thought.replyCount <= thought.replies.size()) {
                    // The new reply is added to the view only when the held list already covers
                    // the thought's reply count; otherwise the view is left as is.
                    mBookThoughtView.addReply(event.getReply(), event.getParentId());
                }
                // 清空内容
                mEditText.clearText();
                // 清空hint
                mEditText.clearHint();
                // 可以点击
                mEditText.setEnabled(true);
                // A null event re-enables sending, which onSendMessage disabled before calling
                // addReply.
                if (event == null) {
                    mEditText.setSendEnabled(true);
                }
            }
        };
        // Each listener started here is stopped and nulled in onDestroy; adding one here needs the
        // matching stop there.
        addReplyListener.startListening();
        deleteCommentListener.startListening();
        // 监听网络
        networkListener.startListening();
        // 点赞数目
        praiseNumRunnable = new Runnable() {
            @Override
            public void run() {
                if (mBookThoughtView != null) {
                    mBookThoughtView.changePraiseNum(true);
                }
            }
        };
        // 监听praise变化
        praiseChangeListener = new MainThreadEventListener<PraiseChangeEvent>() {
            @Override
            public void onEventMainThread(PraiseChangeEvent event) {
                // Only events for the displayed thought count; mAdd equal to 1 raises the count
                // after 800 ms, any other value lowers it at once.
                if (thought != null && event != null && event.mId == thought.id) {
                    if (event.mAdd == 1) {
                        uiHandler.postDelayed(praiseNumRunnable, 800);
                    } else {
                        if (mBookThoughtView != null) {
                            mBookThoughtView.changePraiseNum(false);
                        }
                    }
                }
            }
        };
        praiseChangeListener.startListening();
        // 编辑框响应事件
        editEventReceiver = new CommentEditText.EventReceiver() {
            @Override
            public void onSendMessage(final String content) {
                // The whole send runs inside requestAutheticatedAction, so it proceeds only once
                // the base activity's authentication step lets it through.
                requestAutheticatedAction(new Runnable() {
                    @Override
                    public void run() {
                        // Before the first successful load there is no thought to reply to, so the
                        // send is dropped.
                        if (thought == null) {
                            return;
                        }
                        if (mAuthorityManager.isFlymeAuthenticated()) {
                            // Any saved draft for this thought is deleted as soon as a reply is
                            // actually sent.
                            new DraftHelper.DeleteDraftTask(mAuthorityManager.getUid(), thought.id).execute();
                        }
                        CommentManager.ReplyParams params = new CommentManager.ReplyParams();
                        params.refRouterId = bookId;
                        params.content = content;
                        params.refId = thought.id;
                        // The reply targets the thought: refId is the thought id and refRouterId
                        // the book id.
                        params.type = 2;
                        params.userIcon = mAuthorityManager.getFlymeInfoByFlymeNameFromDB().getIcon();
                        params.userName = mAuthorityManager.getFlymeNickName();
                        // When the replier's nickname equals the thought author's name, userTitle
                        // is set to empty.
                        if (params.userName.equals(thought.userName)) {
                            params.userTitle = "";
                        }
                        Reply replyedReply = mBookThoughtView.getRepliedReply();
                        // Reference fields are filled only for a selected reply written by someone
                        // else; replying to one's own reply becomes a plain reply to the thought.
                        // Example: selected reply by "A", current user "A", so refReplyId stays
                        // unset.
                        if (replyedReply != null && !replyedReply.userName.equals(params.userName)) {
                            params.refReplyId = replyedReply.id;
                            params.refUserName = replyedReply.userName;
                            params.refUserTitle = replyedReply.userTitle;
                            params.refUserId = replyedReply.userId;
                        }
                        params.refRouterUserId = thought.userId;
                        // 隐藏ime
                        mEditText.hideIme();
                        // Input and send stay disabled until the AddReplyEvent listener above
                        // re-enables them.
                        mEditText.setEnabled(false);
                        mEditText.setSendEnabled(false);
                        mCommentManager.addReply(params, ThoughtDetailActivity.this);
                    }
                });
            }

            @Override
            public void onClearSelectedReply() {
                // Dropping the selected reply also drops its reply-to hint.
                mBookThoughtView.clearRepliedReply();
                mEditText.clearHint();
            }
        };
        mEditText.setEventReceiver(editEventReceiver);
        // Under the platform's monkey test tool the reply box is hidden, so random input cannot
        // post replies.
        if (ActivityManager.isUserAMonkey()) {
            mEditText.setVisibility(View.GONE);
        }
        mBookThoughtView.setEventListener(new BookThoughtView.EventListener() {
            @Override
            public void onReplyClick(Reply reply) {
                // For a reply tap by an authenticated user, a saved draft keyed by user, thought
                // and reply id is restored with the cursor at its end; otherwise the hint names
                // the reply author. A null reply clears the hint, and focus is requested in every
                // case.
                if (reply != null) {
                    if (thought != null && mAuthorityManager.isFlymeAuthenticated()) {
                        UnPublishComment unPublishComment = UnPublishComment.loadUnPublicThoughtReplyComment(mAuthorityManager.getUid(), thought.id, reply.id);
                        if (unPublishComment != null) {
                            mEditText.setText(unPublishComment.content);
                            mEditText.setSelection(unPublishComment.content.length());
                        } else {
                            mEditText.setHint("回复 " + reply.userName + ":");
                        }
                    } else {
                        mEditText.setHint("回复 " + reply.userName + ":");
                    }
                } else {
                    mEditText.clearHint();
                }
                mEditText.getFocus();
            }

            @Override
            public void onScroll() {
                // Scrolling the thought view hides the keyboard.
                mEditText.hideIme();
            }

            // Copy is always offered; report is added only when isAuthor is not 1. The colour and
            // title arrays are built to match the actions list one entry each, since the popup
            // pairs them by position.
            @Override
            public void onBookThoughtContentLongClick(final BookThought thought) {
                ArrayList<Runnable> actions = new ArrayList<>();
                actions.add(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the text-only android.text.ClipboardManager to copy the thought
                        // content.
                        android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(thought.content);
                    }
                });
                ColorStateList[] colorStateLists;
                CharSequence[] itemTitles;
                if (thought.isAuthor == 1) {
                    colorStateLists = new ColorStateList[]{
                            getResources().getColorStateList(R.color.black)};
                    itemTitles = new CharSequence[]{
                            getResources().getString(R.string.copy)};
                } else {
                    colorStateLists = new ColorStateList[]{
                            getResources().getColorStateList(R.color.black),
                            getResources().getColorStateList(R.color.black)};
                    itemTitles = new CharSequence[]{
                            getResources().getString(R.string.copy),
                            getResources().getString(R.string.report)};
                    actions.add(new Runnable() {
                        @Override
                        public void run() {
                            // A thought report sends commentType 3, with bookId and routerId both
                            // the book id and refId the thought id.
                            Intent intent = new Intent(activityContext, ReportActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putLong("bookId", thought.bookId);
                            bundle.putString("bookTitle", thought.bookTitle);
                            bundle.putInt("commentType", 3);
                            bundle.putLong("routerId", thought.bookId);
                            bundle.putLong("refId", thought.id);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
                EBookUtils.showListPopupDialog(activityContext, colorStateLists, itemTitles, actions);
            }

            @Override
            public void onReplyLongClick(final Reply reply) {
                ArrayList<Runnable> actions = new ArrayList<>();
                actions.add(new Runnable() {
                    @Override
                    public void run() {
                        android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(reply.content);
                    }
                });
                // Both branches below have two entries, so two colours are built up front.
                ColorStateList[] colorStateLists = new ColorStateList[]{
                        getResources().getColorStateList(R.color.black),
                        getResources().getColorStateList(R.color.black)};
                CharSequence[] itemTitles;
                // The reply's author gets copy and delete; anyone else gets copy and report.
                if (reply.isAuthor == 1) {
                    itemTitles = new CharSequence[]{
                            getResources().getString(R.string.copy),
                            getResources().getString(R.string.delete)};
                    actions.add(new Runnable() {
                        @Override
                        public void run() {
                            // Deletion runs only when the dialog's delete button is pressed; the
                            // manager receives type 4, the book id, the thought id, the reply id,
                            // the chapter id as text and the end paragraph.
                            Runnable actionDelete = new Runnable() {
                                @Override
                                public void run() {
                                    mCommentManager.deleteComment(4,
                                            thought.bookId,
                                            thought.id,
                                            reply.id,
                                            thought.chapterId + "",
                                            thought.endParagraph,
                                            ThoughtDetailActivity.this);
                                }
                            };
                            ReaderUtils.showDoubleButtonAlertDialog((Activity) activityContext, actionDelete, null,
                                    getResources().getString(R.string.sure_to_delete), null,
                                    R.string.delete, R.string.cancel, false, false);
                        }
                    });
                } else {
                    itemTitles = new CharSequence[]{
                            getResources().getString(R.string.copy),
                            getResources().getString(R.string.report)};
                    actions.add(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(activityContext, ReportActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putLong("bookId", thought.bookId);
                            bundle.putString("bookTitle", thought.bookTitle);
                            // A reply report sends commentType 4, routerId the thought id and
                            // refId the reply id, unlike the thought report above.
                            bundle.putInt("commentType", 4);
                            bundle.putLong("routerId", thought.id);
                            bundle.putLong("refId", reply.id);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
                EBookUtils.showListPopupDialog(activityContext, colorStateLists, itemTitles, actions);
            }

            @Override
            public void onDeleteClick() {
                // Synchronously looks up the newest non-deleted local record for this user, book,
                // chapter and end paragraph, before the dialog appears; online books match
                // note_id, local ones _id.
                final BookThoughtData note = new Select().from(BookThoughtData.class)
                        .where(BookThoughtData_Table.book_id.eq(bookId))
                        .and(BookThoughtData_Table.uid.eq(mAuthorityManager.getUid()))
                        .and(BookThoughtData_Table.chapter_id.eq(chapterId))
                        .and(BookThoughtData_Table.end_paragraph.eq(endParagraph))
                        .and(isOnlineBook ? BookThoughtData_Table.note_id.eq(thoughtId) : BookThoughtData_Table._id.eq(thoughtId))
                        .and(BookThoughtData_Table.is_deleted.eq(0))
                        .orderBy(BookThoughtData_Table.last_update_time, false)
                        .querySingle();
                Runnable actionDelete = new Runnable() {
                    @Override
                    public void run() {
                        //删除数据库
                        if (note != null) {
                            // A found local record goes to the note manager with true as the
                            // second argument; the temporary record below goes with false.
                            noteManager.onNoteDeleted(note, true);
                            ReaderStatsUtils.removeAddPostilSuccess(note);
                        } else {
                            // With no local record and not opened from a user message, nothing is
                            // deleted locally, but the close event below is still posted.
                            if (fromUserMessage) {
                                //现在书里没有，但消息里有，现场把数据组装一个传进去删除
                                BookThoughtData noteTmp = new BookThoughtData();
                                noteTmp.bookId = thought.bookId;
                                noteTmp.uid = mAuthorityManager.getUid();
                                noteTmp.chapterId = thought.chapterId;
                                noteTmp.noteId = thoughtId;
                                noteTmp.endParagraph = thought.endParagraph;
                                noteTmp.isOnline = 1;
                                noteTmp.note = thought.content;
                                noteManager.onNoteDeleted(noteTmp, false);
                                ReaderStatsUtils.removeAddPostilSuccess(noteTmp);
                            }
                        }
                        // Online books send the book id as router id, local books the thought id;
                        // either way type 3 is the type the listener in onCreate answers by
                        // finishing this screen.
                        if (isOnlineBook) {
                            EventBus.getDefault().post(new DeleteCommentThoughtEvent(3, thought.id, thought.bookId, thought.chapterId + "", thought.endParagraph));
                        } else {
                            EventBus.getDefault().post(new DeleteCommentThoughtEvent(3, thought.id, thought.id, thought.chapterId + "", thought.endParagraph));
                        }
                    }
                };
                ReaderUtils.showDoubleButtonAlertDialog(ThoughtDetailActivity.this, actionDelete, null,
                        getResources().getString(R.string.sure_to_delete), null,
                        R.string.delete, R.string.cancel, false, false);
                // This stats call runs as soon as the dialog is shown, whether or not the user
                // confirms.
                if (isOnlineBook && note != null) {
                    ReaderStatsUtils.removeAddPostil(note);
                }
            }

            @Override
            public void onPraiseClick(long type, long id, int imageId, long routerId) {
                // activity is the enclosing instance and cannot be null here; the real guard is
                // mPraiseManager.
                ThoughtDetailActivity activity = ThoughtDetailActivity.this;
                if (activity != null && mPraiseManager != null) {
                    mPraiseManager.praiseStatusChange(2, type, id, 1, routerId, activity);
                }
            }

            @Override
            public void goToOriginalText() {
                // Leaves only when a tip exists and its check fails; with no tip the reader opens
                // unchecked.
                if (bookTip != null && !EBookUtils.checkCPIsOk(bookTip, ThoughtDetailActivity.this)) {
                    return;
                }
                // cp stays null for a local book that is not PDF.
                CP cp = null;
                String bookId = ThoughtDetailActivity.this.bookId + "";
                String bookPath = ThoughtDetailActivity.this.bookPath;
                String chapterId = thought.chapterId + "";
                int startParagraph = thought.startParagraph;
                int startElement = thought.startElement;
                int startChar = thought.startChar;
                // When the thought has a usable fileId, the file id and start element give the
                // position with paragraph and char reset to 0; otherwise the chapter id and stored
                // paragraph, element and char are used. Example: fileId "12" gives chapterId "12",
                // paragraph 0, char 0.
                if (startInternal()) {
                    if (isOnlineBook) {
                        cp = CP.DANGDANG;
                    }
                    startElement = thought.startElement;
                    chapterId = thought.fileId;
                    startParagraph = 0;
                    startChar = 0;
                } else if (isOnlineBook) {
                    cp = CP.CHINESEALL;
                } else if (EBookUtils.isPDFBook(bookPath)) {
                    cp = CP.PDF; // PDF
                }
                ReadEntry.startReaderActivity(ThoughtDetailActivity.this, mRouterProxy, cp, bookId, bookPath,
                        chapterId, startParagraph, startElement, startChar, true, null);
            }
        });

        mScrollView.setEventListener(new OverScrollView.EventListener() {

            @Override
            public void scrollOverTop() {
            }

            // A page is requested only when no request is running and the server count exceeds the
            // replies held. Example: replyCount 45 with 20 held requests offset 20, count 20.
            @Override
            public void scrollOverBottom() {
                if (!loadingMore && thought != null && thought.replies != null
                        && thought.replyCount > thought.replies.size()) {
                    // 重新load
                    getSupportLoaderManager().restartLoader(0, stopInternal(), ThoughtDetailActivity.this);
                    // stopInternal reads the current reply list size for the offset, so it must
                    // run before loadingMore is set and before any merge.
                    mBookThoughtView.showLoading(true);
                    loadingMore = true;
                }
            }
        });

        initEmptyView();
        // Input stays disabled until the first non-null result enables it.
        mEditText.setEnabled(false);
        // Clears a code left by an earlier instance, since the field is static.
        lastErrorCode = -1;
    }

    // Whether the thought refers to a file-based (non-paragraph) position
    private boolean startInternal() {
        // An empty fileId and "0" both mean there is no file-based position.
        return thought != null && !TextUtils.isEmpty(thought.fileId) && !TextUtils.equals("0", thought.fileId);
    }

    /**
     * Empty hook called right after injection and binding.
     */
    private void afterInject() {
    }

    protected void onNetworkChanged(NetworkManager.NetworkType type) {
        // Reloads only on a real change to a usable type; NONE and UNKNOWN do nothing. The offset
        // is the replies already held, so with a thought loaded the result is appended as a
        // further page.
        if (networkType != type) {
            networkType = type;
            // 有网络状态，重新load网络数据
            if (networkType != NetworkManager.NetworkType.NONE
                    && networkType != NetworkManager.NetworkType.UNKNOWN) {
                getSupportLoaderManager().restartLoader(0, stopInternal(), this);
                mLoadingView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mBookThoughtView.setVisibility(View.GONE);
            }
        }
    }

    // Builds the loader arguments, using the replies loaded so far as offset
    private Bundle stopInternal() {
        Bundle args = new Bundle();
        // Example: with 20 replies held the request asks for offset 20; the same value is kept in
        // loadedReplyCount for onLoadFinished.
        loadedReplyCount = thought != null ? thought.replies.size() : 0;
        args.putInt("offset", loadedReplyCount);
        args.putLong("book_id", bookId);
        args.putLong("thought_id",thoughtId);
        args.putLong("chapter_id", chapterId);
        return args;
    }


    /**
     * Called once from onCreate; the endParagraph extra uses the key "paragraph".
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bookId = extras.getLong("book_id");
            chapterId = extras.getLong("chapter_id");
            thoughtId = extras.getLong("thought_id");
            endParagraph = extras.getInt("paragraph");
            isOnlineBook = extras.getBoolean("is_online_book");
            initialReply = extras.getParcelable("reply");
            cpBookId = extras.getString("cp_book_id");
            fromUserMessage = extras.getBoolean("from_user_message");
        }
    }

    @Override
    public Loader<ThoughtApi.BookThoughtDetail.Value> onCreateLoader(int id, Bundle args) {
        // An online book with a network gets the server loader, using the user client when
        // authenticated and the device client otherwise; everything else gets the local database
        // loader.
        if (canLoadOnline()) {
            AsyncHttpClient client = mAuthorityManager.isFlymeAuthenticated() ? mHttpClientManager.getUserAsyncClient() : mHttpClientManager.getDeviceAsyncClient();
            return new DetailLoader(getApplicationContext(), client, ThoughtApi.BookThoughtDetail.METHOD, args, mAuthorityManager.isFlymeAuthenticated());
        }
        // Offline path: the user id starts as the parsed uid string, and stored account info, when
        // present, replaces it along with the name and icon; otherwise a fixed default name and
        // null icon are used.
        AuthorityManager.FlymeUserInfo FlymeUserInfo = mAuthorityManager.getFlymeInfoByFlymeNameFromDB();
        long userId = Long.parseLong(mAuthorityManager.getUid());
        String icon = null;
        String userName = "无名氏";
        if (FlymeUserInfo != null) {
            userId = FlymeUserInfo.getUserId();
            icon = FlymeUserInfo.getIcon();
            userName = FlymeUserInfo.getNickname();
        }
        return new SimpleLoader(this, bookId, userId,  chapterId, endParagraph, userName, icon, thoughtId, isOnlineBook);
    }

    private boolean canLoadOnline() {
        // 是否有网络
        boolean hasNetwork = mNetWorkManager.getNetworkType() != NetworkManager.NetworkType.NONE;
        // Any type except NONE counts as network, UNKNOWN included.
        return hasNetwork && isOnlineBook;
    }

    @Override
    public void onLoadFinished(Loader<ThoughtApi.BookThoughtDetail.Value> loader, ThoughtApi.BookThoughtDetail.Value data) {
        // Cancels the pending loading indicator.
        uiHandler.removeCallbacks(showLoadingRunnable);
        // Captured before merging, so the draft restore below runs only for the first thought
        // loaded.
        boolean firstLoad = thought == null;
        if (data != null) {
            mBookThoughtView.setIsDetail(true);
            // 隐藏load
            EBookUtils.hideViewWithAnim(mLoadingView);
            mEmptyView.setVisibility(View.GONE);
            mBookThoughtView.setVisibility(View.VISIBLE);
            // 是否可以点击
            mEditText.setEnabled(true);

            // With a thought already held, only the new page's replies are appended and the tip
            // and path in the result are ignored; otherwise thought, tip and path come from this
            // result.
            if (thought != null) {
                if (thought.replies == null) {
                    thought.replies = new ArrayList<>();
                }
                if (data.replies != null) {
                    thought.replies.addAll(data.replies);
                }
            } else {
                thought = data.thought;
                bookTip = data.tip;
                bookPath = data.bookPath;
                if (initialReply != null && data.replies != null) {
                    for (Reply reply : data.replies) {
                        if (reply.id == initialReply.id) {
                            mBookThoughtView.setRepliedReply(reply);
                            break;
                        }
                    }
                }
            }

            mBookThoughtView.bindData(thought);
        } else if (loadedReplyCount == 0) {
            // A null result at offset 0 means nothing is loaded, so the empty view is shown; a
            // null result while paging leaves the current content untouched.
            mLoadingView.setVisibility(View.INVISIBLE);

            mEmptyView.setVisibility(View.VISIBLE);
            mBookThoughtView.setVisibility(View.GONE);
            thought = null;
            // For code 120022 the empty view gets a fixed title and normal style, and its click
            // listener is removed so a tap no longer retries.
            if (lastErrorCode == 120022) {
                ((EBEmptyView) mEmptyView).setTitle("该感想已被删除");
                ((EBEmptyView) mEmptyView).showNormalStyle();
                mEmptyView.setOnClickListener(null);
            }
        }
        // Private thoughts hide the reply box; the local loader marks every thought private.
        if (thought != null) {
            if (thought.isPrivate == 1) {
                mEditText.setVisibility(View.GONE);
            }
            // LoadUnPublishComment restores the draft off the main thread, holding the activity
            // only weakly.
            if (firstLoad && mAuthorityManager.isFlymeAuthenticated()) {
                new LoadUnPublishComment(new WeakReference<ThoughtDetailActivity>(this)).execute(thought.id);
            }
        } else {
            mEditText.setVisibility(View.GONE);
        }

        // Runs on success and failure alike, so a page request is never left marked as running.
        mBookThoughtView.showLoading(false);
        loadingMore = false;
    }

    @Override
    public void onLoaderReset(Loader<ThoughtApi.BookThoughtDetail.Value> loader) {

    }

    /**
     * Reads the unpublished thought-level draft off the main thread and, if the activity still
     * exists, puts it into the reply box with the cursor at its end and requests focus.
     */
    static class LoadUnPublishComment extends AsyncTask<Long, Integer, UnPublishComment> {

        WeakReference<ThoughtDetailActivity> activityRef;

        public LoadUnPublishComment(WeakReference<ThoughtDetailActivity> activity) {
            this.activityRef = activity;
        }

        @Override
        protected UnPublishComment doInBackground(Long... params) {
            return loadComment(params);
        }

        @Override
        protected void onPostExecute(UnPublishComment comment) {
            applyComment(comment);
        }

        protected UnPublishComment loadComment(Long... params) {
            // Exactly one id is expected; any other count, or a collected activity, yields null,
            // which applyComment ignores.
            if (activityRef.get() == null || params.length != 1) {
                return null;
            }
            return UnPublishComment.loadUnPublicBookThoughtComment(activityRef.get().mAuthorityManager.getUid(), params[0]);
        }

        protected void applyComment(UnPublishComment comment) {
            ThoughtDetailActivity activity = activityRef.get();
            if (activity != null && comment != null) {
                activity.mEditText.setText(comment.content);
                activity.mEditText.setSelection(comment.content.length());
                activity.mEditText.requestFocus();
            }
        }
    }


    // Loads the thought detail and its replies from the server
    static class DetailLoader extends AsyncHttpLoader<HttpResult<ThoughtApi.BookThoughtDetail.Value>, ThoughtApi.BookThoughtDetail.Value> {
        /**
         * Built by stopInternal: offset, book_id, thought_id and chapter_id.
         */
        Bundle args;
        boolean authenticated;

        public DetailLoader(Context context, AsyncHttpClient client, HttpMethod method, Bundle args, boolean authenticated) {
            super(context, client, method);
            this.args = args;
            this.authenticated = authenticated;
        }

        @Override
        public String getUrl() {
            // The URL variant follows the authentication state captured when the loader was
            // created.
            return ThoughtApi.BookThoughtDetail.getUrl(authenticated);
        }

        public ThoughtApi.BookThoughtDetail.Value parseResult(
                HttpResult<ThoughtApi.BookThoughtDetail.Value> result) {
            // A result with replies but no thought gets an empty BookThought as holder; the
            // replies are then attached to the thought, which onLoadFinished relies on for the
            // first load.
            if (result != null && result.value != null && result.value.thought == null && result.value.replies != null) {
                result.value.thought = new BookThought();
            }
            if (result != null && result.value != null && result.value.thought != null) {
                result.value.thought.replies = result.value.replies;
            }
            // Non-200 codes are recorded even when a value comes back; the value is returned
            // whenever present, otherwise null.
            if (result != null && result.code != 200) {
                lastErrorCode = result.code;
            }
            return result != null && result.value != null ? result.value : null;
        }

        @Override
        public void getParams(RequestParams params) {
            super.getParams(params);
            params.put("book_id", args.getLong("book_id"));
            params.put("chapter_id", args.getLong("chapter_id"));
            params.put("thought_id",args.getLong("thought_id"));
            params.put("offset", args.getInt("offset"));
            // Page size is fixed at 20; offset counts the replies already held.
            params.put("count", 20);
        }

        @Override
        public ThoughtApi.BookThoughtDetail.Value convertResponseToTarget(HttpResult<ThoughtApi.BookThoughtDetail.Value> response) {
            // Casts to the raw HttpResult type before handing the response to parseResult.
            return parseResult((HttpResult) response);
        }
    }

    /**
     * Builds a detail value from the local note database alone: no replies and no tip, only the
     * thought and the book path.
     */
    static class SimpleLoader extends AsyncTaskLoader<ThoughtApi.BookThoughtDetail.Value> {

        private long uid;
        private long bookId;
        private long chapterId;
        private int endParagraph;
        private String icon;
        private String userName;

        private long noteId;
        private boolean isOnline;


        public SimpleLoader(Context context, long bookId, long uid, long chapterId, int endParagraph, String userName, String icon, long noteId, boolean isOnline) {
            super(context);
            this.bookId = bookId;
            this.uid = uid;
            this.chapterId = chapterId;
            this.endParagraph = endParagraph;
            this.icon = icon;
            this.userName = userName;
            this.noteId = noteId;
            this.isOnline = isOnline;
        }

        @Override
        public ThoughtApi.BookThoughtDetail.Value loadInBackground() {
            return loadThought();
        }

        public ThoughtApi.BookThoughtDetail.Value loadThought() {
            // Same query as onDeleteClick, with the numeric uid turned into text for the match.
            BookThoughtData note = new Select().from(BookThoughtData.class)
                    .where(BookThoughtData_Table.book_id.eq(bookId))
                    .and(BookThoughtData_Table.uid.eq(String.valueOf(uid)))
                    .and(BookThoughtData_Table.chapter_id.eq(chapterId))
                    .and(BookThoughtData_Table.end_paragraph.eq(endParagraph))
                    .and(isOnline ? BookThoughtData_Table.note_id.eq(noteId) : BookThoughtData_Table._id.eq(noteId))
                    .and(BookThoughtData_Table.is_deleted.eq(0))
                    .orderBy(BookThoughtData_Table.last_update_time, false)
                    .querySingle();
            if (note != null) {
                BookThought thought = ReaderUtils.convertBookNote(note);
                thought.userName = userName;
                thought.icon = icon;
                // Local thoughts are always marked private, which hides the reply box in
                // onLoadFinished.
                thought.isPrivate = 1;
                ThoughtApi.BookThoughtDetail.Value v = new ThoughtApi.BookThoughtDetail.Value();
                v.thought = thought;
                v.bookPath = note.bookPath;
                return v;
            } else {
                // A null result leads onLoadFinished to show the empty view on a first load.
                return null;
            }
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // Forces a fresh load every time the loader starts; no result is cached between
            // starts.
            forceLoad();
        }
    }

    @Override
    public void onBackPressed() {
        // Drafts are handled before the default back behaviour finishes the activity.
        handleOnBackPress();
        super.onBackPressed();
    }

    @Override
    public boolean handleOnBackPress(){
        // Only an authenticated user with a loaded thought gets drafts. Non-empty input deletes
        // the thought's draft and saves the text, tagged 4 with the replied reply id or 1 with -1.
        // Empty input only deletes the matching draft.
        if (mAuthorityManager.isFlymeAuthenticated() && thought != null) {
            if (!mEditText.isEmpty()) {
                DraftHelper.DeleteDraftTask deleteDraftTask = new DraftHelper.DeleteDraftTask(mAuthorityManager.getUid(), thought.id);
                DraftHelper.SaveDraftTask saveDraftTask;
                if (mBookThoughtView.getRepliedReply() != null) {
                    saveDraftTask = new DraftHelper.SaveDraftTask(4, mAuthorityManager.getUid(), thought.id, mBookThoughtView.getRepliedReply().id, mEditText.getText());
                } else {
                    saveDraftTask = new DraftHelper.SaveDraftTask(1, mAuthorityManager.getUid(), thought.id, -1L, mEditText.getText());
                }
                deleteDraftTask.execute();
                saveDraftTask.execute();
            } else {
                DraftHelper.DeleteDraftTask deleteDraftTask;
                if (mBookThoughtView.getRepliedReply() != null) {
                    deleteDraftTask = new DraftHelper.DeleteDraftTask(4, mAuthorityManager.getUid(), thought.id, mBookThoughtView.getRepliedReply().id);
                } else {
                    deleteDraftTask = new DraftHelper.DeleteDraftTask(1, mAuthorityManager.getUid(), thought.id, -1L);
                }
                deleteDraftTask.execute();
            }
        }
        // Always false.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every listener started in onCreate is stopped here; only praiseChangeListener is
        // null-checked.
        addReplyListener.stopListening();
        addReplyListener = null;
        deleteCommentListener.stopListening();
        deleteCommentListener = null;
        networkListener.stopListening();
        networkListener = null;
        if (praiseChangeListener != null) {
            praiseChangeListener.stopListening();
            praiseChangeListener = null;
        }
        mEditText.setEventReceiver(null);
        mBookThoughtView.setEventListener(null);
        // Drops pending indicator and praise runnables so none touch views after unbinding.
        uiHandler.removeCallbacksAndMessages(null);
        mEditText.destroy();
        unbinder.unbind();
    }

    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.thought_detail);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes directly without calling handleOnBackPress, so no draft is saved on
            // this path.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public int mzNightModeUseOf() {
        return 0;
    }


    /**
     * Action bar background and alpha hooks do nothing on this screen, and no background drawable
     * is supplied.
     */
    @Override
    public Drawable popActionBarBackground() {
        return null;
    }

    @Override
    public void pushActionBarBackground(Drawable backgroundDrawable) {
        //Dummy
    }

    @Override
    public void replaceActionBarBackground(Drawable backgroundDrawable) {
        // Dummy
    }

    @Override
    public void setActionBarAlpha(float fAlpha, boolean bForceUpdate) {
        // Dummy
    }

    @Override
    public void setActionBarTitleAlpha(float fAlpha) {
        // Dummy
    }

    /**
     * Styles the view only when it is an EBEmptyView, choosing the no-network or network-exception
     * picture and message from the network state at call time. The click listener is set either
     * way.
     */
    protected void initEmptyView() {
        if (mEmptyView instanceof EBEmptyView) {
            EBEmptyView emptyView = (EBEmptyView) mEmptyView;
            emptyView.showEBookStyle();
            if (getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE) {
                emptyView.setInfoPic(getResources().getDrawable(R.drawable.no_network));
                emptyView.showLine(true, null);
                emptyView.setMessage(getString(R.string.click_to_set_net), null);
            } else {
                emptyView.setInfoPic(getResources().getDrawable(R.drawable.network_exception));
                emptyView.showLine(true, null);
                emptyView.setMessage(getString(R.string.network_exception), null);
            }
        }
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network a tap opens system settings in a new task; otherwise it reloads
                // from the current offset and shows the loading view.
                if (getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    getSupportLoaderManager().restartLoader(0, stopInternal(), ThoughtDetailActivity.this);
                    mLoadingView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    mBookThoughtView.setVisibility(View.GONE);
                }
            }
        });
    }

}
