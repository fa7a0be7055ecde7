/*
 * Holds one user's stored access and refresh tokens, token type, user state and expiry time in the
 * user_authentication table.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserAuthentication extends BaseModel {

    public long id;

    public long uid;

    public String userState;

    public String accessToken;

    public String refreshToken;

    public String tokenType;

    public long expireTime;

    /**
     * Looks up a row by numeric uid, which is unique in the table. Returns null when no row
     * exists.
     */
    public static UserAuthentication load(long uid) {
         return SQLite.select()
                .from(UserAuthentication.class)
                .where(UserAuthentication_Table.uid.eq(uid))
                .querySingle();
    }
}
