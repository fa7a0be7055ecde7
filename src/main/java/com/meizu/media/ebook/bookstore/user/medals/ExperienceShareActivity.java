/*
 * Shows a card with a user's reading and buying statistics and medals, and shares a snapshot of
 * that card as a PNG image to the app the user picks. startExperienceShareActivity puts an
 * ExperienceShareParam into the intent, and onCreate reads it back and fills the card through
 * fillShareInfo, while a MirrorView redraws the same card. The share button slides a
 * ShareViewGroup panel up, and back presses or taps on the root view slide it away again, with
 * shareVisible tracking which state the panel is in. Picking a target calls share, which writes
 * the cached snapshot to one fixed file and starts the chosen activity with request code 3. When
 * that code returns to onActivityResult, the drawing cache is released and the activity finishes.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.widget.MirrorView;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.utils.CircleCropTransformation;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.sharewidget.widget.ShareViewGroup;

import flyme.support.v7.app.ActionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class ExperienceShareActivity extends BaseActivity implements ShareViewGroup.OnShareClickListener {
	/**
	 * Intent extra key that startExperienceShareActivity writes and onCreate reads, so the two
	 * must keep using the same constant.
	 */
	public static final String PARAM_SHARE_INFO = "share_info";

	@BindView(R.id.share_view)
	ShareViewGroup mShareView;
	@BindView(R.id.share_content)
	View mShareContent;
	/**
	 * True while the share panel is shown; back presses and root taps read it to choose between
	 * hiding the panel and their normal behaviour.
	 */
	private boolean shareVisible;
	/**
	 * Snapshot of the share card, taken on the first share and reused by later shares, so content
	 * changed after that point is not captured.
	 */
	private Bitmap shareBitmap;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.experience_share_activity);
		MirrorView mirrorView = (MirrorView) findViewById(R.id.mirror_view);
		mirrorView.setSourceView(findViewById(R.id.share_content));
		// Pads the mirror down by the action bar height plus the status bar height.
		mirrorView.setPadding(0, EBookUtils.getActionBarHeight() + EBookUtils.getStatusHeight(this), 0, 0);
		// Must run before mShareView is used below, because binding is what assigns mShareView and
		// mShareContent and wires the share button.
		ButterKnife.bind(this, this);
		Serializable params = getIntent().getSerializableExtra(PARAM_SHARE_INFO);
		// A missing extra or one of any other type is only logged, and the card keeps its layout
		// defaults.
		if (params instanceof ExperienceShareParam) {
			fillShareInfo((ExperienceShareParam) params);
		} else {
			LogUtils.e("Invalid Parameter: " + params);
		}
		mShareView.setOnShareClickListener(this);
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		mShareView.setTargetIntent(shareIntent, false);

		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setDisplayHomeAsUpEnabled(true);
		supportActionBar.setTitle(R.string.share);
		findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps on the root view close an open panel and do nothing otherwise.
				if (shareVisible) {
					startInternal();
				}
			}
		});
	}

	@OnClick(R.id.share_button)
	void showShareViewGroup() {
		StatsUtils.onRewardShareClick();
		if (!shareVisible) {
			shareVisible = true;
		}
		// The slide-in animation runs on every tap, even when the panel is already showing.
		mShareView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_start_from_bottom));
		mShareView.setVisibility(View.VISIBLE);
	}

	/**
	 * Slides the panel out, removes it from layout with GONE and clears the flag, so the next back
	 * press leaves the screen.
	 */
	private void startInternal() {
		mShareView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_to_bottom));
		mShareView.setVisibility(View.GONE);
		shareVisible = false;
	}

	@Override
	public void onBackPressed() {
		if (shareVisible) {
			startInternal();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onShareClick(Intent intent, ResolveInfo resolveInfo, View v, int position, long id) {
		// A choice made while the activity is finishing is dropped, so no share is started from a
		// closing screen.
		if (isFinishing()) {
			return;
		}
		share(resolveInfo);
	}

	public void share(ResolveInfo resolveInfo) {
		if (shareBitmap == null) {
			// The card is snapshotted from its drawing cache; if that still yields null, for
			// example before the view is laid out, the share stops after logging.
			mShareContent.buildDrawingCache();
			shareBitmap = mShareContent.getDrawingCache();
		}
		if (shareBitmap == null) {
			LogUtils.e("Get Share Bitmap Failed!");
			return;
		}

		File emptyDir = new File(Constant.PicturePath + "/EBook/.imageEK/");
		// A plain file sitting at the folder path is removed first so mkdirs can create the folder
		// there.
		if (emptyDir.exists() && emptyDir.isFile()) {
			emptyDir.delete();
		}
		if (!emptyDir.exists()) {
			emptyDir.mkdirs();
		}
		// Every share writes to this single path, so each share overwrites the previous image.
		String imageFilePath = Constant.PicturePath + "/EBook/.imageEK/" + "imageEK.png";
		File imageFile = new File(imageFilePath);
		if (imageFile.exists() && imageFile.isDirectory()) {
			imageFile.delete();
		}

		FileOutputStream in = null;
		try {
			in = new FileOutputStream(imageFile);
			// PNG is lossless, so Bitmap.compress ignores the quality value 90 here.
			shareBitmap.compress(Bitmap.CompressFormat.PNG, 90, in);

		} catch (Exception e) {
			// If the write fails, nothing is sent; the finally block still closes the stream.
			LogUtils.e("", e);
			return;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					LogUtils.e("", e);
				}
			}
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));

		// The intent returned by the helper replaces the one built above, and the component and
		// request code are then set on that returned intent.
		intent = EBookUtils.formatFileProviderPicIntent(this, imageFile, intent);
		ActivityInfo activityInfo = resolveInfo.activityInfo;
		// An explicit component sends the image straight to the app chosen in the panel, with no
		// second chooser.
		intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
		StatsUtils.onRewardShare(activityInfo.packageName, activityInfo.name);
		// Request code 3 is the value onActivityResult checks before finishing.
		startActivityForResult(intent, 3);
	}

	private void fillShareInfo(ExperienceShareParam shareParam) {
		// totalReadTime is divided by 60 twice across this method, once here and once for hours;
		// for example, 7500 gives minRead 125 and "2" hours, while 3500 gives 58 minutes.
		int minRead = shareParam.totalReadTime / 60;
		// When every statistic is zero or below, including read times under 60, the stats sections
		// are swapped for no_share_content and neither the icon nor the medals are loaded.
		if (shareParam.readBookCount <= 0 && shareParam.totalComment <= 0 && shareParam.totalPraise <= 0 && minRead <= 0 && shareParam.totalBuyRate <= 0) {
			findViewById(R.id.title).setVisibility(View.GONE);
			findViewById(R.id.title_saperate_line).setVisibility(View.GONE);
			findViewById(R.id.content_info).setVisibility(View.GONE);
			findViewById(R.id.footer).setVisibility(View.GONE);
			findViewById(R.id.no_share_content).setVisibility(View.VISIBLE);
			return;
		}
		Glide.with(this)
				.load(shareParam.icon)
				.apply(new RequestOptions().apply(EBookUtils.sDefaultRequestOptions).transform(new CircleCropTransformation(Abase.getContext())).dontAnimate())
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// Returning false lets Glide continue its normal failure handling on the
						// ImageView.
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
												   DataSource dataSource, boolean isFirstResource) {
						return invalidateMirrorOnReady(resource, model, target, dataSource, isFirstResource);
					}

					public boolean invalidateMirrorOnReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
					                                       boolean isFirstResource) {
						// Schedules a redraw of the mirror 32 ms later so it repaints after the
						// icon appears; returning false still lets Glide set the drawable itself.
						findViewById(R.id.mirror_view).postInvalidateDelayed(32);
						return false;
					}
				}).into((ImageView) findViewById(R.id.user_icon));

		setTextViewText(R.id.user_name, shareParam.name);
		setTextViewText(R.id.read_book_count, getString(R.string.share_read_book, EBookUtils.getCountString(shareParam.readBookCount)));
		setTextViewText(R.id.read_book_comment, getString(R.string.share_book_comment, EBookUtils.getCountString(shareParam.totalComment)));
		setTextViewText(R.id.read_book_praise, getString(R.string.share_praise, EBookUtils.getCountString(shareParam.totalPraise)));
		String reading;
		if (minRead >= 60) {
			reading = String.format(getString(R.string.hour_of_reading), EBookUtils.getCountString(minRead / 60));
		} else {
			reading = String.format(getString(R.string.minute_of_reading), EBookUtils.getCountString(minRead));
		}
		setTextViewText(R.id.read_book_time, reading);
		// The buy rate is shown as a whole-number percentage, so 45 becomes "45%".
		setTextViewText(R.id.read_book_consumption, shareParam.totalBuyRate + "%");

		// Whether a medal block is shown depends only on a non-empty medal name, not on its level.
		boolean hasReadMedal = !TextUtils.isEmpty(shareParam.readMedalName);
		boolean hasBuyMedal = !TextUtils.isEmpty(shareParam.buyMedalName);

		// With no medal, the no-medal view is shown and both medal blocks stay in their layout
		// state.
		if (!hasReadMedal && !hasBuyMedal) {
			findViewById(R.id.share_experience_no_medal).setVisibility(View.VISIBLE);
			return;
		}
		if (hasReadMedal) {
			int medal = Medal.getReadingMedalDrawable(shareParam.readLevel);
			// A result of -1 means no drawable exists for that level, and the layout's icon is
			// kept.
			if (medal != -1) {
				((ImageView) findViewById(R.id.read_medal_icon)).setImageResource(medal);
			}
			setTextViewText(R.id.read_medal_title, getString(R.string.get_honor, shareParam.readMedalName));
			setTextViewText(R.id.read_medal_summary, getString(R.string.share_read_summary, shareParam.weeklyReadRate));
			findViewById(R.id.read_medal_info).setVisibility(View.VISIBLE);
		}

		if (hasBuyMedal) {
			int medal = Medal.getCollectingMedalDrawable(shareParam.buyLevel);
			if (medal != -1) {
				((ImageView) findViewById(R.id.buy_medal_icon)).setImageResource(medal);
			}
			setTextViewText(R.id.buy_medal_title, getString(R.string.get_honor, shareParam.buyMedalName));
			setTextViewText(R.id.buy_medal_summary, getString(R.string.share_purchase_summary, shareParam.weeklyBuyRate));
			findViewById(R.id.buy_medal_info).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The id must refer to a TextView, otherwise the cast throws.
	 */
	private final void setTextViewText(@IdRes int viewId, String text) {
		((TextView) findViewById(viewId)).setText(text);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result for the share request, including a cancel, releases the snapshot cache and
		// closes the screen.
		if (requestCode == 3) {
			mShareContent.destroyDrawingCache();
			finish();
		}
	}

	/**
	 * The three network-permission hooks are left empty, so this screen does nothing when the
	 * permission state changes.
	 */
	@Override
	protected void createWithNetworkPermission(Bundle savedInstanceState, boolean hasPermission) {

	}

	@Override
	protected void startWithNetworkPermission() {

	}

	@Override
	protected void stopWithNetworkPermission() {

	}

	/**
	 * Serializable so it can travel as an intent extra; fillShareInfo treats totalReadTime as
	 * seconds and totalBuyRate as a percentage.
	 */
	public static class ExperienceShareParam implements Serializable {
		public String icon;
		public String name;
		public int readBookCount;
		public int totalComment;
		public int totalPraise;
		public int totalReadTime;
		public int totalBuyRate;
		public int readLevel;
		public int buyLevel;
		public int weeklyReadRate;
		public int weeklyBuyRate;
		public String readMedalName;
		public String buyMedalName;
	}

	public static void startExperienceShareActivity(Context from, ExperienceShareParam shareParam) {
		Intent intent = new Intent(from, ExperienceShareActivity.class);
		intent.putExtra(ExperienceShareActivity.PARAM_SHARE_INFO, shareParam);
		from.startActivity(intent);
	}

	@Override
	public void onStart() {
		// The page-start statistic is recorded before super.onStart, and the page-stop one before
		// super.onStop.
		StatsUtils.onPageStart("ebook_page_experience_share");
		super.onStart();
	}

	@Override
	public void onStop() {
		StatsUtils.onPageStop("ebook_page_experience_share");
		super.onStop();
	}
}
