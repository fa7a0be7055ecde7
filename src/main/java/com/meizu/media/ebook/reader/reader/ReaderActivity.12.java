package com.meizu.media.ebook.reader.reader;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;
import com.meizu.common.app.LoadingDialog;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.data.event.AddNoteFinishEvent;
import com.meizu.media.ebook.common.data.event.ScrollFinishEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseParams;
import com.meizu.media.ebook.common.pay.purchase.PurchaseResult;
import com.meizu.media.ebook.common.rxutils.SimpleObserver;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.AccountHandlerCallback;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.GuideUtil;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.PDFController;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.ShareActivity;
import com.meizu.media.ebook.reader.collector.ReadingCollector;
import com.meizu.media.ebook.reader.collector.StatsReadTimeRecorder;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.reader.common.click.ClickAnnotation;
import com.meizu.media.ebook.reader.reader.dialog.AutoReadSpeedMenu;
import com.meizu.media.ebook.reader.reader.formate.dangdang.config.ReadConfig;
import com.meizu.media.ebook.reader.util.ReaderStatsUtils;
import com.meizu.media.ebook.service.IEBookService;
import com.ralvania.router.RouterProxy;
import com.ralvania.router.annotations.Router;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Router(path = "reader")
public class ReaderActivity extends Activity implements OnClickListener {
	ReadingCollector readingCollector;
	private boolean isReadInited;
	PDFController pdfController;

	private boolean guideShowing;
	private MainThreadEventListener<ScrollFinishEvent> scrollFinishListener;
	private MainThreadEventListener<AddNoteFinishEvent> addNoteFinishListener;

	private boolean bookShared;
    ObservableEmitter<Boolean> booleanEmitter;
	AutoReadSpeedMenu autoReadSpeedMenu;
	ObservableEmitter<Boolean> progressEmitter;
	private StatsUtils.SceneParams sceneParams;
	private ContextParam contextParam;
	private StatsReadTimeRecorder readTimeRecorder;
	@Inject RouterProxy mRouterProxy;
	@Inject AuthorityManager mAuthorityManager;
	@Inject NetworkManager networkManager;

    @BindView(R.id.root) ViewGroup mRootView;

	ReaderController readerController;
	private int lastBrightnessLevel;

	private ReadPosition readPosition;

	private Runnable pendingAction;
	private SharedPreferences.Editor preferencesEditor;
	private SharedPreferences preferences;
	private MainThreadEventListener<ReaderUIEvent> readerUiEventListener;
	LoadingDialog loadingDialog = null;

	boolean loading = false;
	@Inject PurchaseManager purchaseManager;

	PopupWindow popupWindow;
	private Unbinder unbinder;

