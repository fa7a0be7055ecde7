/*
 * Follows the fragment lifecycle. onCreate builds the PreferenceManager through its (Activity,
 * int) constructor, onCreateView builds the list, and onActivityCreated binds the current screen
 * to it once both exist. setPreferenceScreen binds again only when the manager reports a new
 * screen, and onStop and onDestroy forward to the manager's dispatch methods. Every reflective
 * call goes through call, so any lookup or invoke failure surfaces as IllegalStateException.
 * Screen methods need the manager from onCreate, and addPreferencesFromResource also needs the
 * activity.
 */
package com.meizu.media.ebook.common.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * The platform's PreferenceFragment on a support-library Fragment: a PreferenceManager for the
 * activity, a preference hierarchy from XML, shown in the view's ListView (android.R.id.list; a
 * subclass may inflate its own layout holding one). PreferenceManager's activity-side members
 * are hidden API and are called by reflection.
 */
public abstract class PreferenceFragment extends Fragment {
    /**
     * Passed as the int argument of the manager's constructor.
     */
    private static final int FIRST_REQUEST_CODE = 100;
    private PreferenceManager mPreferenceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Constructor<PreferenceManager> c = PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
            c.setAccessible(true);
            // getActivity is non-null here because onCreate runs after the fragment is attached.
            mPreferenceManager = c.newInstance(getActivity(), FIRST_REQUEST_CODE);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list must carry android.R.id.list, since bindPreferences finds it by that id.
        ListView list = new ListView(inflater.getContext());
        list.setId(android.R.id.list);
        // as the platform's preference_list_fragment: the list and an empty text (android.R.id.empty), hidden
        android.widget.TextView empty = new android.widget.TextView(inflater.getContext());
        empty.setId(android.R.id.empty);
        empty.setVisibility(View.GONE);
        android.widget.FrameLayout frame = new android.widget.FrameLayout(inflater.getContext());
        frame.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame.addView(empty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return frame;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By now the view exists, so a screen set in onCreate, before any view, gets bound here.
        bindPreferences();
    }

    @Override
    public void onStop() {
        super.onStop();
        // An empty type array selects the no-argument method, and call then passes no arguments.
        call("dispatchActivityStop", new Class[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        call("dispatchActivityDestroy", new Class[0]);
    }

    public PreferenceManager getPreferenceManager() {
        return mPreferenceManager;
    }

    public PreferenceScreen getPreferenceScreen() {
        return (PreferenceScreen) call("getPreferenceScreen", new Class[0]);
    }

    public void setPreferenceScreen(PreferenceScreen screen) {
        // setPreferences returns whether the screen changed, so an unchanged screen is not
        // rebound; Boolean.TRUE.equals also treats a null result as false.
        if (Boolean.TRUE.equals(call("setPreferences", new Class[]{PreferenceScreen.class}, screen))) {
            bindPreferences();
        }
    }

    public void addPreferencesFromResource(int preferencesResId) {
        // The current screen is passed as the third argument of inflateFromResource, and the
        // result becomes the screen through setPreferenceScreen.
        setPreferenceScreen((PreferenceScreen) call("inflateFromResource",
                new Class[]{android.content.Context.class, int.class, PreferenceScreen.class},
                getActivity(), preferencesResId, getPreferenceScreen()));
    }

    public Preference findPreference(CharSequence key) {
        // Null before onCreate has built the manager.
        return mPreferenceManager == null ? null : mPreferenceManager.findPreference(key);
    }

    private void bindPreferences() {
        PreferenceScreen screen = getPreferenceScreen();
        View root = getView();
        // Either may be missing: there is no view before onCreateView and no screen before one is
        // set; bind is skipped then.
        if (screen != null && root != null) {
            screen.bind((ListView) root.findViewById(android.R.id.list));
        }
    }

    private Object call(String name, Class<?>[] types, Object... args) {
        try {
            // getDeclaredMethod looks only at PreferenceManager's own methods with exactly these
            // parameter types; the lookup is repeated on every call.
            Method m = PreferenceManager.class.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(mPreferenceManager, args);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
