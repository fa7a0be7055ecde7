/*
 * Base preference entry: an integer id plus a checked flag that starts true.
 */
package com.meizu.media.ebook.common.base.data;

public class UserPreference{

    public int id;
    public boolean isChecked = true;

    public UserPreference(){

    }
}
