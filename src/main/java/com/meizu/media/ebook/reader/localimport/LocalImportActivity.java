/*
 * Hosts LocalImportFragment in R.id.container and forwards its request results. The fragment is
 * added under its simple class name as tag, which is how onActivityResult finds it again for
 * request code 1123; other codes get the default handling. The home button finishes the activity,
 * and the static startFragmentReplace helpers let callers swap fragments into the same container.
 */
package com.meizu.media.ebook.reader.localimport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import com.meizu.media.ebook.reader.R;
import com.ralvania.router.annotations.Router;

import flyme.support.v7.app.AppCompatActivity;

@Router(path = "local_import")
public class LocalImportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // UI options are set only for the ACTION_USER_FAVORITE action, and before super.onCreate
        // runs.
        if (TextUtils.equals(getIntent().getAction(), RouterConstant.ACTION_USER_FAVORITE)) {
            setUiOptions(1);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook);
        // The first fragment is added once and kept off the back stack.
        if (savedInstanceState == null) {
            startFragmentReplace(getSupportFragmentManager(), LocalImportFragment.class, null, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1123:
                // If no fragment holds that tag, the result is dropped.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(LocalImportFragment.class.getSimpleName());
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Tags each fragment with className's simple name, the key that onActivityResult searches by.
     */
    public static Fragment startFragmentReplace(FragmentManager fragmentManager, Class<? extends Fragment> className, Bundle arguments, boolean addToBackStack) {
        return EBookUtils.startFragmentReplace(fragmentManager, R.id.container, className, arguments, className.getSimpleName(), addToBackStack);
    }

    /**
     * Defaults to adding the transaction to the back stack, unlike the first fragment added in
     * onCreate.
     */
    public static Fragment startFragmentReplace(FragmentManager fragmentManager, Class<? extends Fragment> className, Bundle arguments) {
        return startFragmentReplace(fragmentManager, className, arguments, true);
    }
}
