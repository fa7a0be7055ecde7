/*
 * Builds the ordered list of channel preference items. getUserPreferenceItems reads the JSON array
 * saved under "user_preference" and keeps its order and checked flags. When nothing is saved, it
 * falls back to getDefaultChannels, which orders the three channels from three saved ints. Both
 * paths turn channel ids into items through getUserPreferenceItem.
 */
package com.meizu.media.ebook.common.utils;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.data.UserPreference;
import com.meizu.media.ebook.common.base.data.UserPreferenceItem;
import com.meizu.media.ebook.common.base.enums.Channel;

import java.util.ArrayList;

public class UserPreferenceUtils {

    @NonNull
    public static ArrayList<UserPreferenceItem> getUserPreferenceItems(SharedPreferences sharedPreferences) {
        ArrayList<UserPreferenceItem> channels = new ArrayList<>();
        String channelPreMod = sharedPreferences.getString("user_preference", null);
        // A missing key and an empty string both take the default branch below.
        if (!TextUtils.isEmpty(channelPreMod)) {
            Gson gson = EBookUtils.getIdentityGson();
            // Parsed with the Gson from EBookUtils.getIdentityGson; the saved array order becomes
            // the list order.
            UserPreference[] userPreferences = gson.fromJson(channelPreMod, UserPreference[].class);
            for (UserPreference userPreference : userPreferences) {
                UserPreferenceItem item = UserPreferenceUtils.getUserPreferenceItem(userPreference.id);
                item.isChecked = userPreference.isChecked;
                channels.add(item);
            }
        } else {
            ArrayList<Channel> defaultChannels = UserPreferenceUtils.getDefaultChannels(sharedPreferences);
            for (Channel channel : defaultChannels) {
                channels.add(getUserPreferenceItem(channel.getId()));
            }
        }
        return channels;
    }

    /**
     * Missing keys default to 4, 2 and 1, which reaches the last branch with sex 1 and gives PUB,
     * BOYS, GIRLS. The first value picks the leading channel. For example, with
     * preferenceForFirstStart 1, readChoice 3 and sex 2 the list is BOYS, GIRLS, PUB; otherwise
     * that branch gives BOYS, PUB, GIRLS. Every result holds each of the three channels exactly
     * once.
     */
    public static ArrayList<Channel> getDefaultChannels(SharedPreferences sharedPreferences) {
        ArrayList<Channel> channels = new ArrayList<>();
        int preferenceForFirstStart = sharedPreferences.getInt("preference_for_first_start", 4);
        int readChoice = sharedPreferences.getInt("read_choice", 2);
        int sex = sharedPreferences.getInt("user_sex", 1);

        if (preferenceForFirstStart == 1) {
            channels.add(Channel.BOYS);
            if (readChoice == 3 && sex == 2) {
                channels.add(Channel.GIRLS);
                channels.add(Channel.PUB);
            } else {
                channels.add(Channel.PUB);
                channels.add(Channel.GIRLS);
            }
        } else if (preferenceForFirstStart == 2) {
            channels.add(Channel.GIRLS);
            // In this branch only readChoice matters: 3 puts BOYS before PUB.
            if (readChoice == 3) {
                channels.add(Channel.BOYS);
                channels.add(Channel.PUB);
            } else {
                channels.add(Channel.PUB);
                channels.add(Channel.BOYS);
            }
        } else {
            channels.add(Channel.PUB);
            if (sex == 1) {
                channels.add(Channel.BOYS);
                channels.add(Channel.GIRLS);
            } else {
                channels.add(Channel.GIRLS);
                channels.add(Channel.BOYS);
            }
        }
        return channels;
    }

    /**
     * Only ids 1, 2 and 4 produce an item, each built with strings fetched through the Abase
     * context; any other id returns null.
     */
    public static UserPreferenceItem getUserPreferenceItem(int position) {
        switch (position) {
            case 1:
                return new UserPreferenceItem(Abase.getContext().getString(R.string.user_choice_1),
                        Abase.getContext().getString(R.string.user_choice_1_summary), Channel.BOYS.getId());
            case 2:
                return new UserPreferenceItem(Abase.getContext().getString(R.string.user_choice_2),
                        Abase.getContext().getString(R.string.user_choice_2_summary), Channel.GIRLS.getId());
            case 4:
                return new UserPreferenceItem(Abase.getContext().getString(R.string.user_choice_4),
                        Abase.getContext().getString(R.string.user_choice_4_summary), Channel.PUB.getId());
            default:
                return null;
        }
    }
}
