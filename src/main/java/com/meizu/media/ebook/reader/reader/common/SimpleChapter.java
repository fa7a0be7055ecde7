/*
 * Carries chapter metadata (name, id, whether it must be paid for, whether it is downloaded)
 * between Android components as a Parcelable. Only name, id and the two flags go through the
 * parcel; pageIndex comes back as 0.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleChapter implements Parcelable {
    public String name;// 章节名称
    public String id;// 章节（段）ID
    public boolean needPay = false; //是否需要付费才能看
    /**
     * Defaults to true for chapters built with the no-argument constructor.
     */
    public boolean downloaded = true;

    public int pageIndex;

    public SimpleChapter() {
    }

    @Override
    public String toString() {
        return "SimpleChapter{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", needPay=" + needPay +
                ", downloaded=" + downloaded +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        // Each boolean is written as one byte, 1 or 0.
        dest.writeByte(this.needPay ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(this.downloaded ? (byte) 0x01 : (byte) 0x00);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one side without the
     * other shifts every later field.
     */
    protected SimpleChapter(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.needPay = in.readByte() != 0;
        this.downloaded = in.readByte() != 0;
    }

    public static final Creator<SimpleChapter> CREATOR = new Creator<SimpleChapter>() {
        @Override
        public SimpleChapter createFromParcel(Parcel source) {
            return new SimpleChapter(source);
        }

        @Override
        public SimpleChapter[] newArray(int size) {
            return new SimpleChapter[size];
        }
    };
}
