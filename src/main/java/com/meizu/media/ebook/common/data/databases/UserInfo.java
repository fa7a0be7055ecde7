/*
 * Holds one user's account row from the `user_info` table, whose columns are mapped by
 * UserInfo_Table. load(uid) returns the single row whose uid matches, or null when none does.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserInfo extends BaseModel {
    public long id;

    public String uid;

    public long userId;

    // stored in the `userName` column
    public String flyme;

    public String nickname;

    public String icon;

    public double accountDeposit;

    public double accountHandselDeposit;

    public String email;

    public static UserInfo load(String uid) {
        return new Select().from(UserInfo.class).where(UserInfo_Table.uid.eq(uid)).querySingle();
    }
}
