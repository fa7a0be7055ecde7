/*
 * Stores a reading-preference array as JSON under user_preference in the state preferences. It
 * checks that UserPreferenceUtils reads all three items back in the saved order with their checked
 * flags. It also checks that EBookUtils.getSelectedChannels keeps only the checked channels, still
 * in that order.
 */
package com.meizu.media.ebook.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.data.UserPreference;
import com.meizu.media.ebook.common.base.data.UserPreferenceItem;
import com.meizu.media.ebook.common.base.enums.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The reading preference is kept in the state preferences and restored in its order. */
@RunWith(RobolectricTestRunner.class)
public class UserPreferenceUtilsTest {

    @Test
    public void savedChannelOrderAndChoicesAreRestored() {
        Abase.setContext(RuntimeEnvironment.getApplication());
        SharedPreferences sp = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        // as UserChoiceSettingFragment saves it: girls, publications (unchecked), boys
        UserPreference girls = new UserPreference(), pub = new UserPreference(), boys = new UserPreference();
        // Only pub is marked unchecked. Girls and boys keep the default flag, and the later GIRLS
        // and BOYS result depends on that default being checked.
        girls.id = 2;
        pub.id = 4;
        pub.isChecked = false;
        boys.id = 1;
        // The array goes through the same Gson the app exposes, in the order girls, pub, boys.
        sp.edit().putString("user_preference",
                EBookUtils.getIdentityGson().toJson(new UserPreference[]{girls, pub, boys})).commit();

        List<UserPreferenceItem> items = UserPreferenceUtils.getUserPreferenceItems(sp);
        // All three items come back, including the unchecked one. Only getSelectedChannels drops
        // the middle item, which leaves GIRLS then BOYS.
        assertEquals(3, items.size());
        assertEquals(Channel.GIRLS, items.get(0).getChannel());
        assertFalse(items.get(1).isChecked);
        // the store's channel tabs show the checked ones, in that order
        assertEquals(Arrays.asList(Channel.GIRLS, Channel.BOYS), EBookUtils.getSelectedChannels(RuntimeEnvironment.getApplication()));
    }
}
