// Stand-in for the Flyme common library's com.meizu.common.preference.SwitchPreference: a settings
// row with a switch, handed on to the platform android.preference.SwitchPreference.
package com.meizu.common.preference;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchPreference extends android.preference.SwitchPreference {

    public SwitchPreference(Context context) {
        super(context);
    }

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
