/*
 * Renders one book thought as a card: author, medals, content, quoted original text, date, praise
 * state and replies. It has a compact list form and an expanded detail form, chosen by
 * setIsDetail. bindData copies a thought into the views and keeps it as shared state, which
 * updatePraiseCount, refreshReplies, addReply, deleteReply and the click handlers all read, so
 * bindData must come before any of them. In compact form up to two replies appear as fixed text
 * rows. In detail form a stub is inflated once into a list backed by SimpleAdapter. Taps are
 * reported through EventListener or open the thought detail activity.
 */
package com.meizu.media.ebook.reader.thought;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.common.widget.PraiseView;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.ebook.R;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.Go;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.MaxHeightListView;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.RewardManager;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.serverapi.api.Reply;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.reader.ReaderInjectUtil;

import java.util.List;

import javax.inject.Inject;

public class BookThoughtView extends LinearLayout implements View.OnClickListener {
    /**
     * Callbacks through which the host handles the praise, reply, delete, jump-to-source and
     * long-press actions raised by this card.
     */
    public interface EventListener{
        /**
         * Both praise paths in onClick pass isPraise as 1.
         */
        void onPraiseClick(long bookId, long id, int isPraise, long ownerId);
        void onReplyClick(Reply reply);
        void onReplyLongClick(Reply reply);
        void onDeleteClick();
        void goToOriginalText();
        void onBookThoughtContentLongClick(BookThought thought);

        void onScroll();
    }

    /**
     * Decides which form bindData draws: unlimited lines, delete button, source info and
     * list-based replies when true; capped lines and fixed reply rows when false.
     */
    private boolean isDetail = false;
    /**
     * Set only by setNightMode and never reset; read by updatePraiseCount when choosing the count
     * colour.
     */
    private boolean nightMode = false;
    private BookThought thought;
    private boolean onLineBook;//是否是在线书，注意这个和thought.isOnLine字段的区别。

