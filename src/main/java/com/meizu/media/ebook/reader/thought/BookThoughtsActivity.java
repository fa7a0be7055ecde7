/*
 * Shows a paged list of book thoughts fetched over HTTP, and grows it in either direction when the
 * user over-scrolls past the top or bottom. onCreate wires the views, adapter and over-scroll
 * callbacks and then starts loader 0. Each over-scroll sets loadingNewer and restarts that loader,
 * and getLoaderArgument builds the request from the intent extras plus the first or last loaded
 * item. BookThoughtLoader sends those arguments, updates the static hasMore flags and returns the
 * page, which onLoadFinished prepends or appends to the shared thoughts list. Event-bus listeners
 * patch that list after praise, reply, delete and network events, and onDestroy stops them.
 */
package com.meizu.media.ebook.reader.thought;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.OverScrollLinearLayoutManager;
import com.meizu.media.ebook.common.data.event.DeleteCommentThoughtEvent;
import com.meizu.media.ebook.common.data.event.GotoBookThoughtOriginalEvent;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.data.event.PraiseChangeEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.api.Reply;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderInjectUtil;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BookThoughtsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<List<BookThought>>, BookThoughtView.EventListener{

	public final static String PARAM_SIZE = "size";
	public final static String PARAM_CHAPTER_ID = "chapter_id";
	public final static String PARAM_BOOK_ID = "book_id";
	public final static String PARAM_OPERATE_TYPE = "operate_type";
	public final static String PARAM_PARAGRAPH = "paragraph";
	@BindView(android.R.id.empty)
	EBEmptyView mEmptyView;

	@Inject
	CommentPraiseManager mPraiseManager;
	@Inject
	AuthorityManager mAuthorityManager;

	BookThoughtsAdapter adapter;

	@BindView(R.id.header)
	TextView mHeader;

	@BindView(R.id.list)
	RecyclerView mList;

	@BindView(R.id.root)
	ViewGroup mRoot;

	@BindView(R.id.progress_container)
	View mLoadingView;

	/**
	 * Null until the first non-empty page arrives; after that, pages are added to this same list,
	 * which is also the adapter's data.
	 */
	List<BookThought> thoughts;

	Handler handler;

	/**
	 * Starts true so over-scrolls are ignored until the first load finishes; onLoadFinished clears
	 * it 100 ms after each load.
	 */
	private boolean loading = true;
	private boolean loadingNewer = false;

	/**
	 * Static so the static BookThoughtLoader can write them from parseThoughts; because every
	 * instance shares them, onCreate resets both to true.
	 */
	private static boolean hasMoreOlder = true;
	private static boolean hasMoreNewer = true;

	private boolean noItems = false;

	private OverScrollLinearLayoutManager layoutManager;

	private NetworkManager.NetworkType networkType;

	/**
	 * Posted 500 ms after onCreate and cancelled in onLoadFinished, so the spinner appears only
	 * when the first load takes longer than that.
	 */
	Runnable showLoadingRunnable = new Runnable() {
		@Override
		public void run() {
			mLoadingView.setVisibility(View.VISIBLE);
		}
	};
	private Runnable refreshAdapterRunnable;

	private MainThreadEventListener<PraiseChangeEvent> praiseListener;

	private MainThreadEventListener<AddReplyEvent> replyListener;

	private MainThreadEventListener<DeleteCommentThoughtEvent> deleteListener;

	private MainThreadEventListener<GotoBookThoughtOriginalEvent> gotoOriginalListener;
	@Override
	protected void createWithNetworkPermission(Bundle savedInstanceState, boolean isStateSafe) {}

	@Override
	protected void startWithNetworkPermission() {}

	@Override
	protected void stopWithNetworkPermission() {}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_thoughts);
		EBookUtils.initCreatorSDK();
		EBookUtils.initCommentSDK();
		ButterKnife.bind(this);
		ReaderInjectUtil.getComponent().inject(this);
		((FrameLayout.LayoutParams)mRoot.getLayoutParams()).topMargin = EBookUtils.getFakeTitleHeight(this);

		adapter = new BookThoughtsAdapter(this);
		adapter.setHasStableIds(true);
		adapter.setListener(this);
		layoutManager = new OverScrollLinearLayoutManager(this);
		mList.setLayoutManager(layoutManager);
		mList.setAdapter(adapter);
		handler = new Handler();
		handler.postDelayed(showLoadingRunnable, 500);

		// The loader id is always 0, so restartLoader and the retry paths replace this load rather
		// than running a second one.
		getSupportLoaderManager().initLoader(0, getLoaderArgument(), this);
		hasMoreNewer = true;
		hasMoreOlder = true;
		mHeader.setVisibility(View.INVISIBLE);

		layoutManager.setEventListener(new OverScrollLinearLayoutManager.EventListener() {
			@Override
			public void scrollOverTop() {
				//load newer
				if (!loading && hasMoreNewer) {
					mHeader.setVisibility(View.GONE);
					loading = true;
					// The top spinner is shown on the next tick, and the request starts 300 ms
					// later; loading is already true, so repeated over-scrolls in between are
					// ignored.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							adapter.setShowLoading(true, true);
						}
					}, 1);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Must be set before restartLoader, because getLoaderArgument reads
							// it to choose operate_type and the anchor item.
							loadingNewer = true;
							restartLoader();
						}
					}, 300);
				}
			}

			@Override
			public void scrollOverBottom() {
				if (!loading && hasMoreOlder) {
					mHeader.setVisibility(View.GONE);
					loading = true;
					handler.post(new Runnable() {
						@Override
						public void run() {
							adapter.setShowLoading(false, true);
							mList.smoothScrollBy(0, 162);
						}
					});
					// Clears loadingNewer before the restart, so getLoaderArgument asks for older
					// items anchored on the last thought.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							loadingNewer = false;
							restartLoader();
						}
					}, 300);
				}
			}
		});

		mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// Position 0 hides the header; any other first visible position shows that
				// thought's chapter name, kept hidden while a load is running.
				int topItem = layoutManager.findFirstVisibleItemPosition();
				if(thoughts != null && topItem != 0) {
					BookThought topThought = thoughts.get(topItem);
					mHeader.setText(topThought.chapterName);
					if(!loading) {
						mHeader.setVisibility(View.VISIBLE);
					}
				} else {
					mHeader.setVisibility(View.GONE);
				}
			}
		});

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.thought);
		refreshAdapterRunnable = new Runnable() {
			@Override
			public void run() {
				if(adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		};
		// Finds the first thought whose id matches the event. Only an add event on an unpraised
		// item changes it, setting isPraise and adding one to praiseCount. Any id match still
		// schedules the shared refresh runnable 800 ms later, which onDestroy cancels.
		praiseListener = new MainThreadEventListener<PraiseChangeEvent>() {
			@Override
			public void onEventMainThread(PraiseChangeEvent praiseChangeEvent) {
				if(thoughts != null && praiseChangeEvent != null) {
						for (BookThought bookThought : thoughts) {
							if(bookThought != null && praiseChangeEvent != null && bookThought.id == praiseChangeEvent.mId) {
								if(bookThought.isPraise == 0 && praiseChangeEvent.mAdd == 1) {
									bookThought.isPraise = 1;
									bookThought.praiseCount++;
								}
								if(handler != null && refreshAdapterRunnable != null) {
									handler.postDelayed(refreshAdapterRunnable, 800);
								}
								return;
							}
						}
				}
			}
		};
		praiseListener.startListening();

		// Adds the new reply to the thought named by getParentId, creating the replies list if it
		// is null, and raises replyCount so the count stays in step with the list.
		replyListener = new MainThreadEventListener<AddReplyEvent>() {
			@Override
			public void onEventMainThread(AddReplyEvent addReplyEvent) {
				if(thoughts != null && addReplyEvent != null) {
					for (BookThought thought : thoughts) {
						if (thought.id == addReplyEvent.getParentId()) {
							if (thought.replies == null) {
								thought.replies = new ArrayList<>();
							}
							thought.replies.add(addReplyEvent.getReply());
							thought.replyCount++;
							adapter.notifyDataSetChanged();
							return;
						}
					}
				}
			}
		};
		replyListener.startListening();

		deleteListener = new MainThreadEventListener<DeleteCommentThoughtEvent>() {
			@Override
			public void onEventMainThread(DeleteCommentThoughtEvent event) {

				// Type 3 removes the thought whose id matches the event. The method returns right
				// after the remove, so the loop never iterates over the changed list. Emptying the
				// list switches to the empty view and clears its click listener, so tapping it
				// does not retry a load.
				if(event.getType() == 3) {
					if(thoughts == null) {
						return;
					}
					for(BookThought thought : thoughts) {
						if(thought.id == event.getId()) {
							thoughts.remove(thought);
							adapter.notifyDataSetChanged();
							if(thoughts.size() == 0) {
								mList.setVisibility(View.GONE);
								mEmptyView.setVisibility(View.VISIBLE);
								mEmptyView.showNormalStyle();
								mEmptyView.setTitle("暂无感想");
								mHeader.setVisibility(View.GONE);
								mEmptyView.setOnClickListener(null);
							}
							return;
						}
					}
				} else if(event.getType() == 4) {
					if(thoughts == null) {
						return;
					}
					boolean done = false;
					for(BookThought thought : thoughts) {
						if(thought.id == event.getRouterId() && thought.replies != null) {
							for(Reply reply : thought.replies) {
								if(reply.id == event.getId()) {
									thought.replies.remove(reply);
									thought.replyCount--;
									done = true;
									break;
								}
							}
						}
						if(done) {
							break;
						}
					}
					if(done) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		};
		deleteListener.startListening();

		// networkListener is a field initialised where it is declared, so it already exists here
		// even though it is declared further down.
		networkListener.startListening();

		gotoOriginalListener = new MainThreadEventListener<GotoBookThoughtOriginalEvent>() {
			@Override
			public void onEventMainThread(GotoBookThoughtOriginalEvent gotoBookThoughtOriginalEvent) {
				finish();
			}
		};
		gotoOriginalListener.startListening();

		initEmptyView();
	}

	/**
	 * restartLoader discards loader 0, and onCreateLoader builds a new one from fresh arguments,
	 * so loadingNewer and thoughts must already hold the state for the next request.
	 */
	private void restartLoader() {
		LogUtils.d("restartLoader");
		getSupportLoaderManager().restartLoader(0, getLoaderArgument(), this);
	}

	@Override
	public Loader<List<BookThought>> onCreateLoader(int id, Bundle args) {
		// The authentication state picks both the HTTP client and, through the flag passed to the
		// loader, the request URL.
		AsyncHttpClient client = mAuthorityManager.isFlymeAuthenticated()? getHttpClientManager().getUserAsyncClient() : getHttpClientManager().getDeviceAsyncClient();
		return new BookThoughtLoader(this, client, ThoughtApi.BookThoughts.METHOD, getLoaderArgument(), mAuthorityManager.isFlymeAuthenticated());
	}

	@Override
	public void onLoadFinished(Loader<List<BookThought>> loader, List<BookThought> data) {
		handler.removeCallbacks(showLoadingRunnable);
		mLoadingView.setVisibility(View.GONE);
		// Nothing loaded and nothing shown leads to the empty view. An empty list sets noItems, so
		// taps on the empty view do nothing, and stops paging both ways. A null result keeps the
		// network-error setup from initEmptyView.
		if((data == null || data.size() == 0) && (thoughts == null || thoughts.size() == 0)) {
			mEmptyView.setVisibility(View.VISIBLE);
			if(data != null && data.isEmpty()) {
				noItems = true;
				mEmptyView.showNormalStyle();
				mEmptyView.setTitle(getResources().getString(R.string.paragraph_thought_no_item));
				TextView textView = (TextView)mEmptyView.findViewById(R.id.empty_title);
				textView.setVisibility(View.VISIBLE);
				textView.setTextColor(getResources().getColor(R.color.text_color_black_50));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_14));
			} else {
				mEmptyView.showEBookStyle();
			}
			if(data != null && data.size() == 0) {
				hasMoreNewer = false;
				hasMoreOlder = false;
			}
		} else {
			if(data != null && data.size() > 0) {
				mList.setVisibility(View.VISIBLE);
				mEmptyView.setVisibility(View.GONE);
				// The first page is adopted as the thoughts list itself, so later addAll calls
				// change the list the adapter holds.
				if(thoughts == null) {
					thoughts = data;
					adapter.setData(thoughts);
					adapter.notifyDataSetChanged();
				}else{
					if(thoughts != null && data!=null) {
						// Newer pages go in at index 0. For example, 20 newer items give
						// notifyItemRangeInserted(0, 20), and the old items shift down by 20.
						if(loadingNewer) {
							adapter.setShowLoading(loadingNewer, false);
							thoughts.addAll(0, data);
							adapter.notifyItemRangeInserted(0, data.size());
						} else{
							adapter.setShowLoading(false, false);
							thoughts.addAll(data);
							// The range starts at the old size and counts the page. For example,
							// 20 existing items plus 20 loaded gives
							// notifyItemRangeInserted(20, 20).
							adapter.notifyItemRangeInserted(thoughts.size() - data.size(),data.size());
						}
					}
				}
			} else {
				// An empty page after items are already shown only hides the spinner;
				// parseThoughts has already updated the matching hasMore flag.
				adapter.setShowLoading(loadingNewer, false);
			}
		}

		// loading is cleared only after a 100 ms delay rather than at once.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loading = false;
			}
		}, 100);
	}

	@Override
	public void onLoaderReset(Loader<List<BookThought>> loader) {
	}

	protected void onNetworkChanged(NetworkManager.NetworkType networkType) {
		// Repeated events with the same type do nothing. A change to a connected type reloads from
		// the current arguments while no thoughts are shown.
		if(this.networkType != networkType) {
			this.networkType = networkType;
			if(this.networkType != NetworkManager.NetworkType.NONE && this.networkType != NetworkManager.NetworkType.UNKNOWN
					&& (thoughts == null || thoughts.isEmpty())) {
				getSupportLoaderManager().restartLoader(0, getLoaderArgument(), this);
				mLoadingView.setVisibility(View.VISIBLE);
				mEmptyView.setVisibility(View.GONE);
				mList.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(handler != null && refreshAdapterRunnable != null) {
			handler.removeCallbacks(refreshAdapterRunnable);
		}
		if(praiseListener != null) {
			praiseListener.stopListening();
			praiseListener = null;
		}

		replyListener.stopListening();
		replyListener = null;

		deleteListener.stopListening();
		deleteListener = null;

		gotoOriginalListener.stopListening();
		gotoOriginalListener = null;

		networkListener.stopListening();
		networkListener = null;
	}

	private MainThreadEventListener<NetworkEvent> networkListener = new MainThreadEventListener<NetworkEvent>() {
		@Override
		public void onEventMainThread(NetworkEvent networkEvent) {
			onNetworkChanged(networkEvent.getNetworkType());
		}
	};

	/**
	 * Starts from the intent extras, so book_id and any starting chapter or paragraph come from
	 * the caller. It then adds operate_type (0 for newer, 1 for older), a page size of 20 and an
	 * anchor: the first thought when loading newer, otherwise the last. For example, ids 40 down
	 * to 21 loading older give start_id 21 and operate_type 1. With no thoughts, start_id and
	 * paragraph are -1 and chapter_id is left as the extras set it.
	 */
	public Bundle getLoaderArgument() {
		Bundle args = getIntent().getExtras();
		if(args == null) {
			args = new Bundle();
		}
		args.putInt(BookThoughtsActivity.PARAM_OPERATE_TYPE, loadingNewer ? 0 : 1);
		args.putInt(BookThoughtsActivity.PARAM_SIZE, 20);
		args.putLong("start_id", thoughts != null && thoughts.size() > 0 ? ((loadingNewer? thoughts.get(0).id : thoughts.get(thoughts.size() - 1).id)) : -1);
		args.putLong(BookThoughtsActivity.PARAM_PARAGRAPH, thoughts != null && thoughts.size() > 0 ? ((loadingNewer? thoughts.get(0).endParagraph : thoughts.get(thoughts.size() - 1).endParagraph)) : -1);
		if(thoughts != null && thoughts.size() > 0) {
			args.putLong(BookThoughtsActivity.PARAM_CHAPTER_ID, loadingNewer ? thoughts.get(0).chapterId : thoughts.get(thoughts.size() - 1).chapterId);
		}
		return args;
	}

	@Override
	public void onScroll() {

	}

	/**
	 * Static, so it holds no reference to the activity; its arguments Bundle is fixed when
	 * onCreateLoader builds it.
	 */
	static class BookThoughtLoader extends AsyncHttpLoader<HttpResult<ThoughtApi.BookThoughts.Value>, List<BookThought>> {
		Bundle arguments;
		boolean flymeAuthenticated;
		public BookThoughtLoader(Context context, AsyncHttpClient asyncHttpClient, HttpMethod httpMethod, Bundle arguments, boolean flymeAuthenticated) {
			super(context, asyncHttpClient, httpMethod);
			this.arguments = arguments;
			this.flymeAuthenticated = flymeAuthenticated;
		}

		@Override
		public String getUrl() {
			return ThoughtApi.BookThoughts.getUrl(flymeAuthenticated);
		}

		/**
		 * operate_type 0 updates hasMoreNewer, and any other value updates hasMoreOlder. A null
		 * result or value returns null, which onLoadFinished treats as a failed load.
		 */
		public List<BookThought> parseThoughts(HttpResult<ThoughtApi.BookThoughts.Value> result) {
			if(result != null && result.value != null) {
				if(arguments.getInt(BookThoughtsActivity.PARAM_OPERATE_TYPE) == 0) {
					hasMoreNewer = result.value.hasMore;
				} else {
					hasMoreOlder = result.value.hasMore;
				}
			}
			return result != null && result.value != null ? result.value.thoughts : null;
		}

		@Override
		public void getParams(RequestParams params) {
			super.getParams(params);
			if (arguments != null) {
				params.put(BookThoughtsActivity.PARAM_BOOK_ID, arguments.getString(BookThoughtsActivity.PARAM_BOOK_ID));
				params.put(BookThoughtsActivity.PARAM_CHAPTER_ID, arguments.getLong(BookThoughtsActivity.PARAM_CHAPTER_ID));
				params.put(BookThoughtsActivity.PARAM_PARAGRAPH, arguments.getLong(BookThoughtsActivity.PARAM_PARAGRAPH));
				params.put("start_id", arguments.getLong("start_id"));
				params.put(BookThoughtsActivity.PARAM_SIZE, arguments.getInt(BookThoughtsActivity.PARAM_SIZE));
				params.put(BookThoughtsActivity.PARAM_OPERATE_TYPE, arguments.getInt(BookThoughtsActivity.PARAM_OPERATE_TYPE));
			}
		}

		@Override
		public List<BookThought> convertResponseToTarget(HttpResult<ThoughtApi.BookThoughts.Value> response) {
			return parseThoughts((HttpResult) response);
		}
	}

	@Override
	public void onBookThoughtContentLongClick(BookThought thought) {

	}

	@Override
	public void onReplyClick(Reply reply) {

	}

	@Override
	public void onReplyLongClick(Reply reply) {

	}

	@Override
	public void onDeleteClick() {

	}

	@Override
	public void onPraiseClick(long thoughtId, long bookId, int type, long param) {
		if(this != null && mPraiseManager != null) {
			mPraiseManager.praiseStatusChange(2, thoughtId, bookId, 1, param, this);
		}
	}

	@Override
	public void goToOriginalText() {

	}

	public int mzNightModeUseOf() {
		return 0;
	}

	/**
	 * Sets up the error state shown when a load returns null: with no network it shows a settings
	 * hint, otherwise a network-exception message. A click does nothing when noItems is set, opens
	 * system Settings when offline, and otherwise reloads with the spinner showing.
	 */
	protected void initEmptyView() {
		if (mEmptyView instanceof EBEmptyView) {
			mEmptyView.showEBookStyle();
			if (getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE) {
				mEmptyView.setInfoPic(getResources().getDrawable(R.drawable.no_network));
				mEmptyView.showLine(true, null);
				mEmptyView.setMessage(getString(R.string.click_to_set_net), null);
			} else {
				mEmptyView.setInfoPic(getResources().getDrawable(R.drawable.network_exception));
				mEmptyView.showLine(true, null);
				mEmptyView.setMessage(getString(R.string.network_exception), null);
			}
		}
		mEmptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(noItems) {
					return;
				}
				if (getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					getSupportLoaderManager().restartLoader(0, getLoaderArgument(), BookThoughtsActivity.this);
					mLoadingView.setVisibility(View.VISIBLE);
					mEmptyView.setVisibility(View.GONE);
					mList.setVisibility(View.GONE);
				}
			}
		});
	}
}
