/*
 * Shows a full-screen reading-preference picker. It hosts UserChoiceSettingFragment and enables OK
 * only while at least one preference is checked. OK saves the selection through the fragment and
 * closes the screen, while Cancel closes it without saving. The action bar is hidden and the
 * content is padded down by the status bar height.
 */
package com.meizu.media.ebook.bookstore.user.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.common.FragmentsActivity;
import com.meizu.media.ebook.common.base.data.UserPreference;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatusbarColorUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.util.NavigationBarUtils;

/**
 * Read preference Activity.
 */
public class ReadPreferActivity extends FragmentsActivity implements
        UserChoiceSettingFragment.OnChoiceChangedListener {
    @BindView(R.id.read_prefer_ok)
    Button btnOk;
    UserChoiceSettingFragment choiceFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusbarColorUtils.setStatusBarDarkIcon(getWindow(), true);

        View view = getLayoutInflater().inflate(R.layout.activity_read_prefer, null);
        // Adds the status bar height to the top padding, since no action bar takes up that space.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop()
                + NavigationBarUtils.getStatusBarHeight(this), view.getPaddingRight(),
                view.getPaddingBottom());
        setContentView(view);
        // Binds btnOk before the fragment is added, because onChoiceChanged writes to it.
        ButterKnife.bind(this);
        setupActionBar();
        choiceFragment = UserChoiceSettingFragment.newInstance(false);
        // The listener is set before the transaction commits, so the fragment's change reports
        // reach this activity.
        choiceFragment.setChoiceChangeListener(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.prefer_list_container, choiceFragment).commit();
    }

    @OnClick(R.id.read_prefer_ok)
    public void onOkClick() {
        // Saves before finishing, so the selection is stored even though the screen closes at
        // once.
        choiceFragment.checkAndSaveUserSelection();
        finish();
    }

    @OnClick(R.id.read_prefer_cancel)
    public void onCancelClick() {
        finish();
    }

    @Override
    public void createWithNetworkPermission(Bundle savedInstanceState,
                                               boolean isAlreadyGranted) {
    }

    @Override
    public void startWithNetworkPermission() {

    }

    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

	@Override
	public void stopWithNetworkPermission() {
		
	}

    @Override
    public void onChoiceChanged(UserPreference[] choiceInfo) {
        // Counts checked entries, e.g. three preferences with one checked give 1 and enable OK;
        // none checked disables it. choiceInfo must be non-null.
        int checkedCount = 0;
        for (UserPreference itemInfo : choiceInfo) {
            if (itemInfo.isChecked) {
                checkedCount++;
            }
        }
        LogUtils.d("checkedCount = " + checkedCount);

        if (checkedCount > 0) {
            btnOk.setEnabled(true);
        } else {
            btnOk.setEnabled(false);
        }
    }
}
