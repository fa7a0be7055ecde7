/*
 * Plain DBFlow model of one item a user has collected, holding its content id, name, two image
 * strings and info. It declares no queries of its own.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserCollection extends BaseModel {

    public static final int TYPE_BOOK = 0;
    public static final int TYPE_BOOKLIST = 1;

    public long id;

    public String uid;

    public int type;

    public long contentId;

    public String contentName;

    public String image;

    public String imageLocal;

    public String info;
}
