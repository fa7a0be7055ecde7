/*
 * Draws a battery icon with a fill bar for the charge level. The constructor loads one background
 * drawable and builds a second copy tinted black. On each draw, the current night-mode flag picks
 * between the two. The bar is a rounded rectangle fixed at the right inset whose left edge moves
 * right as power falls. Bar colour comes from setBatteryColor, and setBatteryAlpha sets both the
 * bar paint and the drawable alpha.
 */
package org.geometerplus.zlibrary.ui.android.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.meizu.flyme.activeview.utils.LogUtil;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.utils.TintDrawableUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;

import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.ui.android.util.ZLAndroidColorUtil;

public class BatteryView {

    private int margin;
    /*电池充电值*/
    private float power = 50;
    /*电池整体高度*/
    private int height;

    private Paint alphaPaint = new Paint();
    private Paint batteryPaint = new Paint();

    int alpha = 0xFF;
    private Drawable mNightDrawable;
    private Drawable mDayDrawable;

    public BatteryView() {
        batteryPaint.setStrokeWidth(2);
        batteryPaint.setTextSize(2);
        mNightDrawable = Abase.getContext().getResources().getDrawable(R.drawable.ic_battery_background);
        // Mutating gives this drawable its own state, so the alpha set on it in draw stays with
        // it.
        mNightDrawable = mNightDrawable.mutate();
        alpha = ReadConfigs.getInstance().getBatteryAlpha();
        // A fresh instance from the shared constant state is tinted, leaving the night drawable's
        // own colours as loaded.
        mDayDrawable = TintDrawableUtils.tintDrawable(mNightDrawable.getConstantState().newDrawable(),
                Color.BLACK);
    }

    /**
     * Stored as a percentage that draw uses to size the fill bar.
     */
    public void setPowser(int level) {
        power = level;
    }

    public void draw(Canvas c, float x, float y) {
        if (null == c) {
            LogUtil.e("canvas is null");
            return;
        }
        Drawable drawable = mDayDrawable;
        if (ReadConfigs.getInstance().isCurrentInNightMode()) {
            drawable = mNightDrawable;
        }
        int batteryWidth = drawable.getIntrinsicWidth();
        int batteryHeight = drawable.getIntrinsicHeight();

        int batteryLeft = (int)x;
        // The icon's top sits two icon heights above y.
        int batteryTop = (int)(y - batteryHeight * 2);
        // Recomputed on every draw as a tenth of the icon width, replacing any value given to
        // setMargin.
        margin = (int)(batteryWidth * 0.1);
        //用于实时描绘电池电量的变化
        int powerLeft = (int) (batteryLeft+ margin * 1.7);
        int powerRight = batteryLeft + batteryWidth - margin ;
        int powerTop = batteryTop + margin;
        int powerBottom = batteryTop + batteryHeight - margin;
        // With width 40 and x 0, margin is 4, powerLeft is (int)6.8 = 6 and powerRight is 36. At
        // power 75 this gives 6 + 30*25/100 = 13.5, truncated to 13.
        int powerLocation = (int)(powerLeft + (powerRight - powerLeft) * (100 - power)/100);
        c.save();
        drawable.setBounds(batteryLeft, batteryTop, batteryLeft + batteryWidth, batteryTop + batteryHeight);
        // Alpha is set on each draw because the day or night drawable is chosen anew each time.
        drawable.setAlpha(alpha);
        drawable.draw(c);
        // Corner radius uses integer halving, so a margin of 4 gives a radius of 2.
        c.drawRoundRect(new RectF(powerLocation, powerTop, powerRight, powerBottom), margin/2, margin/2, batteryPaint);
        c.restore();
    }

    public void setBatteryColor(final ZLColor color) {
        batteryPaint.setColor(ZLAndroidColorUtil.rgb(color));
    }

    public void setBatteryAlpha(final int alpha) {
        batteryPaint.setAlpha(alpha);
        alphaPaint.setAlpha(alpha);
        this.alpha = alpha;
    }
    public void setMargin(final int margin) {
        this.margin = margin;
    }
    public void setHeight(final int height) {
        this.height = height;
    }

}
