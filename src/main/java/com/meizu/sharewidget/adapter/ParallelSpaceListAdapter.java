/*
 * Backs a list of parallel-space share targets in which items and intents are matched by position:
 * item i launches with intents[i] unless it carries its own origIntent. The constructor copies
 * both inputs and at once starts one IconLoadAsyncTask per item. Each task resolves the icon in
 * the background and badges it for the intent's target user when that user is neither of the two
 * default ids. It then wraps the icon once with a stroke and, on the main thread, stores it and
 * calls notifyDataSetChanged. getView shows whatever icon is cached at that moment and leaves the
 * icon blank until the task finishes.
 */
package com.meizu.sharewidget.adapter;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.sharewidget.R;
import com.meizu.sharewidget.utils.ColorUiUtil;
import com.meizu.sharewidget.utils.DisplayResolveInfo;
import com.meizu.sharewidget.utils.ReflexActivityAndUserInfo;
import com.meizu.sharewidget.utils.StrokeDrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class ParallelSpaceListAdapter extends BaseAdapter {

    private Context context;
    private PackageManager packageManager;
    private List<DisplayResolveInfo> items;
    /**
     * Copied from the constructor argument, so later changes to the caller's array are not seen.
     * It needs at least as many entries as items, because prepareIcon and intentForPosition index
     * it by item position.
     */
    private Intent[] intents;
    private LayoutInflater inflater;
    private int styleMode;

    private int iconDensity;

    /**
     * intents and list must be non-null. Example: two items and two intents start two tasks, for
     * positions 0 and 1, before the adapter is attached or styled.
     */
    public ParallelSpaceListAdapter(Context context, Intent[]intents, List<DisplayResolveInfo> list) {
        this.context = context;
        this.intents = new Intent[intents.length];
        System.arraycopy(intents, 0, this.intents, 0, intents.length);
        // The list is copied but its DisplayResolveInfo objects are shared, so icons written by
        // tasks also appear on the caller's items.
        items = new ArrayList<DisplayResolveInfo>();
        items.addAll(list);
        inflater = LayoutInflater.from(context);
        packageManager = this.context.getPackageManager();
        this.iconDensity = ((ActivityManager) (this.context.
                getSystemService(Context.ACTIVITY_SERVICE))).
                getLauncherLargeIconDensity();
        for (int i = 0; i < items.size(); i++) {
            DisplayResolveInfo dri = items.get(i);
            IconLoadAsyncTask iconLoadAsyncTask = new IconLoadAsyncTask(dri,i);
            iconLoadAsyncTask.execute();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DisplayResolveInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisplayResolveInfo dri = getItem(position);
        ViewHolder holder = null;
        // A new row is inflated, tagged with its holder and styled once; a recycled row reuses the
        // holder and keeps its original style.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.parallel_space_share_item,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            ColorUiUtil.changeStyle(convertView,styleMode);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(dri.displayLabel);
        // A null icon is set explicitly so a recycled row does not keep another item's icon while
        // this one is still loading.
        if(dri.displayIcon!=null){
            holder.icon.setImageDrawable(dri.displayIcon);
        }else{
            holder.icon.setImageDrawable(null);
        }
        // Night style pairs the dark selector with half-opacity icons; other styles restore the
        // normal selector and full opacity on each bind.
        if (styleMode == R.style.Widget_Flyme_ShareView_Night) {
            holder.container.setBackgroundResource(R.drawable.gridview_selector_dark);
            holder.icon.setAlpha(0.5f);
        } else {
            holder.container.setBackgroundResource(R.drawable.gridview_selector);
            holder.icon.setAlpha(1f);
        }
        return convertView;
    }

    class IconLoadAsyncTask extends AsyncTask<Void,Void,Void>{

        private DisplayResolveInfo info;
        private int position;

        public IconLoadAsyncTask(DisplayResolveInfo info,int position){
            this.info = info;
            this.position = position;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            prepareIcon(voids);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            updateIcon(aVoid);
        }

        /**
         * Runs in the background and writes info.displayIcon at each step. Badging is applied to
         * the raw icon before the stroke wrap. If resolveIcon returned null, badging is skipped
         * but the stroke wrap still receives null.
         */
        protected void prepareIcon(Void... parms) {
            if(info.displayIcon == null){
                info.displayIcon = resolveIcon(info.ri);
            }
            // Example: an intent whose target user id differs from both user constants gets its
            // icon badged with that user's handle.
            if(isNonDefaultUser(intents[position])&& info.displayIcon != null){
                info.displayIcon = packageManager.getUserBadgedIcon(info.displayIcon, ReflexActivityAndUserInfo.getUserHandle(ReflexActivityAndUserInfo.getIntentTargetUserId(intents[position])));
            }
            //双层白边
            if (!info.isTransform) {
                info.displayIcon = StrokeDrawableUtils.createStrokeDrawable(info.displayIcon, context.getResources(), false);
                info.isTransform = true;
            }
        }

        /**
         * Runs on the main thread, writes the icon into the item at this task's position and
         * refreshes the whole list, so N items cause N refreshes as their tasks finish.
         */
        protected void updateIcon(Void result) {
            items.get(position).displayIcon = info.displayIcon;
            notifyDataSetChanged();
        }
    }

    /**
     * True only when the intent's target user id equals neither USER_SYSTEM nor USER_DEFAULT as
     * read from ReflexActivityAndUserInfo.
     */
    private boolean isNonDefaultUser(Intent intent){
        int userId = ReflexActivityAndUserInfo.getIntentTargetUserId(intent);
        if(userId!=ReflexActivityAndUserInfo.mUserHandle_USER_SYSTEM&&userId!=ReflexActivityAndUserInfo.mUserHandle_USER_DEFAULT) return true;
        return false;
    }

    /**
     * Tries loadIcon first, then ri.icon from the resolvePackageName resources, then
     * getIconResource from the activity's package, both at iconDensity. A missing package or a
     * failure at every step ends in a second loadIcon call, which may return null.
     */
    Drawable resolveIcon(ResolveInfo ri) {
        Drawable dr = ri.loadIcon(packageManager);
        if (dr != null) {
            return dr;
        }
        try {
            if (ri.resolvePackageName != null && ri.icon != 0) {
                dr = loadDensityDrawable(packageManager.getResourcesForApplication(ri.resolvePackageName), ri.icon);
                if (dr != null) {
                    return dr;
                }
            }
            final int iconRes = ri.getIconResource();
            if (iconRes != 0) {
                dr = loadDensityDrawable(packageManager.getResourcesForApplication(ri.activityInfo.packageName), iconRes);
                if (dr != null) {
                    return dr;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ri.loadIcon(packageManager);
    }

    /**
     * Returns null instead of throwing when the id is absent, letting resolveIcon try its next
     * source.
     */
    Drawable loadDensityDrawable(Resources res, int iconRes) {
        Drawable dr = null;
        try {
            dr = res.getDrawableForDensity(iconRes, iconDensity);
        } catch (Resources.NotFoundException e) {
        }
        return dr;
    }

    public void setStyleMode(int styleMode) {
        this.styleMode = styleMode;
    }

    class ViewHolder {
        public LinearLayout container;
        public ImageView icon;
        public TextView label;

        public ViewHolder(View view) {
            container = (LinearLayout) view.findViewById(R.id.item_container);
            icon = (ImageView) view.findViewById(R.id.icon_image);
            label = (TextView) view.findViewById(R.id.item_name);
        }
    }

    public ResolveInfo resolveInfoForPosition(int position, boolean filtered) {
        return (filtered ? getItem(position) : items.get(position)).ri;
    }

    /**
     * Falls back to intents[position], so each row launches with its own per-user intent; the
     * copy, flags and explicit component are then set as for a grid cell.
     */
    public Intent intentForPosition(int position, boolean filtered) {
        final DisplayResolveInfo dri = filtered ? getItem(position) :
                items.get(position);
        Intent intent = new Intent(dri.origIntent != null ? dri.origIntent : intents[position]);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        final ActivityInfo ai = dri.ri.activityInfo;
        intent.setComponent(new ComponentName(
                ai.applicationInfo.packageName, ai.name));
        return intent;
    }
}
