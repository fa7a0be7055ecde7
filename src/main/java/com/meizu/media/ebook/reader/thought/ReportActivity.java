/*
 * Shows AddReportFragment, copying five launch extras (bookId, bookTitle, commentType, routerId,
 * refId) into the fragment's arguments under the same keys. The up button finishes the activity.
 * The static helpers let other code replace the fragment inside this layout's container.
 */
package com.meizu.media.ebook.reader.thought;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import com.meizu.media.ebook.reader.R;

public class ReportActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Only an intent whose action equals ACTION_USER_FAVORITE gets setUiOptions(1), applied
        // before super.onCreate. TextUtils.equals also accepts a null action and treats it as no
        // match.
        if (TextUtils.equals(intent.getAction(), RouterConstant.ACTION_USER_FAVORITE)) {
            setUiOptions(1);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook);
        // Missing keys read as Bundle defaults: 0 for the longs and the int, and null for the
        // title.
        long bookId = bundle.getLong("bookId");
        String bookTitle = bundle.getString("bookTitle");
        int type = bundle.getInt("commentType");
        long id = bundle.getLong("routerId");
        long refId = bundle.getLong("refId");
        showAddReportFragment(bookId,bookTitle,type,id,refId);
    }

    private void showAddReportFragment(long bookId,String bookTitle,int type,long id,long refId){
        Bundle args = new Bundle();
        args.putLong("bookId",bookId);
        args.putString("bookTitle",bookTitle);
        args.putInt("commentType", type);
        args.putLong("routerId", id);
        args.putLong("refId", refId);
        startFragmentReplace(AddReportFragment.class,args,true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button finishes the whole activity, fragments included.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Works only for an activity whose layout has R.id.container. The class's simple name is
     * passed along as the fragment's name.
     */
    public static Fragment startFragmentReplace(
            FragmentManager fragmentManager,
            Class<? extends Fragment> fragmentClass,
            Bundle arguments, boolean isAddBackStack) {
        return EBookUtils.startFragmentReplace(fragmentManager,R.id.container,fragmentClass,arguments,
                fragmentClass.getSimpleName(),isAddBackStack);
    }

    /**
     * Same as the four-argument form with isAddBackStack set to true.
     */
    public static Fragment startFragmentReplace(
            FragmentManager fragmentManager,
            Class<? extends Fragment> fragmentClass,
            Bundle arguments) {
        return startFragmentReplace(fragmentManager, fragmentClass, arguments, true);
    }

    @Override
    protected void createWithNetworkPermission(Bundle savedInstanceState, boolean isFromPermissionProxy) {

    }

    @Override
    protected void startWithNetworkPermission() {

    }

    @Override
    protected void stopWithNetworkPermission() {

    }
}
