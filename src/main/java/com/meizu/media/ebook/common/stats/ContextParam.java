/*
 * Carries where the user came from, as an entry type, id and name, plus optional content, user,
 * search session and position data for stats. Each public constructor fills a different subset and
 * leaves the rest null or zero, and setters fill a few fields later. The object crosses components
 * as a Parcelable. Scene params travel separately: writeSceneParams puts them into an Intent
 * extra.
 */
package com.meizu.media.ebook.common.stats;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.media.ebook.common.utils.StatsUtils;

public class ContextParam implements Parcelable {
    public static final String ARGUMENT_CONTEXT_PARAM = "argument_context_param";

    /**
     * Must be non-null before writeToParcel, which calls toString on it.
     */
    private EntryType entryType;
    private String entryName;
    private long entryId;

    private int contentType;
    private long contentId;

    private String userId;
    private String searchUserId;

    private String sessionId;
    private String searchId;
    private int position;

    /**
     * Set after construction through setSceneParams, and forwarded by writeSceneParams.
     */
    private StatsUtils.SceneParams sceneParams;
    private StatsUtils.RecommendationParams recommendationParams;

    /**
     * Only this constructor and setEntryName set entryName.
     */
    public ContextParam(EntryType entryType, long entryId, String userId, String entryName) {
        this.entryType = entryType;
        this.entryId = entryId;
        this.userId = userId;
        this.entryName = entryName;
    }

    public ContextParam(EntryType entryType, long entryId, String userId) {
        this.entryType = entryType;
        this.entryId = entryId;
        this.userId = userId;
    }

    /**
     * Search variant: records the session, the search id and the position in the results, while
     * content type and id stay zero.
     */
    public ContextParam(EntryType entryType, long entryId, String userId, String sessionId, String searchId, int position) {
        this.entryType = entryType;
        this.entryId = entryId;
        this.userId = userId;
        this.sessionId = sessionId;
        this.searchId = searchId;
        this.position = position;
    }

    /**
     * Leaves entryName, userId and the session fields null, and contentType, contentId and
     * position at zero.
     */
    public ContextParam(EntryType entryType, long entryId) {
        this.entryType = entryType;
        this.entryId = entryId;
    }

    /**
     * Content variant: the entry plus a content type and id, with every user and search field
     * unset.
     */
    public ContextParam(EntryType entryType, long entryId, int contentType, long contentId) {
        this.entryType = entryType;
        this.entryId = entryId;
        this.contentType = contentType;
        this.contentId = contentId;
    }

    /**
     * Reads in the exact order writeToParcel writes. EntryType.valueOf throws
     * IllegalArgumentException when the string names no constant, so both sides must share the
     * same enum constants.
     */
    public ContextParam(Parcel in) {
        entryType = EntryType.valueOf(in.readString());
        entryId = in.readLong();
        entryName = in.readString();
        contentType = in.readInt();
        contentId = in.readLong();
        userId = in.readString();
        sessionId = in.readString();
        searchId = in.readString();
        position = in.readInt();
    }


    public void setSceneParams(StatsUtils.SceneParams params){
        sceneParams = params;
    }

    public StatsUtils.SceneParams getSceneParams(){
        return sceneParams;
    }

    /**
     * Copies the scene params into the Intent under the key "scene_params". Does nothing when the
     * param, its scene params or the Intent is null.
     */
    public static final void writeSceneParams(ContextParam contextParam, Intent intent){
        if(contextParam!=null && contextParam.getSceneParams()!=null && intent!=null){
            intent.putExtra("scene_params", contextParam.getSceneParams());
        }
    }

    public void setRecommendationParam(StatsUtils.RecommendationParams params){
        recommendationParams = params;
    }

    public StatsUtils.RecommendationParams getRecommendationParams(){
        return recommendationParams;
    }

    /**
     * A parcel carries these constant names through toString and valueOf, so renaming a constant
     * changes the written form.
     */
    public enum EntryType {
        COLUMN,//专栏
        AUTHOR,//作者
        CATEGORY,//分类
        CHART_GROUP,//排行榜组
        CHART,//排行榜
        SPECIALS,//特价
        FREES,//限免
        SEARCH,
        PURCHASED,//已购
        FAVORITE,//收藏
        BANNER,
        BOOKSHELF,
        BOOKSHELFSIGNIN,
        USERCENTER,
        HTML5,
        SPECIALS_DETAIL,
        FREES_DETAIL,
        BOOK_STORE,
        READING_LAST_PAGE,
        POST_HISTORY,
        BOOK_DETAIL_RECOMMEND,
        BOOKLIST_COLLECTED,//我收藏的书单
        BOOKLIST,//我的书单
        BOOK_DETAIL,//图书详情
        USER_READ_BOOK_LIST,//某某的阅读书单列表
        COMMENT_LIST,//书籍评论/书单评论列表
        OFFER_BOOKLIST,//邀请好友页面的书单
        SHOPPING_CART //购物车
    }

    public EntryType getEntryType() {
        return entryType;
    }

    public long getEntryId() {
        return entryId;
    }

    public int getContentType() {
        return contentType;
    }

    public long getContentId() {
        return contentId;
    }

    public String getUserID() {
        return userId;
    }

    /**
     * No constructor sets searchUserId; only setSearchUserID does.
     */
    public String getSearchUserID() {
        return searchUserId;
    }

    public void setSearchUserID(String searchUserID) {
        this.searchUserId = searchUserID;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSearchId() {
        return searchId;
    }


    public int getPosition() {
        return position;
    }

    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ContextParam{" +
                "mEntryType=" + entryType +
                ", mEntryId=" + entryId +
                ", mEntryName=" + entryName +
                ", mContentType=" + contentType +
                ", mContentId=" + contentId +
                ", mUserID=" + userId +
                ", mSessionId=" + sessionId +
                ", mSearchId=" + searchId +
                ", mPosition=" + position +
                '}';
    }

    /**
     * Writes nine fields in the order the Parcel constructor reads them. searchUserId, sceneParams
     * and recommendationParams are not written, so they come back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // EntryType does not override toString, so this writes the constant's name, which valueOf
        // turns back into the same constant.
        dest.writeString(entryType.toString());
        dest.writeLong(entryId);
        dest.writeString(entryName);
        dest.writeInt(contentType);
        dest.writeLong(contentId);
        dest.writeString(userId);
        dest.writeString(sessionId);
        dest.writeString(searchId);
        dest.writeInt(position);
    }

    public static final Creator<ContextParam> CREATOR = new Creator<ContextParam>() {
        @Override
        public ContextParam createFromParcel(Parcel in) {
            return new ContextParam(in);
        }

        @Override
        public ContextParam[] newArray(int size) {
            return new ContextParam[size];
        }
    };

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
