/*
 * Fetches a user's currency exchange data and medal award data from two remote services, each
 * request running on the io scheduler with its result delivered on the Android main thread, and
 * pairs the two answers into a RewardInfo once both arrive. A separate medal fetch condenses the
 * first two medals into levels and stores them as JSON per uid in a private preferences file,
 * which getUserCachedMedalLevels reads back. The static helpers decide whether any reward is
 * claimable and drive two "new reward" badges. setRewardInfo stores week-scoped hashes of the data
 * and resets both read flags when those hashes change, and the clearNew methods set the flags
 * again.
 */
package com.meizu.media.ebook.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.serverapi.api.Exchange;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.serverapi.api.SimpleHttpObserver;
import com.meizu.media.ebook.common.utils.EBookUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RewardManager {
    /**
     * The three services are set by the members injector after construction, so they are still
     * null inside the constructor.
     */
    @Inject
    Medal.MedalService mMedalService;
    @Inject
    Exchange.ExchangeService mExchangeService;
    @Inject
    AuthorityManager mAuthorityManager;

    /**
     * Last values seen from either fetch in any loadInfos call. buildRewardInfo reads them, so
     * each call that completes first writes its own pair back here.
     */
    private Exchange.Info cachedExchangeInfo;
    private Medal.Info cachedMedalInfo;

    @Inject
    public RewardManager() {
    }

    /**
     * Same as the three-argument form with no medal-info callback, so the extra medal fetch still
     * runs and stores levels but reports to no one.
     */
    public void loadInfos(@Nullable String uid, @NonNull final LoadCallback<RewardInfo> callback) {
        loadInfos(uid, callback, null);
    }

    /**
     * Starts the exchange and award requests together and calls callback.onLoaded once, after the
     * second of the two succeeds. Both handlers run on the main thread, so the flag is never read
     * and set at the same moment. If either request fails, onLoaded is never called for this call,
     * and if both fail, onLoadError is called twice. cb receives the separate medal-info fetch,
     * which runs only for an authenticated user.
     */
    public void loadInfos(@Nullable String uid, @NonNull final LoadCallback<RewardInfo> callback, LoadCallback<Medal.Info> cb) {
        // Per call, so that this call waits for both of its own responses before building a result.
        final boolean[] received = {false};
        final RewardInfo pending = new RewardInfo();
        loadExchangeInfo(new LoadCallback<Exchange.Info>() {
            @Override
            public void onLoaded(Exchange.Info data) {
                cachedExchangeInfo = data;
                pending.exchangeInfo = data;
                // A set flag means the award answer came first. This call's award is copied back
                // into the shared cache, because another call may have overwritten it, and then
                // the result is built.
                if (received[0]) {
                    cachedMedalInfo = pending.medalInfo;
                    RewardInfo result = buildRewardInfo();
                    callback.onLoaded(result);
                } else {
                    received[0] = true;
                }
            }

            @Override
            public void onLoadError(int errorCode, Throwable e) {
                callback.onLoadError(errorCode, e);
            }
        });

        loadMedalAward(uid, new LoadCallback<Medal.Info>() {
            @Override
            public void onLoaded(Medal.Info data) {
                cachedMedalInfo = data;
                pending.medalInfo = data;
                // Mirror of the exchange handler: this call's exchange answer is restored before
                // building the result.
                if (received[0]) {
                    cachedExchangeInfo = pending.exchangeInfo;
                    RewardInfo result = buildRewardInfo();
                    callback.onLoaded(result);
                } else {
                    received[0] = true;
                }
            }

            @Override
            public void onLoadError(int errorCode, Throwable e) {
                callback.onLoadError(errorCode, e);
            }
        });

        loadMedalInfo(cb);
    }

    /**
     * Returns a new object each time, so callers never share one RewardInfo.
     */
    private RewardInfo buildRewardInfo() {
        RewardInfo result = new RewardInfo();
        result.exchangeInfo = cachedExchangeInfo;
        result.medalInfo = cachedMedalInfo;
        return result;

    }

    /**
     * Unlike the medal requests, this one sends no uid or signature.
     */
    public void loadExchangeInfo(@NonNull final LoadCallback<Exchange.Info> callback) {
        mExchangeService.getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleHttpObserver<Exchange.Info>() {
                    @Override
                    public void onSuccess(Exchange.Info data) {
                        callback.onLoaded(data);
                    }

                    @Override
                    public void onError(int errorCode, Throwable e) {
                        callback.onLoadError(errorCode, e);
                    }
                });
    }


    /**
     * Does nothing, and does not call cb, when the user is not authenticated. cb may be null.
     */
    public void loadMedalInfo(LoadCallback<Medal.Info> cb) {
        if (!mAuthorityManager.isFlymeAuthenticated()) {
            return;
        }
        final LoadCallback<Medal.Info> callback = cb;
        // The same preferences file holds the medal levels, the reward hashes and the read flags
        // used by the static helpers.
        final SharedPreferences sharedPreferences = Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);

        final String uid = mAuthorityManager.getUid();
        // The current time in milliseconds, as a string, is what gets signed and is sent alongside
        // the uid.
        final String time = "" + System.currentTimeMillis();
        String sign = EBookUtils.signUserParams(time);
        mMedalService.getInfo(uid, time, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleHttpObserver<Medal.Info>() {

                    @Override
                    public void onSuccess(Medal.Info data) {
                        // A level whose medal cannot be claimed yet counts as the level below it.
                        MedalLevels levels = new MedalLevels();
                        // Index 0 feeds readLevel and index 1 feeds buyLevel, and a missing medal
                        // leaves its level at 0. Example: level 3 with canGet 0 stores 2, level 3
                        // with canGet 1 stores 3, and level 0 stays 0.
                        if (data.medals.size() > 0) {
                            levels.readLevel = data.medals.get(0).level;
                            if (levels.readLevel > 0
                                    && data.medals.get(0).canGet == 0) {
                                levels.readLevel--;
                            }
                        }
                        if (data.medals.size() > 1) {
                            levels.buyLevel = data.medals.get(1).level;
                            if (levels.buyLevel > 0
                                    && data.medals.get(1).canGet == 0) {
                                levels.buyLevel--;
                            }
                        }

                        // The key uses the uid the request was made for, and getUserCachedMedalLevels
                        // rebuilds it the same way.
                        String key = "user_medals_" + uid;
                        String levelsJson = EBookUtils.getUnderscoreGson().toJson(levels);

                        sharedPreferences.edit()
                                .putString(key, levelsJson)
                                .apply();

                        // Levels are stored before cb runs, so cb can already read them back.
                        if (callback != null) {
                            callback.onLoaded(data);
                        }
                    }

                    // On failure nothing is stored and cb is not called, so previously stored
                    // levels remain.
                    @Override
                    public void onError(int errorCode, Throwable e) {

                    }
                });
    }

    /**
     * A null uid falls back to the current user's uid. Unlike loadMedalInfo, there is no
     * authentication check here.
     */
    public void loadMedalAward(@Nullable String uid, @NonNull final LoadCallback<Medal.Info> callback) {
        if (uid == null) {
            uid = mAuthorityManager.getUid();
        }
        String time = "" + System.currentTimeMillis();
        String sign = EBookUtils.signUserParams(time);

        mMedalService.userAward(uid, time, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleHttpObserver<Medal.Info>(){

                    @Override
                    public void onSuccess(Medal.Info data) {
                        callback.onLoaded(data);
                    }

                    @Override
                    public void onError(int errorCode, Throwable e) {
                        callback.onLoadError(errorCode, e);
                    }
                });
    }

    /**
     * Returns a MedalLevels with both levels at 0 when the user is not authenticated, when nothing
     * is stored for the uid, or when the stored text fails to parse.
     */
    public MedalLevels getUserCachedMedalLevels() {
        if (!mAuthorityManager.isFlymeAuthenticated()) {
            return new MedalLevels();
        }

        String uid = mAuthorityManager.getUid();
        SharedPreferences sharedPreferences = Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        String key = "user_medals_" + uid;
        String val = sharedPreferences.getString(key, "");
        if (!TextUtils.isEmpty(val)) {
            try {
                return EBookUtils.getUnderscoreGson().fromJson(val, MedalLevels.class);
            } catch (Exception e) {
                return new MedalLevels();
            }
        }
        return new MedalLevels();
    }

    /**
     * Returns false if either argument is null. Otherwise it returns true when the currency amount
     * is positive or, with one or two medals, when any of them is claimable. With zero or more
     * than two medals, only the currency amount counts: three claimable medals with currencyAmount
     * 0 give false.
     */
    public static boolean canGetReward(Medal.Info mi, Exchange.Info ei) {
        if (mi != null && ei != null) {
            if (mi.medals.size() == 2 ) {
                if (ei.currencyAmount > 0 || RewardManager.isRewardClaimable(mi.medals.get(0))
                        || RewardManager.isRewardClaimable(mi.medals.get(1))) {
                    return true;
                }
            } else if (mi.medals.size() == 1) {
                if (ei.currencyAmount > 0 || RewardManager.isRewardClaimable(mi.medals.get(0))) {
                    return true;
                }
            } else {
                if (ei.currencyAmount > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    // Compares week-scoped hashes of the reward data with the ones stored by setRewardInfo.
    public static boolean isNewRewardInfo(Medal.Info mi, Exchange.Info ei) {
        if (mi != null && ei != null) {
            Calendar cal = Calendar.getInstance();
            // The week comes from EBookUtils.getCurrentTime, with weeks starting on Monday. Each
            // new week therefore yields different hashes, and unchanged data counts as new again.
            cal.setTimeInMillis(EBookUtils.getCurrentTime(Abase.getContext()));
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            int currentWeek = cal.get(Calendar.WEEK_OF_YEAR);
            // Each hash combines the week with the object's own hashCode. When there are neither
            // one nor two medals, both medal hashes stay 0.
            int hashCodeExchange = Arrays.hashCode(new Object[]{Integer.valueOf(currentWeek), ei});
            int hashCodeMedalInfo1 = 0;
            int hashCodeMedalInfo2 = 0;
            if (mi.medals.size() == 1) {
                hashCodeMedalInfo1 = Arrays.hashCode(new Object[]{Integer.valueOf(currentWeek), mi.medals.get(0)});
            } else if (mi.medals.size() == 2) {
                hashCodeMedalInfo1 = Arrays.hashCode(new Object[]{Integer.valueOf(currentWeek), mi.medals.get(0)});
                hashCodeMedalInfo2 = Arrays.hashCode(new Object[]{Integer.valueOf(currentWeek), mi.medals.get(1)});
            }
            SharedPreferences sharedPreferences = Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
            // Keys never written read as 0, the same value used for absent medals.
            int preExchangeInfo = sharedPreferences.getInt("exchange_info", 0);
            int preMedalInfo1 = sharedPreferences.getInt("medal_info_1", 0);
            int preMedalInfo2 = sharedPreferences.getInt("medal_info_2", 0);
            return hashCodeExchange != preExchangeInfo || hashCodeMedalInfo1 != preMedalInfo1 || hashCodeMedalInfo2 != preMedalInfo2;
        }
        return false;
    }

    /**
     * Shows the user-center badge only when something is claimable and clearNewInUserCenter has
     * not run since setRewardInfo last reset the flag.
     */
    public static boolean displayUserCenter(Medal.Info mi, Exchange.Info ei) {
        return canGetReward(mi, ei) && !isUserCenterRewardRead();
    }

    /**
     * Same rule as displayUserCenter, using the experience read flag.
     */
    public static boolean displayExperience(Medal.Info mi, Exchange.Info ei) {
        return canGetReward(mi, ei) && !isExperienceRewardRead();
    }

    private static boolean isUserCenterRewardRead() {
        return Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE)
                .getBoolean("user_center_reward_read", false);
    }

    private static boolean isExperienceRewardRead() {
        return Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE)
                .getBoolean("user_experience_reward_read", false);
    }

    /**
     * Marks the user-center badge as read until setRewardInfo sees new data.
     */
    public static void clearNewInUserCenter() {
        Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("user_center_reward_read", true).apply();
    }

    public static void clearNewInExperience() {
        Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("user_experience_reward_read", true).apply();
    }

    /**
     * Claimable means canGet is 1 and isGet is 0. A null item is not claimable.
     */
    private static boolean isRewardClaimable(Medal.RewardItem rewardItem) {
        return rewardItem == null ? false : rewardItem.canGet == 1 && rewardItem.isGet == 0;
    }

    /**
     * Does nothing when either argument is null, since isNewRewardInfo then returns false. On new
     * data it reopens both badges and records the hashes, so a repeat call with the same data in
     * the same week changes nothing.
     */
    public static void setRewardInfo(Medal.Info mi, Exchange.Info ei) {
        SharedPreferences sharedPreferences = Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        if (isNewRewardInfo(mi, ei)) {
            sharedPreferences.edit()
                    .putBoolean("user_center_reward_read", false)
                    .putBoolean("user_experience_reward_read", false)
                    .apply();
            // Recomputes exactly the hashes of isNewRewardInfo; if the two computations differ,
            // every call will look new.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(EBookUtils.getCurrentTime(Abase.getContext()));
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            int currentWeek = cal.get(Calendar.WEEK_OF_YEAR);
            int hashCodeExchange = Arrays.hashCode(new Object[]{Integer.valueOf(currentWeek), ei});
            int hashCodeMedalInfo1 = 0;
            int hashCodeMedalInfo2 = 0;
            if (mi.medals.size() == 1) {
                hashCodeMedalInfo1 = Arrays.hashCode(new Object[]{Integer.valueOf(currentWeek), mi.medals.get(0)});
            } else if (mi.medals.size() == 2) {
                hashCodeMedalInfo1 = Arrays.hashCode(new Object[]{Integer.valueOf(currentWeek), mi.medals.get(0)});
                hashCodeMedalInfo2 = Arrays.hashCode(new Object[]{Integer.valueOf(currentWeek), mi.medals.get(1)});
            }
            // The claimable result is stored together with the hashes in a single apply.
            sharedPreferences.edit()
                    .putInt("exchange_info", hashCodeExchange)
                    .putInt("medal_info_1", hashCodeMedalInfo1)
                    .putInt("medal_info_2", hashCodeMedalInfo2)
                    .putBoolean("reward_can_get", canGetReward(mi, ei))
                    .apply();
        }
    }

    /**
     * Both levels default to 0, which is also what getUserCachedMedalLevels returns when it has
     * nothing usable.
     */
    public static class MedalLevels {
        public int readLevel;
        public int buyLevel;
    }

    public static class RewardInfo {
        public Exchange.Info exchangeInfo;
        public Medal.Info medalInfo;
    }

    /**
     * The loaders in this class call both methods on the main thread.
     */
    public interface LoadCallback<T> {

        void onLoaded(T data);

        void onLoadError(int errorCode, Throwable e);
    }
}
