/*
 * Detects once, while the class is loaded, whether the flyme.support.v7.app.AppCompatActivity
 * class can be found, and caches that flag in a static field. The flag picks which web-site
 * activity class to launch and how to wrap an activity's action bar. getActionBarFromActivity
 * tries the flyme support action bar, then the android.support.v7 one, then the platform
 * android.app.ActionBar. It wraps whichever it finds in the matching IActionBar adapter, so
 * callers work with one interface.
 */
package com.meizu.compaign.hybrid.support.theme;

import android.app.Activity;
import android.util.Log;

import com.mason.meizu.reflect.RClass;
import com.meizu.compaign.hybrid.app.WebSiteActivityForAndroid;
import com.meizu.compaign.hybrid.app.WebSiteActivityForFlyme;
import com.meizu.compaign.hybrid.support.theme.actionbar.AndroidSupportActionBar;
import com.meizu.compaign.hybrid.support.theme.actionbar.BasicActionBar;
import com.meizu.compaign.hybrid.support.theme.actionbar.FlymeSupportActionBar;
import com.meizu.compaign.hybrid.support.theme.actionbar.IActionBar;
import com.meizu.walle.runtime.AspectRule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ThemeSupport {
    /**
     * Join-point descriptor for the catch clause in the static block; ajc$preClinit must fill it
     * before that catch can pass it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static final Boolean sSupportFlymeAppCompat;
    static {
        // Must run before the probe below, because the catch path reads ajc$tjp_0.
        ajc$preClinit();
        boolean supportFlymeAppCompat;
        try {
            // The instance is thrown away; it is built only to see whether the class resolves, and
            // a ClassNotFoundException marks it absent.
            new RClass("flyme.support.v7.app.AppCompatActivity");
            supportFlymeAppCompat = true;
        } catch (ClassNotFoundException e) {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, e);
            AspectRule.aspectOf().exceptionCached(point, e);
            supportFlymeAppCompat=false;
            Log.e("ThemeSupport",e.toString());
        }
        // Assigned once here and never changed, so every later call sees the same answer for the
        // life of the process.
        sSupportFlymeAppCompat=supportFlymeAppCompat;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ThemeSupport.java", ThemeSupport.class);
        ajc$tjp_0 = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.meizu.compaign.hybrid.support.theme.ThemeSupport",
                "java.lang.ClassNotFoundException", "e"), 27);
    }

    public static Class<? extends Activity> getSupportedAppCompatActivity(){
        if(sSupportFlymeAppCompat){
            return WebSiteActivityForFlyme.class;
        }
        else{
            return WebSiteActivityForAndroid.class;
        }
    }

    public static IActionBar getActionBarFromActivity(Activity baseActivity){
        // The flag is tested first, so the flyme instanceof check is reached only when that class
        // was found. If a flyme activity has no support action bar, the other branches are not
        // tried and null is returned.
        if(sSupportFlymeAppCompat && baseActivity instanceof flyme.support.v7.app.AppCompatActivity){
            flyme.support.v7.app.ActionBar actionBar=((flyme.support.v7.app.AppCompatActivity)baseActivity).getSupportActionBar();
            if(actionBar!=null) {
                return new FlymeSupportActionBar(actionBar);
            }
        }else if(baseActivity instanceof android.support.v7.app.AppCompatActivity){
            android.support.v7.app.ActionBar actionBar=((android.support.v7.app.AppCompatActivity)baseActivity).getSupportActionBar();
            if(actionBar!=null) {
                return new AndroidSupportActionBar(actionBar);
            }
        }else{
            android.app.ActionBar actionBar=baseActivity.getActionBar();
            if(actionBar!=null){
                return new BasicActionBar(actionBar);
            }
        }
        // Reached whenever the chosen branch finds a null action bar, so callers must handle a
        // null result.
        return null;
    }

}
