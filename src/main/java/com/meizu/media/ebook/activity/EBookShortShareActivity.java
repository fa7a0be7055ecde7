/*
 * Shows a share picker over a transparent, dimmed window and is launched through one of two static
 * share methods: one for a book with a scaled thumbnail, one for an image file. Book mode puts
 * CUSTOM_SHARE_CLICK true on the intent and image mode puts it false. onShareClick uses the book
 * and thumbnail read in onCreate. For a target in the com.tencent.mm package it sends a webpage
 * message through the WX open SDK; for any other target it starts a plain-text send to the chosen
 * activity. The lazily created API handle is released in onDestroy.
 */
package com.meizu.media.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatusbarColorUtils;
import com.meizu.sharewidget.activity.ShareViewGroupActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class EBookShortShareActivity extends ShareViewGroupActivity{
    public static final String TAG = "EBookShortShareActivity";

    /**
     * Values stored under BUNDLE_KEY_MODE. onCreate treats every value other than SHARE_MODE_BOOK
     * as image mode, including a missing extra.
     */
    public static final int SHARE_MODE_IMAGE = 0;
    public static final int SHARE_MODE_BOOK = 1;

    public static final String BUNDLE_KEY_MODE = "EBookShortShareActivity.BUNDLE_KEY_MODE";
    public static final String BUNDLE_KEY_BOOK = "EBookShortShareActivity.BUNDLE_KEY_BOOK";
    public static final String BUNDLE_KEY_IMAGE = "EBookShortShareActivity.BUNDLE_KEY_IMAGE";
    public static final String SHARE_SUFFIX_DEFAULT = "来自我的示例读书";

    /**
     * Mutable static value that is placed in parentheses at the end of the plain-text share. It
     * starts as the default, and any change applies to every later share in the process.
     */
    public static String sShareSuffix = EBookShortShareActivity.SHARE_SUFFIX_DEFAULT;

    public static String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    public static String WB_APP_ID = "WB_APP_ID_PLACEHOLDER";

    /**
     * Read from the launch intent in onCreate. They stay null when the intent lacks them, as on
     * the file share path.
     */
    private ServerApi.Book book;
    private Bitmap thumbnail;
    private Intent shareIntent;

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every intent change is made before super.onCreate, so the send action, image type and
        // flags are already on the intent when the base class runs its onCreate.
        getIntent().setAction(Intent.ACTION_SEND);
        getIntent().setType("image/*");
        getIntent().putExtra("IS_FORCE_KEEP", true);
        getIntent().putExtra("IS_HIDE_SUMMARY", true);
        if(getIntent().getIntExtra(BUNDLE_KEY_MODE, SHARE_MODE_IMAGE) == SHARE_MODE_BOOK) {
            getIntent().putExtra("CUSTOM_SHARE_CLICK", true);
        }else{
            getIntent().putExtra("CUSTOM_SHARE_CLICK", false);
        }
        // The immersive flag is also set before super.onCreate, like the intent changes above.
        if (EBookUtils.isAllScreen()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        super.onCreate(savedInstanceState);

        // Gives the window a transparent background with a 0.5 dim behind it, so the screen
        // underneath shows through darkened.
        Window window = getWindow();
        if(null != window){
            StatusbarColorUtils.setStatusBarDarkIcon(this, true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        }

        // Reads extras from the same intent that was edited above. In file mode, book and
        // thumbnail stay null.
        shareIntent = getIntent();
        book = shareIntent.getParcelableExtra(BUNDLE_KEY_BOOK);
        thumbnail = shareIntent.getParcelableExtra(BUNDLE_KEY_IMAGE);
    }

    public void dismiss(View view){
        finish();
    }

    /**
     * Book share. A null image falls back to the bundled share icon, and the image used is scaled
     * to a 150-pixel thumbnail before it goes into the intent.
     */
    public static void share(ServerApi.Book book, Bitmap image, Context context){
        Intent intent = new Intent(context, EBookShortShareActivity.class);
        intent.putExtra(BUNDLE_KEY_BOOK, book);
        if(image == null){
            image = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
        }
        intent.putExtra(BUNDLE_KEY_IMAGE, scaleToThumbnail(image));
        intent.putExtra(BUNDLE_KEY_MODE, SHARE_MODE_BOOK);
        context.startActivity(intent);
    }

    /**
     * Image share. The file URI is attached first, then EBookUtils.formatFileProviderPicIntent
     * returns the intent that is actually started.
     */
    public static void share(File file, Context context){
        Intent shareIntent = new Intent(context, EBookShortShareActivity.class);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        Intent formattedIntent = EBookUtils.formatFileProviderPicIntent(context, file, shareIntent);

        shareIntent.putExtra(BUNDLE_KEY_MODE, SHARE_MODE_IMAGE);
        context.startActivity(formattedIntent);
    }

    /**
     * The longer side becomes 150 and the other side keeps the aspect ratio, cut down to an int.
     * For example, 600x400 gives h = 400 / (600 / 150) = 100, so 150x100, and 300x900 gives w =
     * 300 / (900 / 150) = 50, so 50x150. Sources smaller than 150 are scaled up.
     */
    private static Bitmap scaleToThumbnail(Bitmap original){
        int width = original.getWidth();
        int height = original.getHeight();
        float border = 150f;
        Bitmap small = null;
        if(width > height){
            int h = (int)(height / (width / border));
            small = scaleBitmap(original,(int)border,h);
        }else{
            int w = (int)(width / (height / border));
            small = scaleBitmap(original,w,(int)border);
        }
        return small;
    }

    /**
     * Scales the whole source by newWidth/width and newHeight/height with filtering on. For
     * 600x400 to 150x100, both factors are 0.25.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / (float) width, newHeight / (float) height);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }

    @Override
    public void onShareClick(Intent intent, ResolveInfo resolveInfo, View view, int position, long id) {
        // Does nothing when no target is resolved. Otherwise the stored intent is pointed at the
        // chosen activity, and the activity finishes after either kind of send.
        if(resolveInfo != null){
            shareIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);

            // Webpage message: the link comes from book.shareLink and the title from the book
            // name. The description is forword, or summary when forword is null or empty.
            if(resolveInfo.activityInfo.packageName.equals("com.tencent.mm")){
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = book.shareLink;

                WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
                mediaMessage.title = book.name;
                if(!TextUtils.isEmpty(book.forword)){
                    mediaMessage.description = book.forword;
                }else{
                    mediaMessage.description = book.summary;
                }

                mediaMessage.setThumbImage(thumbnail);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time, as a string, serves as the request's transaction id.
                req.transaction = String.valueOf(EBookUtils.getCurrentTime(this));
                req.message = mediaMessage;

                // The target activity's class name picks the scene. Any class in the package other
                // than the two named ones falls through to the timeline scene.
                String className = shareIntent.getComponent().getClassName();
                if(className.equals("com.tencent.mm.ui.tools.ShareImgUI")){//分享到好友
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }else if(className.equals("com.tencent.mm.ui.tools.AddFavoriteUI")){//添加到我的收藏
                    req.scene = SendMessageToWX.Req.WXSceneFavorite;
                }else{//分享到朋友圈
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }

                // Created and registered once per activity instance, then reused on later clicks
                // until onDestroy clears it.
                if(wxApi == null){
                    wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
                    wxApi.registerApp(WX_APP_ID);
                }
                wxApi.sendReq(req);
            }else{
                // Shape: a fixed prefix, then author, then the name inside book-title brackets,
                // then the link, then sShareSuffix in full-width parentheses.
                String shareUrl = "分享一本书："+ book.author + "的《" + book.name + "》" + book.shareLink + "（" + sShareSuffix + "）";
                Intent shareTextIntent = new Intent(Intent.ACTION_SEND);
                shareTextIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                shareTextIntent.setType("text/plain");
                shareTextIntent.putExtra(Intent.EXTRA_TITLE, "分享一本书：");
                shareTextIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                startActivity(shareTextIntent);
            }
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.activity_close_from_top);
    }

    @Override
    protected void onDestroy() {
        // Unregisters and detaches the handle, then nulls it, only if a share to com.tencent.mm
        // created it.
        if(wxApi != null){
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        super.onDestroy();
    }
}
