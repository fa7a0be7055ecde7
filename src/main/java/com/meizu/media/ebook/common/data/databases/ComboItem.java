/*
 * Row model for bookcoin_combo, holding a price, a coin count, a bonus coin count and a name;
 * isSpecial and hasBonus derive flags from type and from the bonus count.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ComboItem extends BaseModel {
    public long id;

    public int price;

    public int bookCoinCount;

    public int bonusCoinCount;

    public String name;

    /**
     * Has no column in ComboItem_Table, so an item read from the database keeps 0 here and
     * isSpecial returns false.
     */
    public int type;

    public boolean isSpecial() {
        return type == 2;
    }

    public boolean hasBonus(){
    	return bonusCoinCount != 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder( " id:");
        builder.append( id )
                .append( " price:" )
                .append( price )
                .append(" book_coin_count:")
                .append(bookCoinCount)
                .append(" bonus_coin_count:")
                .append(bonusCoinCount)
                .append(" name:")
                .append(name);
        return builder.toString();
    }
}
