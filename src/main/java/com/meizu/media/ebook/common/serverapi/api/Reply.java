/*
 * Parcelable model of one reply, with public fields filled by the caller. writeToParcel sends it
 * between components, and CREATOR rebuilds it through the protected Parcel constructor. Two
 * replies are equal when their ids match, and hashCode uses only the id, so lists and sets treat a
 * reply's id as its identity.
 */
package com.meizu.media.ebook.common.serverapi.api;

import android.os.Parcel;
import android.os.Parcelable;

public class Reply implements Parcelable {
    public long id;//Reply ID
    public long userId;//回复用户ID
    public String icon;//用户头像
    public String userName;//用户名称
    public String userTitle;//用户头衔
    public int replyTime;//回复时间
    public String refUserName;//被回复者用户名
    public String refUserTitle;//被回复者头衔
    public String content;//回复内容
    public int isAuthor;//是否是作者

    public int readMedalLevel;
    public int buyMedalLevel;

    public Reply() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later value.
     */
    protected Reply(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        icon = in.readString();
        userName = in.readString();
        userTitle = in.readString();
        replyTime = in.readInt();
        refUserName = in.readString();
        refUserTitle = in.readString();
        content = in.readString();
        isAuthor = in.readInt();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Reply){
            return ((Reply)obj).id == id;
        }else{
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits. For id 0x100000002, id >>> 32 is 1, the XOR gives
        // 0x100000003, and the cast to int keeps 3.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeString(icon);
        dest.writeString(userName);
        dest.writeString(userTitle);
        dest.writeInt(replyTime);
        dest.writeString(refUserName);
        dest.writeString(refUserTitle);
        dest.writeString(content);
        dest.writeInt(isAuthor);
    }

    public static final Creator<Reply> CREATOR = new Creator<Reply>() {
        @Override
        public Reply createFromParcel(Parcel in) {
            return new Reply(in);
        }

        @Override
        public Reply[] newArray(int size) {
            return new Reply[size];
        }
    };
}
