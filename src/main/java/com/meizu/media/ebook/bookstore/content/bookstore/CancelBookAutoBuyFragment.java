/*
 * Shows one book's automatic-purchase details and lets the user cancel them. The book's id and
 * name come from the fragment arguments. Once the activity is created, a background task asks the
 * server how many chapters were bought automatically and writes that count into the view, showing
 * zero when the request yields no value. Pressing cancel posts a sticky cancel event and a reader
 * UI event, then leaves the screen through the activity's back handling.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.fragment.BaseFragment;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.data.event.AutoBuyBookCancelEvent;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.StatsUtils;

import de.greenrobot.event.EventBus;

import flyme.support.v7.app.ActionBar;

public class CancelBookAutoBuyFragment extends BaseFragment{

    @Override
    public void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTabEnabled(true);
        actionBar.setTitle(R.string.auto_buy_detail);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        return inflater.inflate(R.layout.cancel_auto_buy_book, container, false);
    }

    Button cancelButton;
    TextView bookNameView;
    TextView chaptersCountView;

    private long bookId;
    private String bookName;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelButton = (Button)view.findViewById(R.id.cancel);
        bookNameView = (TextView)view.findViewById(R.id.book_name);
        chaptersCountView = (TextView)view.findViewById(R.id.book_chapters_count);

        // Arguments must not be null and should carry book_id and book_name. A missing id reads as
        // 0, and a missing name makes the title show 《null》.
        bookId = getArguments().getLong("book_id");
        bookName = getArguments().getString("book_name");
        bookNameView.setText("《" + bookName + "》");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted sticky so that a subscriber which registers after this call still
                // receives the latest cancel event.
                EventBus.getDefault().postSticky(new AutoBuyBookCancelEvent(bookId, bookName));
                ReaderUIEvent.cancelBookAutoBuy(String.valueOf(bookId)).post();
                // Both events are posted before leaving, so the cancel is announced even though
                // this fragment is popped right after.
                getActivity().onBackPressed();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        StatsUtils.pageStartCancelAutoBuy();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopCancelAutoBuy();
    }

    HttpClientManager httpClientManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity must be a BaseActivity, or this cast throws ClassCastException.
        httpClientManager = ((BaseActivity)getActivity()).getHttpClientManager();
        // Runs every time the view is created, for example after returning from the back stack,
        // once the client that the task asks with is set.
        new GetAutoBuyOrdersCountTask().execute();
    }

    class GetAutoBuyOrdersCountTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            // Runs the request on the background thread and waits for its result. It uses the user
            // sync client and adds book_id to the default parameters.
            HttpResult<ServerApi.AutoBuyOrders.Value> result = new HttpRequestHelper<HttpResult<ServerApi.AutoBuyOrders.Value>>
                    (ServerApi.AutoBuyOrders.METHOD, true) {
                @Override
                public String getUrl() {
                    return ServerApi.AutoBuyOrders.getUrl();
                }

                @Override
                public void getParams(RequestParams params) {
                    super.getParams(params);
                    params.put("book_id", bookId);
                }

                @Override
                public AsyncHttpClient getAsyncHttpClient() {
                    return httpClientManager.getUserSyncClient();
                }

            }.doRequest();

            // A failed request or an empty response counts as zero, so the text still shows a
            // number.
            if (result != null && result.value != null) {
                return result.value.count;
            } else {
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer authResult){
            super.onPostExecute(authResult);
            // With a count of 3 the text reads 已自动购买3个章节, meaning three chapters were bought
            // automatically.
            chaptersCountView.setText("已自动购买" + authResult + "个章节");
        }
    }
}
