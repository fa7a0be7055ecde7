package com.meizu.media.ebook.bookstore.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A third-level category as the category detail screen receives it: built from
 * ServerApi.CategoryGroups.ThirdCategory, passed in the "third_category" extra / argument, or read
 * from the category/third answer (CategoryThird.categories). EBFilterView shows its name and
 * filters by its id.
 */
public class ThirdCategoryParam implements Parcelable {
    private int id;
    private String name;
    private String icon;
    private String image;
    private String backgroundColor;

    public ThirdCategoryParam(int id, String name, String icon, String image, String backgroundColor) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.image = image;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Must read in the order writeToParcel writes.
     */
    protected ThirdCategoryParam(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        image = in.readString();
        backgroundColor = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(image);
        dest.writeString(backgroundColor);
    }

    public static final Creator<ThirdCategoryParam> CREATOR = new Creator<ThirdCategoryParam>() {
        @Override
        public ThirdCategoryParam createFromParcel(Parcel in) {
            return new ThirdCategoryParam(in);
        }

        @Override
        public ThirdCategoryParam[] newArray(int size) {
            return new ThirdCategoryParam[size];
        }
    };
}
