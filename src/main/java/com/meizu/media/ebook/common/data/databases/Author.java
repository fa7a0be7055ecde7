/*
 * DBFlow model for one author row: local key, author id, name, image, icon and summary.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Author extends BaseModel {
    public long id;

    public long authorId;

    public String name;

    public String image;

    public String icon;

    public String summary;
}
