/*
 * Shows the medal page for the user given by the "user_id" and "user_name" arguments. loadData
 * fires two requests in parallel, one for medal info and one for medal history. Each answer
 * increments loadedCount and calls onDataLoaded, which renders only once both have answered and
 * both results are present. An error on either request shows the empty view instead. Tapping the
 * empty view, or reloadDataInNeed when either result is missing, runs loadData again.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.fragment.BaseFragment;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.widget.HistoricalMedalItem;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.api.HttpObserver;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MyMedalFragment extends BaseFragment {
	private View rootView;
	private View contentView;

	@Inject
	Medal.MedalService mMedalService;
	@Inject
	AuthorityManager mAuthorityManager;
	/**
	 * Defaults to -1 when the argument is missing, and is compared with the signed-in uid to
	 * choose between "my" and "you" wording.
	 */
	private long userId;
	private String userName;
	private int loadedCount;
	private Medal.Info medalInfo;
	private Medal.MedalHistory medalHistory;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Injection and argument reads must come before loadData, which needs mMedalService and
		// userId; getArguments must not be null here.
		BookStoreInjectUtil.getComponent().inject(this);
		userId = getArguments().getLong("user_id", -1);
		userName = getArguments().getString("user_name", null);
		super.onActivityCreated(savedInstanceState);
		loadData();
	}

	@Override
	public void setupActionBar(ActionBar actionBar) {
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Viewing your own medals replaces the passed name with the "my" string.
		if (userId == mAuthorityManager.getUidLong()) {
			userName = getString(R.string.my);
		}
		if (!TextUtils.isEmpty(userName)) {
			// Long names are cut to 20 characters plus "...", so a 25-character name becomes 23
			// characters; an empty name leaves the title unset.
			if (userName.length() > 20) {
				userName = userName.substring(0, 20) + "...";
			}
			actionBar.setTitle(getString(R.string.my_medal, userName));
		}
		super.setupActionBar(actionBar);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_medal_fragment_layout, container, false);
		mProgressContainer = rootView.findViewById(R.id.progress_container);
		contentView = rootView.findViewById(R.id.content);
		contentView.setPadding(0, EBookUtils.getActionBarHeight() + EBookUtils.getStatusHeight(getContext()), 0, 0);
		return rootView;
	}

	public void loadData() {
		// Each answer adds one to the counter. The two requests finish in any order, so a reload
		// must start again from zero.
		loadedCount = 0;
		String uid = String.valueOf(userId);
		String timestamp = String.valueOf(System.currentTimeMillis());
		// Only the info request is signed, with the timestamp and uid; the history request sends
		// only the uid.
		String sign = EBookUtils.signParams(timestamp, uid);
		// Both requests run on the io scheduler and deliver on the main thread, so loadedCount and
		// the result fields are only touched on the main thread.
		mMedalService.getInfo(uid, timestamp, sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver() {
			@Override
			public void onNext(Object value) {
				storeMedalInfo((HttpResult<Medal.Info>) value);
			}

			public void storeMedalInfo(HttpResult<Medal.Info> result) {
				// A null result or value still counts and leaves medalInfo as it was, so
				// onDataLoaded shows the empty view while it is null.
				if (result != null && result.value != null) {
					medalInfo = result.value;
				}
				loadedCount++;
				onDataLoaded();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// An error does not increment loadedCount, so this load never renders content; if
				// the fragment is still attached, the empty view is shown.
				if (!isAdded() || isDetached()) {
					return;
				}
				showEmptyView();
			}
		});
		mMedalService.getMedalHistory(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver() {
			@Override
			public void onNext(Object value) {
				storeMedalHistory((HttpResult<Medal.MedalHistory>) value);
			}

			// Same counting rule as storeMedalInfo, but for the history result.
			public void storeMedalHistory(HttpResult<Medal.MedalHistory> result) {
				if (result != null && result.value != null) {
					medalHistory = result.value;
				}
				loadedCount++;
				onDataLoaded();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				if (!isAdded() || isDetached()) {
					return;
				}
				showEmptyView();
			}
		});
		hideView(getEmptyView(), false);
		showProgress(true);
	}

	public void onDataLoaded() {
		// Answers that arrive after the views are destroyed or the fragment is detached are
		// ignored.
		if (rootView == null || !isAdded() || isDetached()) {
			return;
		}
		// both requests (info and history) must have answered
		if (loadedCount < 2) {
			return;
		}
		hideProgress(true);
		// Either result missing after both answers means the empty view; a result kept from an
		// earlier load still counts as present.
		if (medalHistory != null && medalInfo != null) {
			contentView.setVisibility(View.VISIBLE);
			int totalTalentMedalCount = 0;
			int totalBooksMedalCount = 0;
			// Type 0 history items add to the talent total and every other type adds to the
			// book-collecting total; for example, items (0,1,2), (0,3,1) and (1,2,4), read as
			// type, level, count, give totals 3 and 4.
			for (Medal.MedalHistoryItem medalItem : medalHistory.medals) {
				HistoricalMedalItem itemView = findMedalItemView(medalItem.type, medalItem.level);
				if (medalItem.type == 0) {
					totalTalentMedalCount += medalItem.count;
				} else {
					totalBooksMedalCount += medalItem.count;
				}
				itemView.setMedal(medalItem.name, medalItem.count);
				itemView.setVisibility(View.VISIBLE);
			}
			((TextView) rootView.findViewById(R.id.talent_total_medal_count)).setText(getString(R.string.medal_count, totalTalentMedalCount));
			((TextView) rootView.findViewById(R.id.book_collecting_total_medal_count)).setText(getString(R.string.medal_count, totalBooksMedalCount));
			// On your own page the summary says "you" instead of the user's name.
			boolean fromMy = userId == mAuthorityManager.getUidLong();
			// Type 0 rewards fill the talent block and every other type fills the book-collecting
			// block, so a later reward of the same type overwrites an earlier one.
			for (Medal.RewardItem rewardItem : medalInfo.medals) {
				if (rewardItem.type == 0) {
					View medalSummary = rootView.findViewById(R.id.talent_medal_info);
					((TextView) medalSummary.findViewById(R.id.medal_name)).setText(rewardItem.name);
					int medalIcon;
					// canGet 0 shows the not-acquired text with the level-0 icon; any other value
					// shows the icon for the reward's level.
					if (rewardItem.canGet == 0) {
						((TextView) medalSummary.findViewById(R.id.summary)).setText(
								String.format(getContext().getString(R.string.not_acquire_talent_medal_summary), rewardItem.rate));
						medalIcon = R.drawable.ic_medal_read_0;
					} else {
						((TextView) medalSummary.findViewById(R.id.summary)).setText(String.format(getContext().getString(R.string.talent_medal_summary),
								fromMy ? getString(R.string.you) : userName, rewardItem.rate));
						medalIcon = Medal.getReadingMedalDrawable(rewardItem.level);
					}
					((ImageView) medalSummary.findViewById(R.id.medal_icon)).setImageResource(medalIcon);
				} else {
					View medalSummary = rootView.findViewById(R.id.book_collecting_medal_info);
					((TextView) medalSummary.findViewById(R.id.medal_name)).setText(rewardItem.name);
					int medalIcon;
					if (rewardItem.canGet == 0) {
						((TextView) medalSummary.findViewById(R.id.summary)).setText(
								String.format(getContext().getString(R.string.not_acquire_book_collect_medal_summary), rewardItem.rate));
						medalIcon = R.drawable.ic_medal_buy_0;
					} else {
						((TextView) medalSummary.findViewById(R.id.summary)).setText(String.format(getContext().getString(R.string.book_collect_medal_summary),
								fromMy ? getString(R.string.you) : userName, rewardItem.rate));
						medalIcon = Medal.getCollectingMedalDrawable(rewardItem.level);
					}
					((ImageView) medalSummary.findViewById(R.id.medal_icon)).setImageResource(medalIcon);
				}
			}
		} else {
			showEmptyView();
		}
	}

	private HistoricalMedalItem findMedalItemView(int type, int level) {
		// Levels 1 to 3 map to the low, middle and high cells; any other level leaves -1, for
		// which findViewById returns null.
		int viewId = -1;
		if (type == 0) {
			switch (level) {
				case 1:
					viewId = R.id.talent_low_model;
					break;
				case 2:
					viewId = R.id.talent_middle_model;
					break;
				case 3:
					viewId = R.id.talent_high_model;
					break;
			}
		} else {
			switch (level) {
				case 1:
					viewId = R.id.book_collecting_low_model;
					break;
				case 2:
					viewId = R.id.book_collecting_middle_model;
					break;
				case 3:
					viewId = R.id.book_collecting_high_model;
					break;
			}
		}
		return (HistoricalMedalItem) rootView.findViewById(viewId);
	}

	@Override
	protected View getEmptyView() {
		// Null until onCreateView has run.
		return rootView == null ? null : rootView.findViewById(android.R.id.empty);
	}

	@Override
	protected void reloadDataInNeed() {
		// A reload only happens when one of the two results is still missing.
		if (medalInfo == null || medalHistory == null) {
			loadData();
		}
	}

	@Override
	public void onEmptyViewClick() {
		// A retry from the empty view restarts both requests and resets the answer count.
		loadData();
	}

	@Override
	public void onStart() {
		// The page-start statistic is recorded before super.onStart, and the page-stop one before
		// super.onStop.
		StatsUtils.onPageStart("ebook_page_my_medal");
		super.onStart();
	}

	@Override
	public void onStop() {
		StatsUtils.onPageStop("ebook_page_my_medal");
		super.onStop();
	}


}
