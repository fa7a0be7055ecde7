/*
 * Backs a grid of share targets, one cell per DisplayResolveInfo, showing its label and an icon
 * that is resolved off the main thread and cached on the item. getView binds the text and style,
 * then bindIcon either shows the cached drawable or starts IconLoadAsyncTask. That task resolves
 * the icon through resolveIcon and loadDensityDrawable, wraps it once with StrokeDrawableUtils,
 * and sets it only if the cell still shows that item. intentForPosition builds the launch intent
 * for a tapped cell from the item's own intent or the adapter's shared intent, which is set by the
 * constructor or setIntent.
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
import android.widget.TextView;

import com.meizu.sharewidget.R;
import com.meizu.sharewidget.utils.ColorUiUtil;
import com.meizu.sharewidget.utils.DisplayResolveInfo;
import com.meizu.sharewidget.utils.StrokeDrawableUtils;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private PackageManager packageManager;
    private Intent intent;

    /**
     * Shared with the caller, not copied; icon tasks write each item's displayIcon and
     * isTransform, so a resolved icon survives view recycling and later binds.
     */
    private List<DisplayResolveInfo> items;

    /**
     * Launcher large-icon density from ActivityManager, passed by loadDensityDrawable when it
     * requests icons from another package's resources.
     */
    private int iconDensity;
    private int flags;
    private int selectedIndex = -1;
    private LayoutInflater inflater;
    private int styleMode;

    public GridViewAdapter(Context context, Intent intent,
                           List<DisplayResolveInfo> items, int flags, boolean isSupportParallelSpace) {
        // Only the application context is kept as a field, but the inflater below uses the given
        // context, so inflated cells take that context's theme.
        this.context = context.getApplicationContext();
        this.packageManager = this.context.getPackageManager();
        this.items = items;
        this.iconDensity = ((ActivityManager) (this.context.
                getSystemService(Context.ACTIVITY_SERVICE))).
                getLauncherLargeIconDensity();
        this.intent = intent;
        this.flags = flags;
        inflater = LayoutInflater.from(context);
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public DisplayResolveInfo getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisplayResolveInfo dri = getItem(position);
        ViewHolder holder = null;
        // A new cell is inflated, tagged with its holder and styled once; a recycled cell reuses
        // its holder and keeps the style it got when it was inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.share_grid_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            ColorUiUtil.changeStyle(convertView, styleMode);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(dri.displayLabel);
        bindIcon(dri, holder);
        // Night style pairs the dark selector with half-opacity icons; any other style value gets
        // the normal selector and full opacity. Both are reset on every bind because cells are
        // recycled.
        if (styleMode == R.style.Widget_Flyme_ShareView_Night) {
            holder.container.setBackgroundResource(R.drawable.gridview_selector_dark);
            holder.icon.setAlpha(0.5f);
        } else {
            holder.container.setBackgroundResource(R.drawable.gridview_selector);
            holder.icon.setAlpha(1f);
        }
        return convertView;
    }

    private void bindIcon(DisplayResolveInfo dri, ViewHolder holder) {
        // The tag records which item this cell currently shows. updateIcon compares against it, so
        // a recycled cell never receives an older item's icon.
        holder.icon.setTag(dri);
        if (dri.displayIcon == null) {
            // With no cached icon, a recycled cell keeps its previous drawable until this task
            // finishes.
            IconLoadAsyncTask iconLoadAsyncTask = new IconLoadAsyncTask(dri, holder);
            iconLoadAsyncTask.execute();
        } else {
            holder.icon.setImageDrawable(dri.displayIcon);
        }
    }

    /**
     * Tries loadIcon first. If that returns null, it tries ri.icon from the resolvePackageName
     * resources, then getIconResource from the activity's package, both at iconDensity. A missing
     * package is swallowed, and every failed step ends in a second loadIcon call whose result may
     * be null.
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
     * Returns null instead of throwing when the id is missing from res, so resolveIcon can fall
     * through to its next source.
     */
    Drawable loadDensityDrawable(Resources res, int iconRes) {
        Drawable dr = null;
        try {
            dr = res.getDrawableForDensity(iconRes, iconDensity);
        } catch (Resources.NotFoundException e) {
        }
        return dr;
    }

    public ResolveInfo resolveInfoForPosition(int position, boolean filtered) {
        return (filtered ? getItem(position) : items.get(position)).ri;
    }

    /**
     * Copies origIntent when the item has one, otherwise the adapter intent via
     * getReplacementIntent. It then adds the forward-result and previous-is-top flags and targets
     * the item's activity explicitly. Example: package com.a with activity name com.a.Share yields
     * a copy of the share intent whose component is com.a/com.a.Share.
     */
    public Intent intentForPosition(int position, boolean filtered) {
        final DisplayResolveInfo dri = filtered ? getItem(position) : items.get(position);

        Intent intent = new Intent(dri.origIntent != null
                ? dri.origIntent : getReplacementIntent(dri.ri.activityInfo.packageName, this.intent));
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        final ActivityInfo ai = dri.ri.activityInfo;
        intent.setComponent(new ComponentName(ai.applicationInfo.packageName, ai.name));
        return intent;
    }

    /**
     * Read when a cell is inflated and again on every bind for the background and icon alpha.
     */
    public void setStyleMode(int styleMode) {
        this.styleMode = styleMode;
    }

    static class ViewHolder {
        public View container;
        public ImageView icon;
        public TextView title;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.item_name);
            icon = (ImageView) view.findViewById(R.id.item_image);
            container = view.findViewById(R.id.gridview_container);
        }
    }

    /**
     * Returns defaultIntent itself for any package name; intentForPosition copies it before
     * changing anything.
     */
    public Intent getReplacementIntent(String packageName, Intent defaultIntent) {
        final Intent result = defaultIntent;
        return result;
    }

    class IconLoadAsyncTask extends AsyncTask<Void, Void, Void> {

        private DisplayResolveInfo info;
        private ViewHolder holder;

        public IconLoadAsyncTask(DisplayResolveInfo info, ViewHolder holder) {
            this.info = info;
            this.holder = holder;
        }

        protected Void doInBackground(Void... parms) {
            prepareIcon(parms);
            return null;
        }

        protected void onPostExecute(Void result) {
            updateIcon(result);
        }

        /**
         * Runs on the worker thread. It resolves an icon only if none is cached, wraps it once
         * with the stroke drawable (isTransform prevents a second wrap on a later task), and
         * stores it on the shared item so later binds use it directly.
         */
        protected void prepareIcon(Void... parms) {
            Drawable icon = info.displayIcon;
            if (icon == null) {
                icon = resolveIcon(info.ri);
            }
            //双层白边
            if (!info.isTransform) {
                icon = StrokeDrawableUtils.createStrokeDrawable(icon, context.getResources(), false);
                info.isTransform = true;
            }
            info.displayIcon = icon;
        }

        /**
         * Runs on the main thread and sets the holder captured when the cell was bound, if that
         * cell still shows this item.
         */
        protected void updateIcon(Void result) {
            if (holder.icon.getTag() != info) {
                return;
            }
            holder.icon.setImageDrawable(info.displayIcon);
        }

    }
}
