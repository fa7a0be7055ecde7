/*
 * Keeps, per user and book, whether the whole book is purchased and which chapter ids are owned.
 * In the table these are held only as an encrypted JSON copy of the object in the content column.
 * The state is decoded lazily: the first getter or setter call on a record read from the table
 * finds the state unknown, decrypts content, and checks that it names the same book and user. save
 * re-encrypts the current state before writing the row.
 */
package com.meizu.media.ebook.common.data.databases;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meizu.media.ebook.common.utils.CipherUtils;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 某本书对应的章节购买记录
 */
public class BookOrderRecord extends BaseModel {
    public long id;
    public String uid;
    public String content;
    public long bookId;
    /**
     * UNKNOWN means content has not been decoded yet; the constructor with arguments sets a known
     * state, so such a record never decodes content.
     */
    private int purchaseState = PURCHASE_STATE_UNKNOWN;
    private List<Long> ownChapters = null;

    public BookOrderRecord(){

    }

    public BookOrderRecord(long bookId, String uid, boolean isPurchased, List<Long> purchasedChapterIds){
        this.bookId = bookId;
        this.uid = uid;
        if(isPurchased){
            purchaseState = PURCHASE_STATE_PURCHASED;
        }else{
            purchaseState = PURCHASE_STATE_UN_PURCHASED;
        }
        setOwnChapters(purchasedChapterIds);
    }

    public boolean isPurchased(){
        ensureLoaded();
        return purchaseState == PURCHASE_STATE_PURCHASED;
    }

    public List<Long> getOwnChapters(){
        ensureLoaded();
        if(ownChapters == null){
            ownChapters = new CopyOnWriteArrayList<>();
        }
        return ownChapters;
    }

    private void ensureLoaded(){
        if(purchaseState == PURCHASE_STATE_UNKNOWN){
            loadFromContent();
        }
    }

    public void setPurchased(boolean isPurchased){
        // Loads first so the stored chapter list is decoded; setting a known state before that
        // would stop content from ever being read.
        ensureLoaded();
        if(isPurchased){
            purchaseState = PURCHASE_STATE_PURCHASED;
        }else{
            purchaseState = PURCHASE_STATE_UN_PURCHASED;
        }
    }

    public void setOwnChapters(List<Long> purchasedChapterIds){
        // The list is copied, so later changes to the caller's list do not affect the record; a
        // null argument throws NullPointerException from the ArrayList copy.
        ownChapters = new ArrayList<>(purchasedChapterIds);
    }

    @Override
    public boolean save(){
        // Cleared before serialising so the new ciphertext does not contain the previous one. If
        // encryption fails, nothing is written and save returns false.
        content = null;
        if(encrypt()){
            return super.save();
        }
        return false;
    }

    public boolean encrypt(){
        try {
            content = CipherUtils.encrypt(EBookUtils.key, EBookUtils.getUnderscoreGson().toJson(this));
            return true;
        } catch (ConcurrentModificationException e){
            LogUtils.e("", e);
            return false;
        }
    }

    private void loadFromContent(){
        // With empty content the state stays UNKNOWN, so isPurchased returns false and each later
        // call tries to load again.
        if(!TextUtils.isEmpty(content)){
            String decryptedContent = CipherUtils.decrypt(EBookUtils.key, content);
            BookOrderRecord record = EBookUtils.getUnderscoreGson().fromJson(decryptedContent,
                    new TypeToken<BookOrderRecord>(){}.getType());
            //防止出现异常数据
            if(record == null || record.bookId != bookId || !TextUtils.equals(uid, record.uid)){
                // A null decode result, or one that names another book or user, counts as not
                // purchased and leaves ownChapters unchanged.
                purchaseState = PURCHASE_STATE_UN_PURCHASED;
            }else{
                this.purchaseState = record.purchaseState;
                // Uses the decoded record's getter, so a missing list comes back as an empty
                // CopyOnWriteArrayList.
                this.ownChapters = record.getOwnChapters();
            }
        }
    }

    private static final int PURCHASE_STATE_UNKNOWN = -1;
    private static final int PURCHASE_STATE_PURCHASED = 1;
    private static final int PURCHASE_STATE_UN_PURCHASED = 0;
}