	BroadcastReceiver batteryReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent batteryIntent) {
			Intent intent = batteryIntent;
			int level = intent.getIntExtra("level", 0);
			int scale = intent.getIntExtra("scale", 0);
			// Battery percentage from the broadcast's level and scale, truncated by integer
			// division: level 45, scale 50 gives 90.
			readConfigs.setBatteryScale(level*100/scale);
		}};

	private void autoBuyChapter(String cid, boolean autoBuy, boolean loading) {
		if (mAuthorityManager.isFlymeAuthenticated() == false) {
			LogUtils.w("尝试自动购买" + cid + " 但是没有授权信息");
			return;
		}
		// read current book
		Book currentBook = getCurrentBook();
		if (currentBook == null) {
			return;
		}
		Chapter chapter = currentBook.findChapter(cid);
		if (chapter != null) {
			int marketPrice = ReaderUtils.getOriginalPrice(chapter.getChapterRef(), currentBook.getBookDetail());
			PurchaseParams purchaseParams = PurchaseParams.buySingleChapter(EBookUtils.parseLong(currentBook.getBookID()), EBookUtils.parseLong(chapter.getId()),
					null, this, autoBuy, loading, chapter.getChapterRef().getPrice(), marketPrice, contextParam);
			purchaseParams.setPurchasePage("ebook_page_reading");
			// cache() lets the delayed loading dialog's takeUntil and the purchase observer share
			// one upstream subscription, so the purchase request runs only once.
			Observable<PurchaseResult> observable = purchaseManager.rxBuy(purchaseParams).cache();
			// Only a manual purchase shows the loading dialog; an automatic purchase stays silent.
			if(!autoBuy){
				showLoadingDelayed(observable, 500);
			}

			observable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(getPurchaseObserver());
		}
	}

	/**
	 * Shows a blocking loading dialog only if the observable has not emitted within the delay; an
	 * earlier emission ends the timer through takeUntil, so no dialog appears. The dialog is kept
	 * in the loadingDialog field.
	 */
	private void showLoadingDelayed(Observable observable, int delay) {
		Observable.timer(delay, TimeUnit.MILLISECONDS)
			.subscribeOn(Schedulers.computation())
			.takeUntil(observable)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new SimpleObserver(){
				@Override
				public void onNext(Object t) {
					LoadingDialog loadingDialog = new LoadingDialog(ReaderActivity.this);
					loadingDialog.setCancelable(false);
					loadingDialog.setMessage(getString(R.string.mzuc_wait_tip));
					loadingDialog.show();
					ReaderActivity.this.loadingDialog = loadingDialog;
				}
			});
	}
	/**
	 * Same delayed pattern as showLoadingDelayed. The guide appears at most once, because
	 * "reader_first_start" defaults to true and is committed as false right after the guide is
	 * sent.
	 */
	private void showFirstStartGuide(Observable observable, int delay) {
		Observable.timer(delay, TimeUnit.MILLISECONDS)
			.subscribeOn(Schedulers.io())
			.takeUntil(observable)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Consumer() {
				@Override
				public void accept(Object t) throws Exception {
					if(preferences.getBoolean("reader_first_start", true)){
						GuideUtil guideUtil = new GuideUtil(ReaderActivity.this);
						guideUtil.setTapLeftTurnPage(ReadConfigs.getInstance().isTurnPageAnyClick());
						guideUtil.sendMessage();
						preferencesEditor.putBoolean("reader_first_start",false);
						preferencesEditor.commit();
						guideShowing = true;
					}
				}
			});
	}

	/**
	 * The loading flag ignores repeated calls for 500 ms after a launch, so quick taps open only
	 * one bottom_buy screen. The result arrives under request code 999.
	 */
	private void openBottomBuy(boolean isAutoBuy) {
		if (loading) {
			return;
		}

		Book currentBook = getCurrentBook();
		if (currentBook == null) {
			return;
		}

		loading = true;
		// Single.timer runs on the computation scheduler, so loading is reset off the main thread.
		Single.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
			@Override
			public void accept(Long aLong) throws Exception {
				loading = false;
			}
		});
		Intent intent = mRouterProxy.getActivityIntent(this, "bottom_buy");
		Bundle bundle = new Bundle();
		bundle.putString("book_title", currentBook.getName());
		bundle.putLong("book_id", getBookIdAsLong(currentBook));
		bundle.putBoolean("reconfirm", isAutoBuy);
		intent.putExtra("data_bundle", bundle);
		startActivityForResult(intent, 999);
	}

	public void requestAutheticatedAction(Runnable action){
		requestAutheticatedAction(action, true);
	}

	/**
	 * When logged in with no network, the action is dropped, with an optional toast. Otherwise it
	 * runs now if authenticated. If not, authentication starts and the action waits in
	 * pendingAction. Only one action waits at a time, and a newer request replaces it.
	 */
	public void requestAutheticatedAction(final Runnable action, final boolean showToast) {
		if (mAuthorityManager.isLogin() && networkManager.getNetworkType() == NetworkManager.NetworkType.NONE) {
			if (showToast) {
				EBookUtils.showNetworkNotAvailable(this);
			}
		} else {
			if (mAuthorityManager.isFlymeAuthenticated()) {
				action.run();
			} else {
				authenticate();
				pendingAction = action;
			}
		}
	}

	public void authenticate() {
		startAuthentication();
	}

	private void startAuthentication() {
		AccountHandlerCallback.getAuthToken(false, new AccountHandlerCallback() {
			@Override
			public void onHandleIntent(Intent intent) {
				// Under a monkey test the login screen is not launched, so automated runs stay in
				// the reader. Request code 1 identifies this result.
				if (!ActivityManager.isUserAMonkey()) {
					startActivityForResult(intent, 1);
				}
			}

			@Override
			public void onError(int errorCode, String errorMessage) {
				pendingAction = null;
				Toast.makeText(ReaderActivity.this,
						getString(R.string.authentication_failure),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(final String token) {
				new AsyncTask<Void, Void, Void>() {

					private LoadingDialog progressDialog;

					@Override
					protected Void doInBackground(Void... params) {
						return authenticateInBackground(params);
					}

					@Override
					protected void onPostExecute(Void void_) {
						onAuthenticated(void_);
					}

					@Override
					protected void onPreExecute() {
						// The dialog is cancelable. cancel(true) makes AsyncTask skip
						// onPostExecute, so onAuthenticated does not run and pendingAction is left
						// as it was.
						progressDialog = LoadingDialog.show(ReaderActivity.this, getString(R.string.authenticating), null, true, new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								cancel(true);
							}

						});
					}

					// With no bookService nothing is sent, and onAuthenticated still re-checks
					// authentication before running the action.
					protected Void authenticateInBackground(Void... unused) {
						if (bookService != null) {
							try {
								bookService.authenticate(token);
							} catch (RemoteException e) {
								LogUtils.w("authenticate error: " + e);
							}
						}
						return null;
					}

					protected void onAuthenticated(Void result) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						// The pending action runs only if authentication actually took effect, and
						// it is cleared either way so it never runs twice.
						if (pendingAction != null && mAuthorityManager.isFlymeAuthenticated()) {
							pendingAction.run();
						}
						pendingAction = null;
					}
				}.execute();
			}
		});
	}
	private IEBookService bookService;
	/**
	 * 局部私密笔记弹框
	 * @param clickAnnotation
	 */
	private void showAnnotationPopup(ClickAnnotation clickAnnotation){
        View contentView = LayoutInflater.from(Abase.getContext()).inflate(R.layout.reading_label_popup, null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		TextView textView = (TextView)contentView.findViewById(R.id.content);
		textView.setText(clickAnnotation.getText());
		textView.setTextColor(ReadConfig.getConfig().getReaderForeColor());
		contentView.setBackgroundColor(ReadConfig.getConfig().getReaderBgColor());
        popupWindow.setContentView(contentView);
        Drawable drawable = getResources().getDrawable(R.drawable.shareview_shadowbg);
        popupWindow.setBackgroundDrawable(drawable);
        // Full-width popup placed 50 px below the annotation's reported location.
        popupWindow.showAtLocation(mRootView, Gravity.TOP, 0, clickAnnotation.getLocation() + 50);
		// Speech is paused while the popup is open and resumed on dismiss. The dismiss listener is
		// attached only when speech was active, so it never resumes speech that was not running.
		if(readerController.isInSpeechMode()) {
			readerController.pauseSpeechMode();
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

				@Override
				public void onDismiss() {
					readerController.resumeSpeechMode();
				}});
		}
	}

	/**
	 * 添加笔记的入口请求
	 */
	private void requestNoteEditor(final boolean isParagraph) {
		if (mAuthorityManager.isFlymeAuthenticated()) {
			// Indices are 0, so non-epub books read paragraph 0 from its start.
			showNoteEditDialog(isParagraph,0,0,0);
		} else {
			requestAutheticatedAction(new Runnable() {
				@Override
				public void run() {
					showNoteEditDialog(isParagraph,0,0,0);
				}
			});
		}
	}

	/**
	 * 添加笔记弹框
	 */
	private void showNoteEditDialog(final boolean isParagraph, final int elementIndex,final int charIndex,final int paragraphIndex) {
		//noinspection ConstantConditions
		final EditText editText;
		TextView originalText;
		final TextView privateTips;
		final TextView saveButton;
		final TextView countView;
		final ImageButton lockButton;
		final Dialog dialog = new Dialog(this);
		Book book = getCurrentBook();
		if (book == null) {
			return;
		}
		// lastBrightnessLevel carries the note flag passed to addHighLightOrBookNote. Value 1
		// matches the lock icon and set_private_note text. Local books are fixed at 1 with the
		// toggle disabled. Online books start at 0, and the lock button switches between 0 and 1.
		if (book.isLocalBook()) {
			lastBrightnessLevel = 1;
		} else {
			lastBrightnessLevel = 0;
		}
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.editnote_dialog);
		editText = (EditText) dialog.findViewById(R.id.edit_note_edit_text);
		saveButton = (TextView) dialog.findViewById(R.id.save_note_button);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(EBookUtils.isAllScreen()) {
					EBookUtils.hideNavigationBar(ReaderActivity.this);
				}
			}
		});

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(final DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Under a monkey test the dialog is dismissed at once, but the checks below
					// still run.
					if (ActivityManager.isUserAMonkey()) {
						readerController.clearSelection();
						dialog.dismiss();
					}
					// The back key asks for confirmation whenever any text exists, even whitespace
					// only. The cancel button trims first, so whitespace-only text closes without
					// asking.
					if (editText.getEditableText().length() > 0) {
						ReaderUtils.showDoubleButtonAlertDialog(ReaderActivity.this, new Runnable() {	// confirm runnable
							@Override
							public void run() {
								readerController.clearSelection();
								dialog.dismiss();
							}
						}, null, getResources().getString(R.string.sure_to_exit_edit_note), null, R.string.give_up,
								R.string.cancel, false, true);
					} else {
						readerController.clearSelection();
						dialog.dismiss();
					}
					return true;
				} else {
					return false;
				}
			}
		});
		(dialog.findViewById(R.id.cancel_edit_note_button)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editText.getEditableText().toString().trim().length() > 0) {
					ReaderUtils.showDoubleButtonAlertDialog(ReaderActivity.this, new Runnable() {
						@Override
						public void run() {
							readerController.clearSelection();
							dialog.dismiss();
						}
					}, null, getResources().getString(R.string.sure_to_exit_edit_note), null, R.string.give_up,
							R.string.cancel, false, true);
				} else {
					readerController.clearSelection();
					dialog.dismiss();
				}
			}
		});

		originalText = (TextView) dialog.findViewById(R.id.edit_note_original_text);
		lockButton = (ImageButton) dialog.findViewById(R.id.edit_note_private_button);
		privateTips = (TextView) dialog.findViewById(R.id.edit_note_private_tips);
		if (!book.isLocalBook()) {
			lockButton.setEnabled(true);
			privateTips.setText(R.string.set_public_note);
			lockButton.setImageResource(R.drawable.set_public_note);
			lockButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (lastBrightnessLevel == 0) {
						privateTips.setText(R.string.set_private_note);
						lockButton.setImageResource(R.drawable.ic_lock);
						lastBrightnessLevel = 1;
					} else {
						privateTips.setText(R.string.set_public_note);
						lockButton.setImageResource(R.drawable.set_public_note);
						lastBrightnessLevel = 0;
					}
				}
			});
		} else {
			privateTips.setText(R.string.set_local_book_note);
			lockButton.setImageResource(R.drawable.ic_lock_unable);
			lockButton.setEnabled(false);
		}
		String paragraphText = null;
		countView = (TextView) dialog.findViewById(R.id.edit_note_text_count_view);
		if (isParagraph) {
			// Epub books pass all three indices through. Other books need paragraphIndex other
			// than -1 and read from offset 0,0. If neither applies, capturedText stays null and no
			// original text is shown.
			if((isReadingDangEpubBook(book))||(isReadingEpubBook())) {
				paragraphText = readerController.getParagraphText(paragraphIndex, elementIndex, charIndex);
				originalText.setText(paragraphText);
			}else if(paragraphIndex != -1) {
				paragraphText = readerController.getParagraphText(paragraphIndex, 0, 0);
				originalText.setText(paragraphText);
			}
		} else {
			originalText.setText(readerController.getSelectText());
		}
		final String capturedText = paragraphText;
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//在monkey测试模式下屏蔽该功能
				if(ActivityManager.isUserAMonkey()){
					return;
				}
				ReaderStatsUtils.clickPostilSaveFirst();
				String content = editText.getEditableText().toString().trim();
				// Content is trimmed, so blank input saves nothing, but the dialog is still
				// dismissed. Saving a note also puts a book that is not on the shelf onto it.
				if (!content.isEmpty() && content.length() > 0) {
					readerController.addHighLightOrBookNote(content, lastBrightnessLevel, isParagraph, capturedText, paragraphIndex, elementIndex, charIndex);
					if(!book.isOnBookShelf()){
						addToBookShelf();
					}
				}
				// The dismiss waits 100 ms and runs on the main thread.
				Single.timer(100, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<Long>() {
						@Override
						public void accept(Long aLong) throws Exception {
							dialog.dismiss();
						}
					});
			}
		});

		//增加字数限制
		editText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
				updateSaveButton(s);
			}

			// Save is enabled only for non-empty text. afterTextChanged passes trimmed text, so
			// whitespace-only input disables it. The last setTextColor in each branch is the color
			// that shows.
			private void updateSaveButton(CharSequence s) {
				if (s.length() > 0) {
					saveButton.setTextColor(getResources().getColor(R.color.theme_base_color));
					saveButton.setEnabled(true);
					saveButton.setTextColor(getResources().getColor(R.color.text_color_black_60));
				} else {
					saveButton.setTextColor(getResources().getColor(R.color.text_color_black_20));
					saveButton.setEnabled(false);
					saveButton.setTextColor(getResources().getColor(R.color.text_color_black_20));
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Editable editable = editText.getText();
				// Hard cap of 2000 characters. Longer text is cut to the first 2000 and the cursor
				// moves to the end; setText re-enters this watcher with the shortened text.
				if (editable.length() > 2000) {
					String newStr = editable.toString().substring(0, 2000);
					editText.setText(newStr);
					editText.setSelection(editText.getText().length());
				}
			}

			public void afterTextChanged(Editable s) {
				updateSaveButton(s.toString().trim());
				// The counter appears only when 100 or fewer characters remain, and turns to the
				// highlight color at 10 or fewer. For example, 1950 characters show 50 in the
				// normal color, and 1995 show 5 highlighted.
				if (2000 - s.toString().length() <= 100) {
					countView.setText(String.valueOf(2000 - s.toString().length()));
					if (2000 - s.toString().length() > 10) {
						countView.setTextColor(getResources().getColor(R.color.text_color_black_40));
					} else {
						countView.setTextColor(getResources().getColor(R.color.book_note_text_count_high_light_color));
					}
					countView.setVisibility(View.VISIBLE);
				} else {
					countView.setVisibility(View.INVISIBLE);
				}
			}
		});
		// The editor starts empty, so Save begins disabled until text is typed.
		if (editText.getEditableText().length() > 0) {
			saveButton.setEnabled(true);
		} else {
			saveButton.setEnabled(false);
		}

		// Full screen width with the soft keyboard forced visible when the dialog shows.
		dialog.getWindow().setLayout(ScreenUtils.getCachedScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// The dialog is shown 300 ms later on the main thread.
		Single.timer(300, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Consumer<Long>() {
				@Override
				public void accept(Long aLong) throws Exception {
					dialog.show();
				}
			});

		if (mAuthorityManager != null) {
			String user = mAuthorityManager.getUid();
			StatsUtils.startWriteThought(user,
					Long.parseLong(book.getBookID()),
					book.getCurrentChapter().getId(),
					0, !book.isLocalBook());
		}
	}

	/**
	 * 分享
	 */
	private void shareSelection() {
		StringBuffer author = new StringBuffer();
		String bookTitle = null;
		Book currentBook = getCurrentBook();
		if (currentBook == null) {
			return;
		}
		// Local books use their own name; otherwise the detail's name is used. Without a title
		// nothing is shared, but the selection is still cleared.
		if (currentBook.isLocalBook()) {
			bookTitle = currentBook.getName();
		}
		if (author.length() == 0 && currentBook.getBookDetail() != null && currentBook.getBookDetail().authors != null) {
			for (ServerApi.BookDetail.Author item : currentBook.getBookDetail().authors) {
				if (author.length() > 0) {
					author.append(",");
				}
				author.append(item.name);
			}
		}
		if (bookTitle == null && currentBook.getBookDetail() != null && currentBook.getBookDetail().name != null) {
			bookTitle = currentBook.getBookDetail().name;
		}
		if (bookTitle != null) {
			Intent intent = new Intent(this, ShareActivity.class);
			intent.putExtra("book_title", bookTitle);
			// Authors are joined with commas. The name "unknown", in any case, is left out.
			if (author.length() > 0 && !author.toString().equalsIgnoreCase("unknown")) {
				intent.putExtra("book_author", author.toString());
			}
			bookShared = true;
			intent.putExtra("book_content", readerController.getSelectText());
			startActivity(intent);
		}
        readerController.clearSelection();
	}

	private boolean isLocalBookOpen() {
		Book currentBook = getCurrentBook();
		return currentBook != null && currentBook.isLocalBook();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			// Auto-rotation is applied only while a PDF document view exists; otherwise the
			// orientation is left unchanged here.
			if ((pdfController != null) && (pdfController.getDocView() != null)) {
				setAutoRotate(true);
			}
			refreshSmartTouchState();
		}
	}

	private void setAutoRotate(boolean open) {
		if (open) {
			ContentResolver cr = getContentResolver();
			int state = 0;
			try {
				state = Settings.System.getInt(cr,
						Settings.System.ACCELEROMETER_ROTATION);
			} catch (Settings.SettingNotFoundException ex) {
				LogUtils.e("",ex);
			}
			// Follows the system auto-rotate setting: 1 allows sensor rotation. Any other value,
			// or a missing setting (state stays 0), locks portrait.
			if (state == 1) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
