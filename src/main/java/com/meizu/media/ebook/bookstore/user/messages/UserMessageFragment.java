/*
 * Shows the user's messages in a paged, pull-to-refresh list, with unread messages above a
 * separator row and read ones below. MessagesLoader fetches pages of 20 by offset and count, and
 * mergeMessages appends each new page after the ones already held. onDataLoaded takes the list,
 * adds the shared separator object, sorts it by read state and redraws MessageAdapter, whose
 * footer asks for the next page when it is bound. Loading starts only after the menu has been
 * shown. A MessageUpdateEvent listener records the newest message id, which is handed to
 * MessageManager when the view is destroyed.
 */
package com.meizu.media.ebook.bookstore.user.messages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.user.data.MessageManager;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.adapter.TextLoadMoreViewHolder;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.PaginateAsyncHttpLoader;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.data.event.LoadMessageEvent;
import com.meizu.media.ebook.common.data.event.MessageUpdateEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.ServerApi.UserMessage;
import com.meizu.media.ebook.common.serverapi.ServerApi.UserMessages;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.NotificationUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.ptrpullrefreshlayout.Listener.OnPullRefreshListener;
import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;

import de.greenrobot.event.EventBus;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class UserMessageFragment extends LoaderRecyclerViewFragment<List<UserMessage>>{
    private LayoutInflater layoutInflater;
    private MessageAdapter messageAdapter;
    private List<ServerApi.UserMessage> messages;
    private LinearLayoutManager layoutManager;
    private MessagesLoader messagesLoader;
    @Inject
    MessageManager mMessageManager;
    private boolean menuShown = false;
    private static int readAllFlag = 0;
    private PtrPullRefreshLayout refreshLayout;
    private MainThreadEventListener<MessageUpdateEvent> messageUpdateListener;
    /**
     * -1 means no MessageUpdateEvent has arrived, and onDestroyView then skips the MessageManager
     * update.
     */
    private long latestMessageId = -1;
    private BaseActivity activity;
    public static final String ARGUMENT_ACTION_BAR_TITLE = "action_bar_title";
    private String userNickName;
    /**
     * One shared instance recognised by identity: the comparator, the adapter and the click
     * handler all test it with ==, so an equal copy would be treated as an ordinary message.
     */
    public static final UserMessage messageSeparator = new UserMessage();

    // Puts unread messages first, then the separator, then read messages.
    class UnreadStateComparator implements Comparator {
        private UnreadStateComparator() {
        }

        @Override
        public int compare(Object message1, Object message2) {
            return compareReadState((UserMessage) message1, (UserMessage) message2);
        }

        /**
         * isRead == 0 counts as unread. With unread A, read B and separator S: compare(A,B) is -1,
         * compare(S,A) is 1 and compare(S,B) is -1, so the sorted order is A, S, B.
         */
        public int compareReadState(UserMessage message1, UserMessage message2) {
            if(message1 == messageSeparator) {
                return message2.isRead == 0 ? 1 : -1;
            } else if(message2 == messageSeparator) {
                return message1.isRead == 0 ? -1 : 1;
            }

            return message1.isRead == message2.isRead ? 0 : (message1.isRead == 0 ? -1 : 1);
        }

        /**
         * Collections.sort never calls a comparator's equals, so this has no effect on ordering.
         */
        @Override
        public boolean equals(Object o){
            return false;
        }
    }

    private UnreadStateComparator unreadStateComparator = new UnreadStateComparator();

    @Override
    public Loader<List<UserMessage>> onCreateLoader(int id, Bundle args) {
        // Kept in messagesLoader because hasMore and loadMore drive it directly, so both need this
        // method to have run first.
        messagesLoader = new MessagesLoader(getActivity(), ((BaseActivity) getActivity()).getHttpClientManager().getUserAsyncClient(), ServerApi.UserMessages.METHOD, 20);
        return messagesLoader;
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity());
        return layoutManager;
    }

    @Override
    public void onDataLoaded(Loader<List<UserMessage>> loader, List<UserMessage> messages) {
        if(refreshLayout != null){
            refreshLayout.stopRefresh();
            // Pull to refresh stays disabled from onCreateView until the first load that returns
            // at least one message.
            if(!EBookUtils.isListEmpty(messages)){
                refreshLayout.setEnablePull(true);
            }
        }
        if(messages == null) {
            if(messages == null && this.messages == null) {
                // this.messages is still null here, so initEmptyView falls back to the base
                // class's view.
                setRecyclerViewShown(true, isResumed());
                initEmptyView();
                messageAdapter.notifyDataSetChanged();
            } else if(activity.getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE
                    || activity.getNetworkManager().getNetworkType() == NetworkManager.NetworkType.UNKNOWN)
                EBookUtils.showNetworkNotAvailable(activity);
        } else {
            setRecyclerViewShown(true, isResumed());
            if(messages.size() == 0){
                // Stored before initEmptyView so that it takes the non-null branch and shows the
                // no-message picture.
                this.messages = messages;
                initEmptyView();
            }else if(!messages.contains(messageSeparator))
                messages.add(messageSeparator);

            this.messages = messages;
            // Collections.sort is stable, so each read-state group keeps the loader's order,
            // giving unread, separator, read.
            Collections.sort(this.messages, unreadStateComparator);
            messageAdapter.notifyDataSetChanged();
            // Despite its name, this runs after every non-null load: it logs a read-all stats
            // event and passes "[]" to MessageManager.
            onNetworkRecovered();
        }
    }

    @Override
    public Bundle onInitLoaderArgs() {
        return null;
    }

    @Override
    public void onLoaderReset(Loader<List<UserMessage>> loader) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because onNetworkRecovered and onDestroyView call
        // mMessageManager.
        BookStoreInjectUtil.getComponent().inject(this);
        // Started here and stopped in onDestroy, so the listener lives across view recreation, and
        // each event overwrites the stored id.
        messageUpdateListener = new MainThreadEventListener<MessageUpdateEvent>() {
            @Override
            public void onEventMainThread(MessageUpdateEvent event) {
                if(event != null) {
                    latestMessageId = event.mId;
                }
            }
        };
        messageUpdateListener.startListening();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_layout, container, false);

        refreshLayout = (PtrPullRefreshLayout) view.findViewById(R.id.pull_to_refresh);
        refreshLayout.setRingColor(getResources().getColor(R.color.mz_theme_color_seagreen));
        refreshLayout.setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void startGetData() {
                restartLoader();
            }
        });
        refreshLayout.setEnablePull(false);
        // Action bar height plus status bar height: the list is padded down by this amount and the
        // refresh ring is shifted by the same amount, so both start below the bars.
        int offset = EBookUtils.getActionBarHeight() + EBookUtils.getStatusHeight(getContext());
        View listview = view.findViewById(android.R.id.list);
        listview.setPadding(0, offset, 0, 0);
        refreshLayout.setOffset(offset);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageAdapter = new MessageAdapter();
        setAdapter(messageAdapter);
        NotificationUtils.clear(2);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatsUtils.pageStartChartDetail();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopChartDetail();
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.my_message));
    }

    @Override
    protected void initEmptyView() {
        // A non-null list here means a load succeeded with no messages, which gets the no-message
        // picture; with no data at all the base class's empty view is used.
        if(messages != null){
            EBEmptyView view = (EBEmptyView) getEmptyView();
            view.setInfoPic(getResources().getDrawable(R.drawable.no_message));
            view.showLine(false,null);
            view.setMessage(getString(R.string.no_message), getResources().getColor(R.color.text_color_black_40));
        }else
            super.initEmptyView();
    }

    @Override
    public void onEmptyViewClick() {
        // Once an empty list has loaded, clicks on the empty view do nothing; before any data they
        // go to the base class.
        if(messages == null)
            super.onEmptyViewClick();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept for the view holders, which inflate rows with this inflater.
        layoutInflater = getLayoutInflater(savedInstanceState);
        MzRecyclerView recyclerView = getRecyclerView();
        activity = (BaseActivity) getActivity();
        if(activity.getAuthorityManager() != null){
            StatsUtils.showMessageList(activity.getAuthorityManager().getUid());
            userNickName = activity.getAuthorityManager().getFlymeNickName();
        }
        // Defaults to "" so bindMessage can call length() on it without a null check.
        if(userNickName == null)
            userNickName = "";
        recyclerView.setEnableHoldPress(true);
        recyclerView.setLongClickable(false);
        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                // Rejects out-of-range positions and null entries, and the separator row below
                // opens nothing. A message opens the thought_detail screen with refRouterId as the
                // book id and refId as the thought id.
                if(activity != null && messages != null && messages.size() > position && position >= 0 && messages.get(position) != null) {
                    final UserMessage userMessage = messages.get(position);
                    if(messageSeparator == userMessage)
                        return;
                    StatsUtils.clickMessageItem(userMessage.type);
                    Intent intent = activity.getRouterProxy().getActivityIntent(activity, "thought_detail");
                    intent.putExtra("book_id", userMessage.refRouterId);
                    intent.putExtra("from_user_message", true);
                    intent.putExtra("thought_id", userMessage.refId);
                    intent.putExtra("is_online_book", true);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // -1 skips the update, 0 sends "[]", and any other id is wrapped as a one-element list, so
        // 42 gives "[42]". The LoadMessageEvent is posted in every case.
        if(mMessageManager != null && latestMessageId != -1){
            if(latestMessageId == 0)
                mMessageManager.updateMessage("[]");
            else
                mMessageManager.updateMessage("[" + latestMessageId + "]");
        }
        EventBus.getDefault().post(new LoadMessageEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(messageUpdateListener != null){
            messageUpdateListener.stopListening();
            messageUpdateListener = null;
        }
    }

    protected boolean hasMore() {
        // Dereferences messagesLoader, so it is valid only after onCreateLoader.
        return !messagesLoader.isFinished();
    }

    protected void loadMore() {
        // Skipped while the loader is finished or a request is in flight, so repeated footer binds
        // do not start duplicate page requests.
        if (!messagesLoader.isFinished() && !messagesLoader.isLoading()) {
            messagesLoader.loadMore();
        }
    }

    private void onNetworkRecovered(){
        // Does nothing when the activity has not been attached in onActivityCreated.
        if(activity != null) {
            if(activity.getAuthorityManager() != null)
                StatsUtils.readAllMessages(activity.getAuthorityManager().getUid(), readAllFlag);
            mMessageManager.updateMessage("[]");
        }
    }

    class MessageAdapter extends HeaderRecyclerViewAdapter {

        public MessageAdapter() {
            // Item ids come from each message's id in getBasicItemId.
            setHasStableIds(true);
        }

        @Override
        public boolean isBasicItemEnabled(int position) {
            // Separator rows report as disabled. Other positions, or a null list, defer to the
            // base adapter.
            if(position >= 0 && position < getBasicItemCount() && messages != null)
                return messages.get(position) != messageSeparator;
            else
                return super.isBasicItemEnabled(position);
        }

        @Override
        public boolean useHeader() {
            return false;
        }

        @Override
        public boolean useFooter() {
            return true;
        }

        public TextLoadMoreViewHolder createBottomLineHolder(ViewGroup parent, int viewType) {
            TextLoadMoreViewHolder holder = new TextLoadMoreViewHolder(parent);
            holder.setText(parent.getResources().getString(R.string.this_is_bottom_line));
            // The footer starts hidden, and bindFooterLoading decides whether it appears.
            holder.itemView.setVisibility(View.GONE);
            return holder;
        }

        public void bindFooterLoading(TextLoadMoreViewHolder viewHolder, int position) {
            // While more pages remain, binding the footer shows a spinner and requests the next
            // page. Otherwise the bottom line shows only when isContentFitsBeforeFooter is false
            // for a 532 dp height, so a short list that fits ends without it.
            if (UserMessageFragment.this.hasMore()) {
                viewHolder.showLoadingView();
                UserMessageFragment.this.loadMore();
                viewHolder.itemView.setVisibility(View.VISIBLE);
            } else {
                if(!isContentFitsBeforeFooter(UserMessageFragment.this.getRecyclerView(), ScreenUtils.dp2Px(UserMessageFragment.this.getContext(), 532.0f)))
                    viewHolder.itemView.setVisibility(View.VISIBLE);
                viewHolder.hideLoadingView();
            }
        }

        @Override
        public int getBasicItemType(int position) {
            if(messages != null && messages.size() > position){
                // Type 1 is the separator and 2 a message; onCreateBasicItemViewHolder uses the
                // same codes.
                if(messages.get(position) == messageSeparator)
                    return 1;
                else
                    return 2;
            }else
                return super.getBasicItemType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType ) {
            RecyclerView.ViewHolder holder;
            // Any type other than 1 gets a message row.
            if(viewType == 1)
                holder = new SeparateViewHolder(parent);
            else
                holder = new ItemViewHolder(layoutInflater.inflate(R.layout.user_message_item, parent, false));
            return holder;
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder viewHolder, int position) {
            if(messages != null && messages.size() > position){
                // Separator holders keep their inflated layout, and only ItemViewHolder receives
                // data.
                if(viewHolder instanceof ItemViewHolder){
                    ((ItemViewHolder) viewHolder).bindMessage(messages.get(position));
                }
            }
        }

        @Override
        public int getBasicItemCount() {
            return messages != null ? messages.size() : 0;
        }

        @Override
        public long getBasicItemId(int position) {
            if(messages != null && messages.size() > position){
                return messages.get(position).id;
            }else{
                return super.getItemId(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            return createBottomLineHolder(parent, viewType);
        }

        @Override
        public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
            bindFooterLoading((TextLoadMoreViewHolder) holder, position);
        }
    }

    /**
     * The five view fields are filled by ButterKnife.bind through
     * UserMessageFragment$ItemViewHolder_ViewBinding.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ShapedImageView mUserIcon;

        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.detail)
        TextView mDetail;
        @BindView(R.id.original_comment)
        TextView mOriginalComment;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindMessage(UserMessage message){
            if(message != null){
                EBookUtils.displayAvatar(message.icon,mUserIcon);
                // createTime is multiplied by 1000 before formatting, treating it as seconds,
                // against the current time from the activity.
                mTime.setText(EBookUtils.changeTimeToStr(message.createTime * 1000L,EBookUtils.getCurrentTime(activity)));
                mName.setText(buildTitleSpan(message));
                // The detail line is hidden when content is empty or the type is 1 or 2.
                if(!TextUtils.isEmpty(message.content) && message.type != 1 && message.type != 2){
                    mDetail.setText(message.content);
                    mDetail.setVisibility(View.VISIBLE);
                }else
                    mDetail.setVisibility(View.GONE);
                if(TextUtils.isEmpty(message.originalContent)){
                    mOriginalComment.setVisibility(View.GONE);
                }else{
                    String name;
                    // The nickname is cut to 10 characters plus "...": a 12-character nickname
                    // keeps its first 10, then "..." and ": " are added before the original
                    // comment.
                    if(userNickName.length() > 10)
                        name = userNickName.substring(0,10) + "...";
                    else
                        name = userNickName;
                    name += ": ";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(name
                            + message.originalContent);
                    int nameLength = name.length();
                    // Colours the nickname with its ": " in 0xff6b869b and everything after it
                    // black.
                    ssb.setSpan(new ForegroundColorSpan(0xff6b869b), 0, nameLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(0xff000000), nameLength, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mOriginalComment.setText(ssb);
                    mOriginalComment.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    class SeparateViewHolder extends RecyclerView.ViewHolder{
        public SeparateViewHolder(ViewGroup parent) {
            super(layoutInflater.inflate(R.layout.user_message_separator, parent, false));
        }
    }

    /**
     * Builds the title as sender name, a space, then the title. A name over 7 characters keeps its
     * first 7 plus "..", so a 9-character name becomes a 9-character prefix; that prefix is
     * coloured 0xff6b869b and the rest black.
     */
    private SpannableString buildTitleSpan(UserMessage message) {
        StringBuffer stringBuffer=new StringBuffer();
        String userName = "";
        if(message.userName != null){
            if(message.userName.length() > 7)
                userName = message.userName.substring(0,7) + "..";
            else
                userName = message.userName;
        }
        stringBuffer.append(userName);
        // userName is never null at this point, so length is just its length; a null sender gives
        // 0 and the whole text is black.
        int length = userName != null ? userName.length() : 0;
        stringBuffer.append(" ");
        if(message.title != null)
            stringBuffer.append(message.title);
        SpannableString spanString = new SpannableString(stringBuffer);
        spanString.setSpan(new ForegroundColorSpan(0xff6b869b),
                0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.BLACK), length,
                stringBuffer.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The first time the fragment becomes visible, menuShown opens initLoader, and the loader
        // restarts if no data has arrived yet.
        if(menuVisible){
            menuShown = true;
            if(messages == null)
                restartLoader();
        }
    }

    @Override
    protected void initLoader() {
        // Keeps a fragment that was never shown from loading messages.
        if(menuShown)
            super.initLoader();
    }

    public boolean isContentFitsBeforeFooter(RecyclerView mRecyclerView, int footerViewHeight) {
        // Reports whether every row is laid out and the rows span no more than footerViewHeight
        // less the top and bottom padding. With a height of 1600, padding of 200 and rows from 0
        // to 1300, it returns true because 1300 <= 1400.
        if(mRecyclerView == null) return false;
        LinearLayoutManager mLayoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
        View lastChild;
        View firstChild;

        int childCount = mRecyclerView.getChildCount();

        // Despite its name, this sums the top and bottom padding.
        int bottomPadding =  mRecyclerView.getPaddingTop()+ mRecyclerView.getPaddingBottom();
        int contentHeight = footerViewHeight- bottomPadding;
        boolean result = false;

        // Returns false unless the child count is exactly one less than the adapter's item count.
        if(childCount != mRecyclerView.getAdapter().getItemCount() - 1){
            return false;
        }

        lastChild =  mLayoutManager.findViewByPosition(childCount - 1);
        firstChild = mLayoutManager.findViewByPosition(0);
        // Either end not being laid out counts as not fitting.
        if(firstChild == null || lastChild == null){
            return false;
        }

        int contentBottom = mLayoutManager.getDecoratedBottom(lastChild);
        int contentTop = mLayoutManager.getDecoratedTop(firstChild);
        if(contentBottom - contentTop <= contentHeight){
            result = true;
        }

        return result;
    }

    /**
     * Being a static nested class, the loader holds no reference to the fragment. Every page uses
     * the same URL, and the page position travels only in the offset and count parameters.
     */
    static class MessagesLoader extends PaginateAsyncHttpLoader<HttpResult<UserMessages.Value>, List<UserMessage>> {
        public MessagesLoader(Context context, AsyncHttpClient client, HttpMethod method, int pageSize) {
            super(context, client, method, pageSize);
        }

        @Override
        public String getPaginateUrl(int offset, int count) {
            return UserMessages.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params, int offset, int count) {
            params.put("offset", String.valueOf(offset));
            params.put("count", String.valueOf(count));
        }

        @Override
        public int getTotal(HttpResult<UserMessages.Value> result) {
            return parseTotal(result);
        }

        public int parseTotal(HttpResult<UserMessages.Value> result) {
            // -1 signals that no total could be read from the result.
            return result != null && result.value != null ? result.value.total : -1;
        }

        @Override
        public int getCount(HttpResult<UserMessages.Value> result) {
            return parseCount(result);
        }

        public int parseCount(HttpResult<UserMessages.Value> result){
            if(result != null && result.value != null && result.value.messages != null){
                return result.value.messages.size();
            }
            return 0;
        }

        @Override
        public List<UserMessage> mergeData(List<UserMessage> source, List<UserMessage> near) {
            return mergeMessages((List) source, (List) near);
        }

        public List<UserMessage> mergeMessages(List<UserMessage> source, List<UserMessage> near){
            // A null page on either side yields the other. Otherwise a new list holds source
            // followed by near, and neither input list is changed.
            if(near == null)
                return source;
            if(source == null)
                return near;
            else{
                List<UserMessage> list = new ArrayList<UserMessage>(source.size() + near.size());
                list.addAll(source);
                list.addAll(near);
                return list;
            }
        }

        @Override
        public List<UserMessage> convertResponseToTarget(HttpResult<UserMessages.Value> result) {
            return extractMessages(result);
        }

        public List<UserMessage> extractMessages(HttpResult<UserMessages.Value> result){
            // Returns null when the result or its value is missing; onDataLoaded treats that as a
            // failed load.
            return result != null && result.value != null ? result.value.messages : null;
        }
    }
}