    /**
     * Each constructor stores the context that onClick inspects, then runs initView.
     */
    public BookThoughtView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        initView();
    }

    public BookThoughtView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
    }



    public BookThoughtView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Injects the managers, inflates the card layout into this view, then binds the fields. In the
     * layout editor it stops after inflating, so no binding or click listener exists there.
     */
    private void initView() {
        // Must run before bindData, which reads mAuthorityManager and mRewardManager.
        ReaderInjectUtil.getComponent().inject(this);

        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(com.meizu.media.ebook.reader.R.layout.book_thought_view, this, true);
        if (isInEditMode()) {
            return;
        }
        // Binding needs the inflated children, so it has to follow inflate.
        ButterKnife.bind(this);
        // A tap on the card body reaches onClick, which opens the detail screen.
        setOnClickListener(this);
    }

    /**
     * Call before bindData, which reads isDetail. Detail mode drops the card-wide click listener.
     * Passing false later does not restore it.
     */
    public void setIsDetail(boolean isDetail) {
        this.isDetail = isDetail;
        if (this.isDetail) {
            setOnClickListener(null);
        }
    }

    public void setIsOnlineBook(boolean onLineBook) {
        this.onLineBook = onLineBook;
    }

    public boolean isOnLineBook() {
        return this.onLineBook;
    }

    @BindView(R.id.user_icon)
    ImageView mUserIcon;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.is_author)
    TextView mIsAuthor;
    /**
     * Filled by injection in initView, not by ButterKnife.
     */
    @Inject RewardManager mRewardManager;
    @BindView(R.id.medal_icon_1)
    public ImageView mMedal1;
    @BindView(R.id.medal_icon_2)
    public ImageView mMedal2;
    @BindView(R.id.book_thought_content)
    TextView mContent;
    @BindView(R.id.book_thought_original)
    TextView mOriginal;
    @BindView(R.id.book_thought_original_info)
    RelativeLayout mOriginalInfo;
    @BindView(R.id.date_text)
    TextView mDate;
    @Inject AuthorityManager mAuthorityManager;
    @BindView(R.id.delete_text)
    TextView mDelete;
    @BindView(R.id.chapter_title)
    TextView mChapterTitle;
    @BindView(R.id.jump_to_origin)
    TextView mJumpToOrigin;
    /**
     * Uses the reader module's R, while most other bindings use the imported app-level R.
     */
    @BindView(com.meizu.media.ebook.reader.R.id.divider)
    View mDivider;
    @BindView(R.id.is_private)
    ImageView mIsPrivate;
    @BindView(R.id.praise)
    PraiseView mPraise;
    @BindView(R.id.praise_count)
    TextView mPraiseCount;
    @BindView(R.id.reply)
    View mReply;
    @BindView(R.id.repliesFrame)
    View mRepliesFrame;
    @BindView(R.id.view_all_replies)
    TextView mViewAll;
    @BindView(R.id.reply1)
    TextView mReply1;
    @BindView(R.id.reply2)
    TextView mReply2;
    @BindView(R.id.reply3)
    TextView mReply3;

    public EventListener mEventListener;

    /**
     * Compact-form replies. Every row and the summary line are hidden first. The frame is shown
     * only for a nonzero replyCount with a non-empty list. Up to the first two replies are then
     * filled in. Each filled row is tagged with its Reply so that onClick can open the detail
     * screen at that reply.
     */
    protected void setReplies(BookThought thought) {
        mReply1.setVisibility(View.GONE);
        mReply2.setVisibility(View.GONE);
        mReply3.setVisibility(View.GONE);
        mViewAll.setVisibility(View.GONE);

        // Example: replyCount 5 with a list of 2 shows the frame, both rows and a summary naming
        // 5. replyCount 0 hides the frame, though a non-empty list still fills rows inside it.
        if (thought.replyCount == 0 || thought.replies == null || thought.replies.size() == 0) {
            mRepliesFrame.setVisibility(View.GONE);
        } else {
            mRepliesFrame.setVisibility(View.VISIBLE);
        }

        // A null list returns here, so the rows stay hidden.
        if (thought.replies == null) {
            return;
        }

        if (thought.replies.size() > 0) {
            mReply1.setText(buildReplyText(thought.replies.get(0)));
            mReply1.setVisibility(View.VISIBLE);
            mReply1.setTag(thought.replies.get(0));
            mReply1.setOnClickListener(this);
        }
        if (thought.replies.size() > 1) {
            mReply2.setText(buildReplyText(thought.replies.get(1)));
            mReply2.setVisibility(View.VISIBLE);
            mReply2.setOnClickListener(this);
            mReply2.setTag(thought.replies.get(1));
        }
        // The summary uses replyCount rather than the list size, so it shows a total larger than
        // the loaded list.
        if (thought.replyCount > 2) {
            mViewAll.setText("全部 " + thought.replyCount + " 条评论");
            mReply3.setVisibility(View.GONE);
            mViewAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null thought is ignored and leaves the previous one bound.
     */
    public void bindData(final BookThought thought) {
        if (thought == null) {
            return;
        }

        // Stored so that later praise and reply updates and click handlers act on this thought.
        this.thought = thought;

        EBookUtils.displayAvatar(this.thought.icon, mUserIcon);
        mUserIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while attached. For the author's own thought, with an authenticated
                // account, the thought's userId is overwritten with the current account id before
                // the user center opens.
                if (isAttachedToWindow()) {
                    if (thought.isAuthor == 1
                            && mAuthorityManager.isFlymeAuthenticated()) {
                        thought.userId = mAuthorityManager.getUidLong();
                    }
                    CommentManager.getInstance().openUserCenterActivity(((Activity)getContext()), thought.userId, thought.userName, 1, 0);
                }
            }
        });
        mUserName.setText(thought.userName);

        if (thought.isAuthor == 1) {
            mIsAuthor.setVisibility(View.VISIBLE);
        } else {
            mIsAuthor.setVisibility(View.GONE);
        }

        // When the author's own thought arrives with both medal levels at 0, the signed-in user's
        // cached levels are written into the thought.
        if (thought.readMedalLevel == 0 && thought.buyMedalLevel == 0 &&
                thought.isAuthor == 1 &&
                mAuthorityManager.isFlymeAuthenticated()) {
            RewardManager.MedalLevels levels = mRewardManager.getUserCachedMedalLevels();
            thought.readMedalLevel = levels.readLevel;
            thought.buyMedalLevel = levels.buyLevel;
        }
        int readingMedalRes = Medal.getReadingMedalDrawable(thought.readMedalLevel);
        int collectingMedalRes = Medal.getCollectingMedalDrawable(thought.buyMedalLevel);
        // A result of -1 means no drawable for that level, so the icon is hidden.
        if (readingMedalRes == -1) {
            mMedal1.setVisibility(View.GONE);
        } else {
            mMedal1.setVisibility(View.VISIBLE);
            mMedal1.setImageResource(readingMedalRes);
        }
        if (collectingMedalRes == -1) {
            mMedal2.setVisibility(View.GONE);
        } else {
            mMedal2.setVisibility(View.VISIBLE);
            mMedal2.setImageResource(collectingMedalRes);
        }

        mContent.setText(thought.content);
        // In compact form a tap on the content opens the detail screen. In detail form a long
        // press hands the thought to the listener instead.
        if (!isDetail) {
            mContent.setOnClickListener(this);
        }else{
            mContent.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mEventListener.onBookThoughtContentLongClick(thought);
                    return true;
                }
            });
        }

        //原文最大显示行数控制
        mOriginal.setText(thought.originalText);
        // Detail form shows all lines; compact form caps the quote at 3 lines and the content at
        // 6.
        if (isDetail) {
            mOriginal.setMaxLines(Integer.MAX_VALUE);
            mContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            mOriginal.setMaxLines(3);
            mContent.setMaxLines(6);
        }
        // Times are stored in seconds, so they are multiplied by 1000 before being formatted
        // relative to now.
        long now = System.currentTimeMillis();

        //判断有没有修改时间
        if (thought.updateTime != 0 && thought.updateTime > thought.createTime) {
            // Example: updateTime 1000100 with createTime 1000000 shows the edit time. An
            // updateTime of 0, or one not newer than createTime, falls back to the creation time.
            mDate.setText(EBookUtils.changeTimeToStr(thought.updateTime * 1000L, now));
        } else {
            mDate.setText(EBookUtils.changeTimeToStr(thought.createTime * 1000L, now));
        }

        //详情页显示删除按钮和原文信息
        if (isDetail) {
            // Delete is offered only when isAuthor is 1.
            if (this.thought.isAuthor == 1) {
                mDelete.setVisibility(View.VISIBLE);
                mDelete.setOnClickListener(this);
            } else {
                mDelete.setVisibility(View.GONE);
            }
            mOriginalInfo.setVisibility(View.VISIBLE);
            // An empty or null chapter name hides the chapter line.
            if (TextUtils.isEmpty(thought.chapterName)) {
                mChapterTitle.setVisibility(View.GONE);
            } else {
                mChapterTitle.setText("引自 " + thought.chapterName);
                mChapterTitle.setVisibility(View.VISIBLE);
            }
            mJumpToOrigin.setOnClickListener(this);
        } else {
            mOriginalInfo.setVisibility(View.GONE);
            mDelete.setVisibility(View.GONE);
            mChapterTitle.setVisibility(View.GONE);
        }



        // In detail form the divider is hidden and the private marker follows isPrivate. Compact
        // form never shows the marker.
        if (isDetail) {
            mDivider.setVisibility(View.GONE);
            if (thought.isPrivate != 0) {
                mIsPrivate.setVisibility(View.VISIBLE);
            } else {
                mIsPrivate.setVisibility(View.GONE);
            }
        } else {
            mDivider.setVisibility(View.VISIBLE);
            mIsPrivate.setVisibility(View.GONE);
        }



        // A private thought hides praise and skips the praise wiring, the reply tag, the count
        // update and the reply refresh, so its reply views keep whatever state they already had.
        if (thought.isPrivate != 0) {
            mPraise.setVisibility(View.GONE);
            mPraiseCount.setVisibility(View.GONE);
        } else {
            mPraise.setVisibility(View.VISIBLE);
            mPraiseCount.setVisibility(View.VISIBLE);
            mPraise.setOnClickListener(this);
            // Animation is turned off while the stored state is restored; the praise click path
            // turns it back on.
            mPraise.setAnimationPerform(false);

            // An already-praised thought is shown praised and disabled, since only praising is
            // wired here.
            if (thought.isPraise == 1) {
                mPraise.setState(PraiseView.Stage.PRAISED);
                mPraise.setEnabled(false);
            } else {
                mPraise.setState(PraiseView.Stage.CANCEL);
                mPraise.setEnabled(true);
            }

            mReply.setOnClickListener(this);

            // The reply control is tagged with a thought jump, so onClick routes its tap to the Go
            // branch.
            Go go = new Go();
            go.jmp  = Go.JMP.THOUGHT;
            go.id   = String.valueOf(thought.id);
            mReply.setTag(go);

            updatePraiseCount();
            refreshReplies();

        }
    }

    /**
     * Shows thought.praiseCount, hiding it at 0 or below. A praised thought uses a fixed highlight
     * colour; otherwise nightMode picks between the white and the 40% black resource.
     */
    private void updatePraiseCount() {

        mPraiseCount.setText("" + thought.praiseCount);
        if (thought.praiseCount <= 0) {
            mPraiseCount.setVisibility(View.GONE);
        } else {
            mPraiseCount.setVisibility(View.VISIBLE);
        }
        if (thought.isPraise == 1) {
            mPraiseCount.setTextColor(Color.parseColor("#D13B2A"));
        } else {
            if (nightMode) {
                mPraiseCount.setTextColor(getResources().getColor(com.meizu.media.ebook.reader.R.color.white));
            } else {
                mPraiseCount.setTextColor(getResources().getColor(com.meizu.media.ebook.reader.R.color.text_color_black_40));
            }
        }
    }

    /**
     * Detail form redraws the inflated list; compact form redraws the fixed rows.
     */
    private void refreshReplies() {
        if (isDetail) {
            setRepliesWithList(thought);
        } else {
            setReplies(thought);
        }
    }

    /**
     * Dims the avatar, praise button, count and author tag to half opacity; 255*0.5f truncates to
     * 127 for setImageAlpha. The count colour changes only at the next updatePraiseCount.
     */
    public void setNightMode() {
        nightMode = true;
        mUserIcon.setImageAlpha((int)(255*0.5f));
        mPraiseCount.setAlpha(0.5f);
        mIsAuthor.setAlpha(0.5f);
        mPraise.setAlpha(0.5f);
    }

    public void hideDivider() {
        mDivider.setVisibility(View.GONE);
    }

    /**
     * The reply being answered; null means the answer targets the thought itself. A reply whose
     * isAuthor is 1 is stored as null.
     */
    private Reply repliedReply;

    public Reply getRepliedReply() {
        return repliedReply;
    }

    /**
     * Stores the reply, turning an author reply into null, and reports the stored value to the
     * listener. The reply must not be null, because its isAuthor is read.
     */
    public void setRepliedReply(Reply reply) {
        repliedReply = reply;
        if (repliedReply.isAuthor == 1) {
            repliedReply = null;
        }
        if (mEventListener != null) {
            mEventListener.onReplyClick(repliedReply);
        }
    }

    public void clearRepliedReply() {
        repliedReply = null;
    }

    /**
     * Backs the detail-form reply list. It holds the list it is given, not a copy, so changes made
     * by addReply and deleteReply appear after notifyDataSetChanged.
     */
    static class SimpleAdapter extends BaseAdapter {
        Context context;
        List<Reply> replies;

        public SimpleAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return replies != null ? replies.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getReply(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        public Reply getReply(int position) {
            // Positions at or past the list size give null. The footer row sits at index size, so
            // both item listeners ignore taps on it.
            return replies != null && replies.size() > position ? replies.get(position) : null;
        }

        /**
         * Private, yet callable from BookThoughtView because it is a nested class.
         */
        private void setReplies(List<Reply> replies) {
            this.replies = replies;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SimpleHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(com.meizu.media.ebook.reader.R.layout.comment_detail_reply_item, parent, false);
                holder = new SimpleHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SimpleHolder)convertView.getTag();
            }

            final Reply reply = replies.get(position);

            holder.bindMedals(reply);
            // The name line holds the optional title and the user name. The detail line holds the
            // optional reply-to prefix and the reply text.
            holder.name.setText(buildReplySpan(reply, true));
            holder.content.setText(buildReplySpan(reply, false));

            EBookUtils.displayImage(reply.icon, holder.icon);
            // Opens the user center for the reply's author, using the adapter's context cast to
            // Activity.
            holder.icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getContext() != null) {
                        CommentManager.getInstance().openUserCenterActivity(((Activity)context), reply.userId, reply.userName, 1, -1);
                    }
                }
            });
            long now = System.currentTimeMillis();
            // replyTime is in seconds, so it is converted to milliseconds before formatting.
            holder.time.setText(EBookUtils.changeTimeToStr(reply.replyTime * 1000L, now));

            return convertView;
        }

        /**
         * Its fields are filled from the row view by the generated binding class.
         */
        class SimpleHolder {
            public SimpleHolder(View view) {
                ButterKnife.bind(this, view);
            }

            @BindView(R.id.name)
            public TextView name;

            @BindView(R.id.detail)
            public TextView content;

            @BindView(R.id.time)
            public TextView time;

            @BindView(R.id.icon)
            public ShapedImageView icon;

            @BindView(R.id.view_line)
            public View divider;
            @BindView(R.id.medal_icon_1)
            public ImageView mMedal1;
            @BindView(R.id.medal_icon_2)
            public ImageView mMedal2;

            /**
             * Uses the same rule as the card: a drawable result of -1 hides that medal.
             */
            public void bindMedals(Reply reply) {
                int readingMedalRes = Medal.getReadingMedalDrawable(reply.readMedalLevel);
                int collectingMedalRes = Medal.getCollectingMedalDrawable(reply.buyMedalLevel);
                if (readingMedalRes == -1) {
                    mMedal1.setVisibility(View.GONE);
                } else {
                    mMedal1.setVisibility(View.VISIBLE);
                    mMedal1.setImageResource(readingMedalRes);
                }
                if (collectingMedalRes == -1) {
                    mMedal2.setVisibility(View.GONE);
                } else {
                    mMedal2.setVisibility(View.VISIBLE);
                    mMedal2.setImageResource(collectingMedalRes);
                }
            }
        }
    }


    /**
     * These five are created together on the first detail refresh with a non-null list. They stay
     * null until then, which showLoading checks.
     */
    private MaxHeightListView repliesList;
    private SimpleAdapter adapter;
    private TextView replyCountView;
    private LinearLayout repliesContainer;
    private View footerHolder;

    @BindView(R.id.repliesframe)
    ViewStub mViewStub;

    /**
     * A null list hides the container, if it was ever inflated, and returns before any inflation
     * happens.
     */
    protected void setRepliesWithList(BookThought thought) {

        if (thought.replies == null) {
            if (repliesContainer != null) {
                repliesContainer.setVisibility(View.GONE);
            }
            return;
        }

        // The first call inflates the stub once and looks up the list, count label and container
        // inside it; later calls reuse them.
        if (repliesList == null) {
            mViewStub.inflate();
            repliesList = (MaxHeightListView)findViewById(android.R.id.list);

            adapter = new SimpleAdapter(getContext());
            replyCountView = (TextView)findViewById(com.meizu.media.ebook.reader.R.id.reply_count);
            repliesList.setAdapter(adapter);
            repliesList.setDivider(null);
            repliesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (adapter.getReply(position) == null) {
                        return;
                    }
                    // Same rule as setRepliedReply: tapping an author reply clears the target and
                    // reports null.
                    repliedReply = adapter.getReply(position);
                    if (repliedReply.isAuthor == 1) {
                        repliedReply = null;
                    }
                    if (mEventListener != null) {
                        mEventListener.onReplyClick(repliedReply);
                    }
                }
            });
            repliesList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                    // Returns false for positions without a reply, so the long press is not
                    // consumed there.
                    Reply reply = adapter.getReply(position);
                    if (reply == null) {
                        return false;
                    }
                    mEventListener.onReplyLongClick(reply);
                    return true;
                }
            });
            repliesContainer = (LinearLayout)findViewById(com.meizu.media.ebook.reader.R.id.thought_list);
            // Inflated with no parent and kept so showLoading can attach and detach it.
            footerHolder = LayoutInflater.from(Abase.getContext()).inflate(com.meizu.media.ebook.reader.R.layout.foooter_holder, null);
        }

        // The container is hidden when replyCount is 0, even if the list holds items.
        if (thought.replyCount == 0) {
            repliesContainer.setVisibility(View.GONE);
        } else {
            repliesContainer.setVisibility(View.VISIBLE);
        }

        replyCountView.setText(thought.replyCount + " 人回复");
        // Hands the adapter the thought's own list, so later edits to that list reach the adapter.
        adapter.setReplies(thought.replies);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing before the list exists. It adds the footer only when none is present and
     * removes it only when exactly one is, so repeated calls with the same flag change nothing.
     */
    public void showLoading(boolean show) {
        if(repliesList == null){
            return;
        }
        if (show) {
            if (repliesList.getFooterViewsCount() == 0) {
                repliesList.addFooterView(footerHolder);
            }
        } else {
            if (repliesList.getFooterViewsCount() == 1) {
                repliesList.removeFooterView(footerHolder);
            }
        }
    }

    /**
     * Ignores events for other thoughts. Otherwise it clears the reply target, appends to the same
     * list the adapter holds, raises the count and redraws. Needs a bound thought with a non-null
     * replies list.
     */
    public void addReply(Reply reply, long id) {
        if (id != thought.id) {
            return;
        }
        repliedReply = null;
        thought.replies.add(reply);
        thought.replyCount++;
        refreshReplies();
    }

    /**
     * Ignores events for other thoughts. Removal matches by Reply.equals, then the count drops by
     * one and the replies are redrawn.
     */
    public void deleteReply(Reply reply, long id) {
        if (id != this.thought.id) {
            return;
        }

        this.thought.replies.remove(reply);
        this.thought.replyCount--;
        refreshReplies();
    }

    /**
     * Builds one compact row in this order: optional title in brackets, user name, then, if a
     * target exists, the reply word, optional target title and target name, then a colon and the
     * content. Example: with no titles, userName A, refUserName B and content x, it gives A, the
     * reply word, B, a colon and x, with medium-weight spans over A and B.
     */
    private static SpannableString buildReplyText(Reply reply) {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(reply.userTitle)) {
            sb.append("(");
            sb.append(reply.userTitle);
            sb.append(") ");
        }
        sb.append(reply.userName);
        if (!TextUtils.isEmpty(reply.refUserName)) {
            sb.append(" 回复 ");
            if (!TextUtils.isEmpty(reply.refUserTitle)) {
                sb.append(" (");
                sb.append(reply.refUserTitle);
                sb.append(") ");
            }
            sb.append(reply.refUserName);
        }
        sb.append(" : ");
        sb.append(reply.content);

        SpannableString sp = new SpannableString(sb);
        // The span starts at the first occurrence of the name in the built text.
        int start = sb.indexOf(reply.userName);
        sp.setSpan(new TypefaceSpan("sans-serif-medium"), start, start + reply.userName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (!TextUtils.isEmpty(reply.refUserName)) {
            start = sb.indexOf(reply.refUserName);
            sp.setSpan(new TypefaceSpan("sans-serif-medium"), start, start + reply.refUserName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return sp;
    }

    /**
     * Splits the same text across the two views of a list row. With isName true it builds the
     * optional title plus the user name, with the name in medium weight. With isName false it
     * builds the optional reply-to prefix plus the content, with the target name in medium weight.
     */
    private static SpannableString buildReplySpan(Reply reply, boolean isName) {
        StringBuffer sb = new StringBuffer();
        SpannableString sp;
        if (isName) {
            if (!TextUtils.isEmpty(reply.userTitle)) {
                sb.append("(");
                sb.append(reply.userTitle);
                sb.append(") ");
            }
            sb.append(reply.userName);
            int start = sb.indexOf(reply.userName);
            sp = new SpannableString(sb);
            sp.setSpan(new TypefaceSpan("sans-serif-medium"),
                    start, start + reply.userName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            if (!TextUtils.isEmpty(reply.refUserName)) {
                sb.append(" 回复 ");
                if (!TextUtils.isEmpty(reply.refUserTitle)) {
                    sb.append(" (");
                    sb.append(reply.refUserTitle);
                    sb.append(") ");
                }
                sb.append(reply.refUserName);
                sb.append(" : ");
            }
            sb.append(reply.content);
            sp = new SpannableString(sb);

            if (!TextUtils.isEmpty(reply.refUserName)) {
                int start = sb.indexOf(reply.refUserName);
                sp.setSpan(new TypefaceSpan("sans-serif-medium"),
                        start, start + reply.refUserName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return sp;
    }

    /**
     * Works from the displayed text, not from the thought. Empty or unparsable text counts as 0,
     * then 1 is added or subtracted. Example: shown 4 and forward gives 5 in the highlight colour;
     * shown 0 and backward gives -1, which is hidden. thought.praiseCount is left unchanged.
     */
    private void adjustPraiseCount(boolean forward) {
        if (mPraiseCount != null) {
            String countStr = mPraiseCount.getText().toString();
            int count;
            try {
                count = !TextUtils.isEmpty(countStr) ? Integer.parseInt(countStr) : 0;
            } catch (Exception ex) {
                count = 0;
            }
            if (forward) {
                count += 1;
            }
            else {
                count -= 1;
            }

            if (count <= 0) {
                mPraiseCount.setVisibility(View.GONE);
                mPraiseCount.setText("" + count);
            } else {
                mPraiseCount.setVisibility(View.VISIBLE);
                mPraiseCount.setText("" + count);
                mPraiseCount.setTextColor(Color.parseColor("#D13B2A"));
            }
        }
    }

    /**
     * A praise for a thought not yet praised raises praiseCount and marks it praised. A false
     * flag, or an already-praised thought, only redraws the count from the thought.
     */
    public void changePraiseNum(boolean praised) {
        if (thought == null || mPraiseCount == null) {
            return;
        }
        if (praised && thought.isPraise != 1) {
            thought.praiseCount += 1;
            thought.isPraise = 1;
        }
        updatePraiseCount();
    }

    /**
     * The constructor context; onClick checks its type to choose a praise path.
     */
    private Context context;

    /**
     * Routes a tap by its source, in this order: the praise button, a Go-tagged view, the card or
     * content, jump to source, delete, then a Reply-tagged compact reply row.
     */
    @Override
    public void onClick(View view) {
        if (view == mPraise) {
            if (context == null) {
                return;
            }
            if (context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity)context;
                if (activity == null) {
                    return;
                }
                // Praise proceeds only with a network type other than NONE or UNKNOWN. The UI
                // update is then handed to the activity as a runnable; otherwise a network notice
                // is shown.
                if (activity.getNetworkManager().getNetworkType() != NetworkManager.NetworkType.NONE
                        && activity.getNetworkManager().getNetworkType() != NetworkManager.NetworkType.UNKNOWN) {
                    activity.requestAutheticatedAction(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the praised state and bumps the displayed count before the
                            // listener is told.
                            mPraise.setAnimationPerform(true);
                            mPraise.setState(PraiseView.Stage.PRAISED);
                            mPraise.setEnabled(false);
                            adjustPraiseCount(true);
                            if (mEventListener != null) {
                                mEventListener.onPraiseClick(thought.bookId, thought.id, 1, thought.userId);
                            }
                        }
                    });

                } else {
                    EBookUtils.showNetworkNotAvailable(activity);
                }

            } else if (context instanceof ParagraphThoughtsActivity) {
                // This path skips the network check and also makes the button unclickable.
                ParagraphThoughtsActivity activity = (ParagraphThoughtsActivity) context;
                if (activity == null) {
                    return;
                }
                activity.requestAutheticatedAction(new Runnable() {
                    @Override
                    public void run() {
                        mPraise.setAnimationPerform(true);
                        mPraise.setState(PraiseView.Stage.PRAISED);
                        mPraise.setEnabled(false);
                        mPraise.setClickable(false);
                        adjustPraiseCount(true);
                        if (mEventListener != null) {
                            mEventListener.onPraiseClick(thought.bookId, thought.id, 1, thought.userId);
                        }
                    }
                });
            }


        } else
            if (view.getTag() != null && view.getTag() instanceof Go) {
            Go go = (Go) view.getTag();
            switch (go.jmp) {
                default:                    break;
            }
        } else
            if (view == this || view == mContent) {
            //进入书摘详情
            Intent intent = new Intent(getContext(), com.meizu.media.ebook.reader.thought.ThoughtDetailActivity.class);
            // The online flag sent is thought.isOnLine, not the onLineBook field.
            intent.putExtra("book_id", thought.bookId);
            intent.putExtra("cp_book_id", thought.cpBookId);
            intent.putExtra("chapter_id", thought.chapterId);
            intent.putExtra("thought_id", thought.id);
            intent.putExtra("paragraph", thought.endParagraph);
            intent.putExtra("is_online_book", thought.isOnLine);
            getContext().startActivity(intent);
        } else
            if (view == mJumpToOrigin) {
            //进入原文
            if (mEventListener != null) {
                mEventListener.goToOriginalText();
            }
        } else
            if (view == mDelete) {
            //删除书摘
            mEventListener.onDeleteClick();
        } else if (view.getTag() != null && view.getTag() instanceof Reply) {
            // Compact reply rows carry their Reply as tag, so this opens the same detail screen
            // and also passes the tapped Reply as an extra.
            Intent intent = new Intent(getContext(), com.meizu.media.ebook.reader.thought.ThoughtDetailActivity.class);
            intent.putExtra("book_id", thought.bookId);
            intent.putExtra("chapter_id", thought.chapterId);
            intent.putExtra("cp_book_id", thought.cpBookId);
            intent.putExtra("thought_id", thought.id);
            intent.putExtra("paragraph", thought.endParagraph);
            intent.putExtra("is_online_book", thought.isOnLine);
            intent.putExtra("reply", (Reply) view.getTag());
            getContext().startActivity(intent);
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Replaces any listener set before, including one assigned directly to the public field.
     */
    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }
}
