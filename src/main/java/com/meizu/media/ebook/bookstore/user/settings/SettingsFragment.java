/*
 * Builds the reader and store settings screen from the settings XML and keeps each entry in step
 * with two SharedPreferences stores: the named state file read through statePreferences and the
 * package-named file reached lazily through getPreferences(). onViewCreated binds every entry, and
 * every click arrives in onPreferenceClick, which dispatches by key. List choices are applied from
 * change listeners instead. The three push-related switches go through handleSwitchChange, which
 * asks NotificationSwitchManager to change the remote switch and flips the stored value only on
 * success. updatePushPreferences recomputes the push section's enabled and checked states; it runs
 * on view creation, on every onResume and after the main push switch changes.
 */
package com.meizu.media.ebook.bookstore.user.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;

import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.common.app.LoadingDialog;
import com.meizu.common.preference.SwitchPreference;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.data.UserPreferenceItem;
import com.meizu.media.ebook.common.base.fragment.PreferenceFragment;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.enums.Animation;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;
import com.meizu.media.ebook.common.utils.CompaignProxy;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.UserPreferenceUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.app.AppCompatActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Registers itself as the click listener of every entry it binds, so each click on any of them
 * ends up in onPreferenceClick.
 */
public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
    private SwitchPreference remindPreference;
    private SwitchPreference volumeTurnPagePreference;
    private ListPreference anyClickPreference;
    private ListPreference flipAnimationPreference;
    private PreferenceScreen autoDeductPreference;
    private PreferenceScreen userChoicePreference;
    /**
     * The state file shared with the reader; most keys here are read with a default, so a missing
     * key means "on" for remind and push switches and "off" for hide_other_thought.
     */
    private SharedPreferences statePreferences;
    private AppCompatActivity activity;
    private ActionBar actionBar;
    private SwitchPreference rewardPushPreference;
    private SwitchPreference pushMainSwitchPreference;
    private PreferenceScreen serialUpdateNotificationPreference;
    private SwitchPreference praiseCommentRemindPreference;
    /**
     * Package-private so the generated injector can assign it; it is null until onCreate runs the
     * inject call.
     */
    @Inject
    NotificationSwitchManager mSwitchManager;
    @Inject
    NetworkManager mNetworkManager;
    @Inject
    AuthorityManager mAuthorityManager;
    /**
     * Captured in onCreate; getPackagePreferences falls back to the application context if this is
     * null.
     */
    private Context context;
    /**
     * Cached package-named preferences, created on the first getPreferences() call and reused
     * afterwards.
     */
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any preference binding, because updatePushPreferences and
        // handleSwitchChange dereference the injected managers.
        BookStoreInjectUtil.getComponent().inject(this);
        context = getContext();
        addPreferencesFromResource(R.xml.settings);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the list by the fake title height so the first entry starts below the overlaid
        // title bar instead of under it.
        int headerH = EBookUtils.getFakeTitleHeight(getActivity());
        View list = view.findViewById(android.R.id.list);
        list.setPadding(0, headerH, 0, 0);
        statePreferences = getActivity().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        remindPreference = (SwitchPreference) findPreference("remind_switchPreference");
        // Defaults to true, so a fresh install shows the reminder switch on.
        boolean isReminderSwitchChecked = statePreferences.getBoolean("remind_switchPreference", true);
        remindPreference.setChecked(isReminderSwitchChecked);
        remindPreference.setOnPreferenceClickListener(this);
        volumeTurnPagePreference = (SwitchPreference) findPreference("volume_turn_page");
        // Read from the package-named file, not statePreferences, defaulting to true.
        boolean isVolumeTurn = isVolumeTurnPage();
        volumeTurnPagePreference.setChecked(isVolumeTurn);
        volumeTurnPagePreference.setOnPreferenceClickListener(this);
        anyClickPreference = (ListPreference) findPreference("any_click");
        // The summary set here uses a default of false, but updateAnyClickSummary below recomputes
        // it from the same key with a default of true and also sets the list value, so that second
        // call decides what is shown.
        boolean isAnyClick = statePreferences.getBoolean("any_click", false);
        if (isAnyClick) {
            anyClickPreference.setSummary(Abase.getContext().getResources().getString(R.string.turn_to_next_page));
        } else {
            anyClickPreference.setSummary(Abase.getContext().getResources().getString(R.string.turn_to_previous_page));
        }
        anyClickPreference.setOnPreferenceClickListener(this);
        updateAnyClickSummary();
        anyClickPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // isAdded guards against applying a change after the fragment has left its
                // activity; returning true in all cases lets the ListPreference keep the new
                // value.
                if (newValue != null && isAdded()) {
                    applyAnyClickValue((String) newValue);
                }
                return true;
            }
        });
        flipAnimationPreference = (ListPreference) findPreference("flip_animation");
        updateFlipAnimationSummary();
        flipAnimationPreference.setOnPreferenceClickListener(this);
        flipAnimationPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (newValue != null && isAdded()) {
                    applyFlipAnimation((String) newValue);
                }
                return true;
            }
        });
        autoDeductPreference = (PreferenceScreen) findPreference("auto_deduct");
        autoDeductPreference.setOnPreferenceClickListener(this);
        userChoicePreference = (PreferenceScreen) findPreference("user_choice");
        userChoicePreference.setOnPreferenceClickListener(this);
        ((SwitchPreference) findPreference("hide_other_thought")).setChecked(statePreferences.getBoolean("hide_other_thought", false));
        findPreference("hide_other_thought").setOnPreferenceClickListener(this);
        // Runs last so the push section is bound after statePreferences has been assigned above.
        updatePushPreferences();
    }

    /**
     * Skips all work when the fragment is detached or not added, because findPreference and the
     * string lookups need an attached fragment.
     */
    private void updatePushPreferences() {
        if(isDetached() || !isAdded()) {
            return;
        }

        pushMainSwitchPreference = (SwitchPreference) findPreference("push_main_switch");
        boolean isPushMainSwitchCheck = false;
        // Migration step: when push_main_switch has never been written, it inherits accept_push
        // (default true) and stores it, so later reads use push_main_switch only.
        if (statePreferences.contains("push_main_switch")) {
            isPushMainSwitchCheck = statePreferences.getBoolean("push_main_switch", true);
        } else {
            isPushMainSwitchCheck = statePreferences.getBoolean("accept_push", true);
            statePreferences.edit().putBoolean("push_main_switch", isPushMainSwitchCheck).apply();
        }
        pushMainSwitchPreference.setChecked(isPushMainSwitchCheck);
        pushMainSwitchPreference.setOnPreferenceClickListener(this);
        // With the main switch on, the children depend on login. With it off, every child is
        // unchecked and disabled no matter what is stored.
        if(isPushMainSwitchCheck)
        {
            // Authenticated users get the stored child states, each defaulting to true, and the
            // switches are enabled.
            if (mAuthorityManager.isFlymeAuthenticated()) {//登陆过，可直接开启
                rewardPushPreference = (SwitchPreference) findPreference("reward_push");
                boolean rewardPushState = statePreferences.getBoolean("reward_push", true);
                rewardPushPreference.setChecked(rewardPushState);
                rewardPushPreference.setEnabled(true);
                rewardPushPreference.setOnPreferenceClickListener(this);

                praiseCommentRemindPreference = (SwitchPreference) findPreference("praise_comment_remind");
                boolean praiseCommentRemindState = statePreferences.getBoolean("praise_comment_remind", true);
                praiseCommentRemindPreference.setChecked(praiseCommentRemindState);
                praiseCommentRemindPreference.setEnabled(true);
                praiseCommentRemindPreference.setOnPreferenceClickListener(this);
            } else {//没有登陆过，则其他开关不可开启
                rewardPushPreference = (SwitchPreference) findPreference("reward_push");
                rewardPushPreference.setChecked(false);
                rewardPushPreference.setEnabled(false);
                // Without login, each child is shown unchecked and disabled, and its summary is
                // the login prompt followed by the switch's own title.
                rewardPushPreference.setSummary(Abase.getContext().getString(R.string.login_to_switch) + rewardPushPreference.getTitle());
                rewardPushPreference.setOnPreferenceClickListener(this);

                praiseCommentRemindPreference = (SwitchPreference) findPreference("praise_comment_remind");
                praiseCommentRemindPreference.setChecked(false);
                praiseCommentRemindPreference.setEnabled(false);
                praiseCommentRemindPreference.setSummary(Abase.getContext().getString(R.string.login_to_switch) + praiseCommentRemindPreference.getTitle());
                praiseCommentRemindPreference.setOnPreferenceClickListener(this);
            }

            // The summary reflects accept_serial_update_notification (default true); the entry
            // itself opens a separate screen instead of toggling.
            serialUpdateNotificationPreference = (PreferenceScreen) findPreference("serial_update_notification_setting");
            boolean serialUpdateNotificationState = statePreferences.getBoolean("accept_serial_update_notification", true);
            if (serialUpdateNotificationState) {
                serialUpdateNotificationPreference.setSummary(R.string.chapter_push_status_on);
            } else {
                serialUpdateNotificationPreference.setSummary(R.string.chapter_push_status_off);
            }
            serialUpdateNotificationPreference.setEnabled(true);
            serialUpdateNotificationPreference.setOnPreferenceClickListener(this);
        }
        else//主开关关闭
        {
            // The main switch is off, so the children are disabled and unchecked in the UI only;
            // their stored values in statePreferences are left untouched.
            rewardPushPreference = (SwitchPreference) findPreference("reward_push");
            rewardPushPreference.setChecked(false);
            rewardPushPreference.setEnabled(false);
            rewardPushPreference.setOnPreferenceClickListener(this);

            praiseCommentRemindPreference = (SwitchPreference) findPreference("praise_comment_remind");
            praiseCommentRemindPreference.setChecked(false);
            praiseCommentRemindPreference.setEnabled(false);
            praiseCommentRemindPreference.setOnPreferenceClickListener(this);

            serialUpdateNotificationPreference = (PreferenceScreen) findPreference("serial_update_notification_setting");
            serialUpdateNotificationPreference.setSummary(R.string.chapter_push_status_off);
            serialUpdateNotificationPreference.setEnabled(false);
            serialUpdateNotificationPreference.setOnPreferenceClickListener(this);
        }
    }

    /**
     * Builds a summary that joins the titles of checked preference items.
     */
    private void updateUserChoiceSummary() {
        List<UserPreferenceItem> list = UserPreferenceUtils.getUserPreferenceItems(statePreferences);
        // With a null list or one of at most one item, the method returns before touching the
        // summary.
        if (list == null || list.size() <= 1) return;
        StringBuilder sb = new StringBuilder();
        String lang = Abase.getContext().getResources().getConfiguration().locale.getCountry();
        String split = ",";
        // Chinese-locale countries use the ideographic comma as the separator. Example: items A
        // checked, B unchecked, C checked under a US locale give "A,C".
        if (lang.equals("CN") || lang.equals("TW") || lang.equals("HK")) {
            split = "、";
        }
        for (UserPreferenceItem item : list) {
            if (item.isChecked) {
                if (sb.length() > 0) {
                    sb.append(split);
                }
                sb.append(item.title);
            }
        }
        // If no item is checked, the builder is empty and the summary becomes an empty string.
        if (sb != null) {
            userChoicePreference.setSummary(sb.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserChoiceSummary();
        updatePushPreferences();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opens the same named file as onViewCreated; binding the action bar here needs the
        // activity, which is attached by now.
        statePreferences = getActivity().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        activity = (AppCompatActivity) getActivity();
        actionBar = activity.getSupportActionBar();
        actionBar.removeAllTabs();
        actionBar.setTitle(R.string.setting_fragment_name);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Nothing in this class assigns it, so the stats call in onPreferenceClick receives -1.
     */
    private int lastChoice = -1;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference.getKey().equals("remind_switchPreference")) {
            toggleRemindSwitch();
        } else if (preference.getKey().equals("flip_animation")) {
            // handled by the change listener
        } else if (preference.getKey().equals("volume_turn_page")) {
            toggleVolumeTurnPage();
        } else if (preference.getKey().equals("any_click")) {
            // handled by the change listener
        } else if (preference.getKey().equals("auto_deduct")) {
            openAutoDeductBookList();
        } else if (preference.getKey().equals("user_choice")) {
            if (getActivity() != null) {
                BaseActivity ba = (BaseActivity) getActivity();
                if (statePreferences != null) {
                    StatsUtils.clickUserPreference(1, statePreferences.getInt("read_choice", 0), lastChoice);
                }
                ba.startUserChoiceSettingActivity();
            }
        } else if (preference.getKey().equals("hide_other_thought")) {
            // Flips hide_other_thought in statePreferences, calling resetReadingSetting(true)
            // before the write.
            Abase.geteBookAppProxy().resetReadingSetting(true);
            if (statePreferences.getBoolean("hide_other_thought", false)) {
                statePreferences.edit().putBoolean("hide_other_thought", false).apply();
            } else {
                statePreferences.edit().putBoolean("hide_other_thought", true).apply();
            }

        } else if (preference.getKey().equals("push_main_switch")) {
            togglePushMainSwitch();
        } else if (preference.getKey().equals("serial_update_notification_setting")) {
            openUpdateNotificationSettings();
        } else if (preference.getKey().equals("praise_comment_remind")) {
            togglePraiseCommentRemind();
        } else if (preference.getKey().equals("reward_push")) {
            toggleRewardPush();
        }

        return true;
    }

    Dialog alertDialog;
    Dialog loadingDialog;

    private boolean checkNetworkAndWarn(String pref) {
        // Returns true when the fragment is not visible or when there is no network. In the
        // no-network case it replaces any open alert with one naming the switch pref.
        if(!isVisible()) return true;
        if (loadingDialog != null) loadingDialog.dismiss();
        NetworkManager.NetworkType type = mNetworkManager.getNetworkType();
        // Only the NONE network type shows the dialog; every other type falls through and returns
        // false.
        if (type == NetworkManager.NetworkType.NONE && type != NetworkManager.NetworkType.UNKNOWN) {
            if (alertDialog != null) alertDialog.dismiss();
            alertDialog = new AlertDialog.Builder(getContext()).setTitle(Abase.getContext().getString(R.string.switch_no_network, pref)).setPositiveButton(R.string.ok, null)
                    .create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            return true;
        }
        return false;
    }

    /**
     * Shows the generic "try later" alert, first dismissing any alert or loading dialog so only
     * one dialog is on screen.
     */
    private void showNetworkError() {
        if(!isVisible()) return;
        if (alertDialog != null) alertDialog.dismiss();
        if (loadingDialog != null) loadingDialog.dismiss();
        alertDialog = new AlertDialog.Builder(getContext()).setTitle(R.string.network_exception_and_try_later).setPositiveButton(R.string.ok, null)
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    //奖励通知开关
    private void toggleRewardPush() {
        // The three toggle methods differ only in the key they pass to handleSwitchChange.
        SwitchPreference pref = (SwitchPreference) findPreference("reward_push");
        handleSwitchChange(pref);
    }

    //点赞评论提醒开关（通知）
    private void togglePraiseCommentRemind() {
        SwitchPreference pref = (SwitchPreference) findPreference("praise_comment_remind");
        handleSwitchChange(pref);
    }

    //推送主开关
    private void togglePushMainSwitch() {
        SwitchPreference pref = (SwitchPreference) findPreference("push_main_switch");
        handleSwitchChange(pref);
    }

    //这里做一个狡猾的控制，如果两次点击开关时间离得很短，则无法再触发另一次开关change
    boolean loadingPending = false;

    /**
     * Clearing loadingPending lets the next switch click proceed and stops a still-queued loading
     * dialog from appearing.
     */
    private void dismissLoading() {
        if(!isVisible()) return;
        loadingPending = false;
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Sets loadingPending at once, so handleSwitchChange rejects further clicks, and shows the
     * dialog only if the request is still running after 500 ms.
     */
    private void showLoadingDelayed() {
        if(!isVisible()) return;
        loadingPending = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If dismissLoading ran during the 500 ms wait, loadingPending is false and no
                // dialog is shown. Once the dialog shows, the flag is cleared, so the click guard
                // covers only that first window.
                if (isVisible() && loadingPending) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    loadingDialog = LoadingDialog.show(getContext(), "",
                            Abase.getContext().getString(R.string.loading), false);
                    //如果diss了，就不显示了
                    loadingPending = false;
                }
            }
        }, 500);
    }

    /**
     * Keeps the stored value as the source of truth. The switch is reset to the stored state, and
     * it flips only when the manager reports success.
     */
    private void handleSwitchChange(SwitchPreference pref) {
        // The stored value defaults to true, matching the defaults used when the switches are
        // bound.
        final boolean isChecked = statePreferences.getBoolean(pref.getKey(), true);
        // Undoes the toggle the click already made on screen, so a failed or ignored request
        // leaves the switch at its stored value.
        pref.setChecked(isChecked);
        //有正在loading的，就不处理了
        if (loadingPending) return;
        // Starts the delayed loading dialog before the request, so a reply within 500 ms shows no
        // dialog at all.
        showLoadingDelayed();

        // The callback captures pref and isChecked. Example: stored true means the request turns
        // the switch off, and on success both the UI and the store become false.
        mSwitchManager.changeSwitch(pref, new NotificationSwitchManager.SwitchCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                // UI and store are flipped together, so a later click reads the new value as its
                // starting point.
                pref.setChecked(!isChecked);
                statePreferences.edit().putBoolean(pref.getKey(), !isChecked).apply();
                //推送主开关需要额外处理
                if (pref.getKey().equals("push_main_switch")) {
                    //更新推送总开关
                    CompaignProxy.setPushEnabled(!isChecked);
                    //统计
                    if (!isChecked) {
                        StatsUtils.clkPushNotifi(1);
                    } else {
                        StatsUtils.clkPushNotifi(0);
                    }
                    // Re-registers with the push service using the new state (0 in the call as
                    // written). Stats log 1 when push turns on and 0 when it turns off.
                    PushManager.switchPush(Abase.getContext(),
                            Constant.PUSH_APP_ID,
                            Constant.PUSH_APP_KEY, PushManager
                                    .getPushId(Abase.getContext()),
                            0, !isChecked);
                    // The children's enabled state depends on the main switch, so the section is
                    // rebuilt, but only while the fragment is visible.
                    if (isVisible()) updatePushPreferences();
                }
            }

            @Override
            public void onError(int err) {
                    // The loading state is cleared first, so the next click is accepted even after
                    // a failure.
                    dismissLoading();
                // Error -200 goes to the no-network check with the switch title; any other code
                // shows the generic error.
                if (err == -200) {
                    checkNetworkAndWarn(pref.getTitle().toString());
                } else {
                    showNetworkError();
                }
            }
        });
    }

    /**
     * Does nothing if the fragment has no activity; otherwise that activity must be a BaseActivity
     * or the cast throws.
     */
    private void openUpdateNotificationSettings() {
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.startUpdateNotificationSettingActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        StatsUtils.pageStartSetting();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopSetting();
    }

    /**
     * open auto deduct book list
     */
    private void openAutoDeductBookList() {
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.startAutoDeductBookListActivity();
        }
    }

    /**
     * Maps the stored animation id to a label: id 4 gives no_animation, id 2 gives slide, and any
     * other id keeps the no_animation default.
     */
    private void updateFlipAnimationSummary() {
        int resId = R.string.no_animation;
        Animation animation = getAnimationMode();
        switch (animation.id) {
            case 4:
                resId = R.string.no_animation;
                break;
            case 2:
                resId = R.string.slide;
                break;
        }
        flipAnimationPreference.setSummary(Abase.getContext().getResources().getString(resId));
        // The list value is set to the display string, which is why the apply methods compare
        // incoming values against getEntries() rather than entry values.
        flipAnimationPreference.setValue(Abase.getContext().getResources().getString(resId));
    }

    /**
     * Turns the chosen display string into its index among the entries and writes both stores, the
     * summary and a stats event.
     */
    private void applyAnyClickValue(String value) {
        int mode = 0;
        CharSequence[] entries = anyClickPreference.getEntries();
        if (entries == null) {
            return;
        }

        // A value matching no entry leaves mode at 0, and so does a null entries array returning
        // early; unmatched values take the index-0 branch.
        for (int i = 0; i < entries.length; i++) {
            if (value.equals(entries[i])) {
                mode = i;
                break;
            }
        }

        // Index 0 stores true in statePreferences and false in the package file; index 1 stores
        // the reverse. Indexes 2 and above take the same path as index 0.
        switch (mode) {
            case 0:
                statePreferences.edit().putBoolean("any_click", true).apply();
                saveAnyClick(false);
                anyClickPreference.setSummary(Abase.getContext().getResources().getString(R.string.turn_to_previous_page));
                StatsUtils.clickLeftToBefore(1);
                break;
            case 1:
                statePreferences.edit().putBoolean("any_click", false).apply();
                saveAnyClick(true);
                anyClickPreference.setSummary(Abase.getContext().getResources().getString(R.string.turn_to_next_page));
                StatsUtils.clickLeftToBefore(0);
                break;
            default:
                statePreferences.edit().putBoolean("any_click", true).apply();
                saveAnyClick(false);
                anyClickPreference.setSummary(Abase.getContext().getResources().getString(R.string.turn_to_previous_page));
                StatsUtils.clickLeftToBefore(1);
        }
    }

    private void toggleVolumeTurnPage() {
        // Flips the package-file value (default true) and logs the new state as "1" or "0".
        if (!isVolumeTurnPage()) {
            saveVolumeTurnPage(true);
            StatsUtils.setClickVoiceSwitch(String.valueOf(1));
        } else {
            saveVolumeTurnPage(false);
            StatsUtils.setClickVoiceSwitch(String.valueOf(0));
        }
    }

    private void toggleRemindSwitch() {
        // Reads with default true, so the first click on a never-written key stores false.
        boolean isReminderSwitchChecked = statePreferences.getBoolean("remind_switchPreference", true);
        if (!isReminderSwitchChecked) {
            statePreferences.edit().putBoolean("remind_switchPreference", true).apply();
        } else {
            statePreferences.edit().putBoolean("remind_switchPreference", false).apply();
        }
    }

    /**
     * Same entry-index matching as applyAnyClickValue: index 1 saves Animation.fast, and index 0,
     * any other index or no match saves Animation.slide.
     */
    private void applyFlipAnimation(String value) {
        int mode = 0;
        CharSequence[] entries = flipAnimationPreference.getEntries();
        if (entries == null) {
            return;
        }

        for (int i = 0; i < entries.length; i++) {
            if (value.equals(entries[i])) {
                mode = i;
                break;
            }
        }

        switch (mode) {
            case 0:
                saveAnimationMode(Animation.slide);
                StatsUtils.clickChangePageAnim(1);
                break;
            case 1:
                saveAnimationMode(Animation.fast);
                StatsUtils.clickChangePageAnim(0);
                break;
            default:
                saveAnimationMode(Animation.slide);
                StatsUtils.clickChangePageAnim(1);
                break;
        }
        // Re-derives the summary from the just-saved id, so the label follows the stored id rather
        // than the raw choice.
        updateFlipAnimationSummary();
    }

    private void saveAnimationMode(Animation mode) {
        // Every save helper calls resetReadingSetting(true) before writing its value to the
        // package file.
        Abase.geteBookAppProxy().resetReadingSetting(true);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(Constant.KEY_ANIMATION_MODE, mode.id);
        editor.apply();
    }

    private Animation getAnimationMode() {
        // When nothing has been saved, this defaults to id 2, which updateFlipAnimationSummary
        // labels as slide.
        int index = getPreferences().getInt(Constant.KEY_ANIMATION_MODE, 2);
        return Animation.fromId(index);
    }

    private void updateAnyClickSummary() {
        int resId = R.string.turn_to_previous_page;
        // Defaults to true here, unlike the false default read a few lines earlier in
        // onViewCreated.
        boolean isAnyClick = statePreferences.getBoolean("any_click", true);
        if (isAnyClick) {
            resId = R.string.turn_to_previous_page;
        } else {
            resId = R.string.turn_to_next_page;
        }
        anyClickPreference.setSummary(Abase.getContext().getResources().getString(resId));
        anyClickPreference.setValue(Abase.getContext().getResources().getString(resId));
    }

    /**
     * Writes to the package-named file under the same key that applyAnyClickValue also writes in
     * statePreferences.
     */
    private void saveAnyClick(boolean isAnyClick) {
        Abase.geteBookAppProxy().resetReadingSetting(true);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("any_click", isAnyClick);
        editor.apply();
    }

    /**
     * The package-named file is the only store for this key; onViewCreated and
     * toggleVolumeTurnPage both read it through this method.
     */
    private boolean isVolumeTurnPage() {
        return getPreferences().getBoolean("volume_turn_page", true);
    }

    private void saveVolumeTurnPage(boolean isVolumeTurn) {
        Abase.geteBookAppProxy().resetReadingSetting(true);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("volume_turn_page", isVolumeTurn);
        editor.apply();
    }

    /**
     * Lazily resolves the preferences once and caches them, so later calls skip the context
     * lookup.
     */
    private SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = getPackagePreferences(context);
        }
        return preferences;
    }

    /**
     * The file is named after the package and uses MODE_PRIVATE; a null context falls back to the
     * application-wide one from Abase.
     */
    private SharedPreferences getPackagePreferences(Context context) {
        if (context == null) {
            context = Abase.getContext();
        }
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
