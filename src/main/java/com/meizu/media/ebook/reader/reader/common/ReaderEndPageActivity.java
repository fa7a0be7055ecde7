/*
 * Shows the screen after a book's last page: a finished or to-be-continued message, a comment
 * button for finished online books, and three recommended books fetched from the server. onCreate
 * binds views, injects the ApiService and RouterProxy, and reads the book extras in handleIntent,
 * which also starts the recommendation request. It then colors the views from ReadConfigs. The
 * request result arrives on the main thread and fills the three covers, whose tags hold the Book
 * that onClick opens in the detail screen. The request's Disposable is kept so onDestroy can
 * cancel it.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.comment.CommentManager;
import com.meizu.media.ebook.R;
import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.widget.CoverView;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.ApiService;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.FontFactory;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import com.meizu.media.ebook.reader.R2;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.ralvania.router.RouterProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ReaderEndPageActivity extends Activity implements View.OnClickListener {

    /**
     * These book fields are overwritten by handleIntent from the launching intent's extras; the
     * initial values only hold until then.
     */
    String bookName;
    boolean bookFull = false;
    boolean bookOnline = true;
    long bookId = 0;
    long bookAuthorId = 0;

    @BindView(R2.id.root)
    View root;

    @BindView(R2.id.title)
    TextView title;

    @BindView(com.meizu.media.ebook.reader.R.id.cover3)
    CoverView book3Cover;

    @BindView(R2.id.tip)
    TextView tip;

    @BindView(R2.id.sub_title)
    TextView subTitle;

    @BindView(com.meizu.media.ebook.reader.R.id.write_comment)
    Button addComment;

    @BindView(com.meizu.media.ebook.reader.R.id.cover2)
    CoverView book2Cover;

    @BindView(com.meizu.media.ebook.reader.R.id.image)
    ImageView imageView;

    @BindView(com.meizu.media.ebook.reader.R.id.recommend_books)
    View recommends;

    @BindView(com.meizu.media.ebook.reader.R.id.pop_top_menu_back)
    ImageButton back;

    @BindView(com.meizu.media.ebook.reader.R.id.cover1)
    CoverView book1Cover;

    @BindView(com.meizu.media.ebook.reader.R.id.book_title1)
    TextView book1Title;

    @BindView(com.meizu.media.ebook.reader.R.id.book_title2)
    TextView book2Title;

    @BindView(com.meizu.media.ebook.reader.R.id.book_title3)
    TextView book3Title;

    @BindView(com.meizu.media.ebook.reader.R.id.divider)
    View divider;

    private Disposable disposable;

    @Inject
    ApiService service;

    @Inject
    RouterProxy mRouterProxy;

    ReadConfigs readConfigs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarUtils.disableDensityAdjust(this);
        EBookUtils.initCreatorSDK();
        EBookUtils.initCommentSDK();
        setImmersiveStyle();
        setContentView(com.meizu.media.ebook.reader.R.layout.reader_end_page_activity);
        ButterKnife.bind(this);
        // Injection has to run before handleIntent, because handleIntent starts
        // loadRecommendBooks, which calls service.
        ReaderInjectUtil.getComponent().inject(this);

        FontFactory fontFactory = FontFactory.getInstance(this);
        Typeface typeface = fontFactory.getFont("fang_zheng_song_san_jian_ti.ttf");
        // If the font cannot be loaded, tip and title keep their default typeface.
        if(typeface != null){
            tip.setTypeface(typeface);
            title.setTypeface(typeface);
        }

        handleIntent(getIntent().getExtras());
        // Assigned after handleIntent, which does not read readConfigs; initButtonStyle below does
        // read it, so it must stay after this line.
        readConfigs = ReadConfigs.getInstance();
        root.setBackgroundColor(readConfigs.getReaderBGColor());
        title.setTextColor(readConfigs.getContentTextColor());

        // The tip uses a fixed color resource picked by theme, not the content text color used for
        // the other text views.
        if(readConfigs.getCurrentTheme() == ThemeMode.Night){
            tip.setTextColor(getResources().getColor(com.meizu.media.ebook.reader.R.color.text_color_white_40));
        }else{
            tip.setTextColor(getResources().getColor(com.meizu.media.ebook.reader.R.color.text_color_black_40));
        }

        book1Title.setTextColor(readConfigs.getContentTextColor());
        book2Title.setTextColor(readConfigs.getContentTextColor());
        book3Title.setTextColor(readConfigs.getContentTextColor());
        subTitle.setTextColor(readConfigs.getContentTextColor());
        divider.setBackgroundColor(getResources().getColor(readConfigs.getHighLightColor()));

        initButtonStyle();

        // Offline books are reported with ID 0 instead of their real ID.
        StatsUtils.openBookLastPage(bookOnline ? bookId : 0);

    }

    @Override
    protected void onResume(){
        super.onResume();
        // The immersive flags and bar colors are applied again on every resume, not only at
        // creation.
        setImmersiveStyle();
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending request keeps its callback from updating views after the activity
        // is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void setImmersiveStyle() {
        // The current flags are ORed with the new ones, so visibility bits that are already set
        // are kept.
        int sysUiVis = getWindow().getDecorView().getSystemUiVisibility();

        getWindow().getDecorView().setBackgroundColor(Color.BLACK);

        getWindow().getDecorView().setSystemUiVisibility(sysUiVis
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        NavigationBarUtils.setForcedNavigationBarColor(getWindow(),true);
        NavigationBarUtils.setNavigationBarColor(getWindow(), Color.BLACK);
        NavigationBarUtils.setDarkIconColor(getWindow(),false);
    }

    private void initButtonStyle(){
        int highlightColor = getResources().getColor(readConfigs.getHighLightColor());
        // ColorStateList uses the first state set that matches, so the pressed entry must come
        // first; colors[0] pairs with pressed and colors[1] with the resting state.
        int[][] states = new int[][] {
                ReaderConstant.PRESSED_STATE_SET,
                ReaderConstant.NOT_PRESSED_OR_FOCUSED_STATE_SET,
        };

        // Get the colors for each state
        int[] colors = new int[2];
        colors[1] = highlightColor;
        // Pressed state: highlight color with saturation and value reduced to 80%
        float[] hsv = new float[3];
        Color.colorToHSV(highlightColor, hsv);
        // Scales saturation and value by 0.8 each, so a color with saturation 1.0 and value 1.0
        // becomes 0.8 and 0.8, a darker and duller shade for the pressed button.
        hsv[1] *= 0.8;
        hsv[2] *= 0.8;
        colors[0] = Color.HSVToColor(hsv);
        ColorStateList list = new ColorStateList(states,colors);

        // On API 21 and above the tint is set on the view directly; older versions go through
        // ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addComment.setBackgroundTintList(list);
        }
        else {
            // Use the support helper to set the background tint
            ViewCompat.setBackgroundTintList(addComment, list);
        }

        back.setImageResource(readConfigs.getBackDrawable());
        // Night theme draws the back icon white at 0.8 alpha; other themes draw it black with the
        // configured icon alpha.
        if(readConfigs.getCurrentTheme() == ThemeMode.Night){
            back.setAlpha(0.8f);
            back.setColorFilter(Color.WHITE);
        }else{
            back.setAlpha(readConfigs.getIconAlpha());
            back.setColorFilter(Color.BLACK);
        }
        addComment.setTextColor(highlightColor);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Expects a non-null bundle, since every field is read from it; a missing boolean extra reads
     * as false and a missing long extra reads as 0.
     */
    public void handleIntent(Bundle bundle){
        bookFull = bundle.getBoolean("READER_BOOK_FULL");
        bookId = bundle.getLong("READER_BOOK_ID");
        bookAuthorId = bundle.getLong("READER_BOOK_AUTHOR_ID");
        bookName = bundle.getString("READER_BOOK_NAME");
        bookOnline = bundle.getBoolean("READER_BOOK_ONLINE");
        // Three cases: finished and online shows the comment button and comment tip, finished and
        // offline hides the button and shows the end message, and unfinished hides the button and
        // shows the continued message with its own trophy image.
        if(bookFull){
            title.setText(com.meizu.media.ebook.reader.R.string.book_end_tip);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(com.meizu.media.ebook.reader.R.drawable.ic_trophy_default);

            if(bookOnline){
                addComment.setVisibility(View.VISIBLE);
                tip.setText(com.meizu.media.ebook.reader.R.string.add_book_comment_tips);
            }else{
                addComment.setVisibility(View.INVISIBLE);
                tip.setText(com.meizu.media.ebook.reader.R.string.book_end_message);
            }

        }else{
            tip.setText(com.meizu.media.ebook.reader.R.string.book_continued_message);
            title.setText(com.meizu.media.ebook.reader.R.string.to_bo_continued);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(com.meizu.media.ebook.reader.R.drawable.ic_trophy_un_end);
            addComment.setVisibility(View.INVISIBLE);

        }

        // The subtitle depends only on whether the book is online, not on whether it is finished.
        if(bookOnline){
            subTitle.setText(getResources().getText(com.meizu.media.ebook.reader.R.string.recommend_tip));
        }else{
            subTitle.setText(getResources().getText(com.meizu.media.ebook.reader.R.string.popular_books));
        }

        addComment.setOnClickListener(this);
        // The request starts here, after the views it may later fill have their text set.
        loadRecommendBooks();
    }

    private void loadRecommendBooks() {
        // The book and author IDs are sent as strings; the call runs on the io scheduler and its
        // result is delivered on the main thread, where the views are updated.
        service.getRecommendBook(String.valueOf(bookId),String.valueOf(bookAuthorId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSingleObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored so onDestroy can cancel the request while it is still pending.
                        ReaderEndPageActivity.this.disposable = d;
                    }

                    public void showRecommendBooks(HttpResult<ServerApi.RecommendBook.Value> result) {

                        // With a null result or fewer than three books the method returns without
                        // making the recommendation views visible.
                        if (result == null || result.value == null || result.value.books == null || result.value.books.size() < 3){
                            return;
                        }
                        recommends.setVisibility(View.VISIBLE);
                        subTitle.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                        final List<ServerApi.Book> books = result.value.books;
                        displayBooks(books,0);

                        // Cover click listeners are attached only after displayBooks has set each
                        // cover's tag, so a click normally finds a Book.
                        book1Cover.setOnClickListener(ReaderEndPageActivity.this);
                        book2Cover.setOnClickListener(ReaderEndPageActivity.this);
                        book3Cover.setOnClickListener(ReaderEndPageActivity.this);

                    }

                    @Override
                    public void onSuccess(Object result) {
                        showRecommendBooks((HttpResult<ServerApi.RecommendBook.Value>) result);
                    }
                });
    }

    /**
     * Picks three books starting at offset and wrapping with modulo; for example, with 5 books and
     * offset 4 it shows books 4, 0 and 1. An empty list would divide by zero, but the only call
     * here comes after a check for at least three books.
     */
    public void displayBooks(List<ServerApi.Book> books,int offset){
        int size = books.size();
        final ServerApi.Book book1 = books.get(offset % size);
        final ServerApi.Book book2 = books.get((offset + 1) % size);
        final ServerApi.Book book3 = books.get((offset + 2) % size);

        EBookUtils.displayImage(book1.image, book1Cover.getImageView());
        EBookUtils.displayImage(book2.image, book2Cover.getImageView());
        EBookUtils.displayImage(book3.image, book3Cover.getImageView());
        //添加角标
        EBookUtils.setWaterMark(book1,book1Cover.getImageView());
        EBookUtils.setWaterMark(book2,book2Cover.getImageView());
        EBookUtils.setWaterMark(book3,book3Cover.getImageView());

        book1Title.setText(book1.name);
        book2Title.setText(book2.name);
        book3Title.setText(book3.name);

        // onClick reads these tags back to learn which book was tapped.
        book1Cover.setTag(book1);
        book2Cover.setTag(book2);
        book3Cover.setTag(book3);

    }

    @Override
    public void onClick(View v) {

        // Views are matched by identity against the bound fields.
        if (v == addComment) {
            openCommentEditor();
        } else if (v == book1Cover || v == book2Cover || v == book3Cover) {
            ServerApi.Book book = (ServerApi.Book) v.getTag();
            // A cover without a Book tag is ignored.
            if (book == null) {
                return;
            }
            StatsUtils.clickLastPageBook(book.id);
            Intent intent = mRouterProxy.getActivityIntent(ReaderEndPageActivity.this, "book_detail");
            intent.setAction(RouterConstant.ACTION_BOOK_DETAIL);
            intent.putExtra("argument_book", book);
            intent.putExtra("NOT_CLEAR", false);
            intent.putExtra("argument_replace", true);
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing detail activity forward instead of
            // starting a new one, if one is already in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

        }
    }

    private void openCommentEditor(){
        String publishHint = getResources().getString(com.meizu.media.ebook.reader.R.string.write_book_comment);
        // Only bookId and the hint text come from this screen; every other argument is a fixed
        // value.
        CommentManager.getInstance().openPublishCommentActivity(this, 1, 0, String.valueOf(bookId), -1L, 1, publishHint);
    }
}
