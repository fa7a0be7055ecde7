package com.meizu.compaign.sdkcommon.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.mason.meizu.reflect.RClass;
import com.mason.meizu.reflect.RInstance;
import com.meizu.walle.runtime.AspectRule;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Installs an APK through PackageManager's hidden installPackage method, reached by reflection.
 */
public class PackageInstallHelper {

    /**
     * Set once by the static initializer; installPackage passes it to the aspect in its catch
     * block.
     */
    private static JoinPoint.StaticPart exceptionHandlerPart = null;

    static {
        initJoinPoints();
    }

    // join point reported to the exception aspect when the reflective install fails
    private static void initJoinPoints() {
        Factory factory = new Factory("PackageInstallHelper.java", PackageInstallHelper.class);
        exceptionHandlerPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.meizu.compaign.sdkcommon.utils.PackageInstallHelper",
                "java.lang.Exception", "e"), 59);
    }

    /**
     * Receives the APK and whether the install result code equalled INSTALL_SUCCEEDED.
     */
    public interface InstallObserver {
        void installed(File apk, boolean success);
    }

    public static void installPackage(Context context, final File apk, final InstallObserver observer){
        try {
            RClass pmRClass = new RClass(PackageManager.class);
            // These constants are read by reflection, so any lookup or cast failure is caught
            // below and reported as an unsuccessful install.
            final int INSTALL_REPLACE_EXISTING = (int) pmRClass.getValue("INSTALL_REPLACE_EXISTING");
            final int INSTALL_SUCCEEDED  = (int) pmRClass.getValue("INSTALL_SUCCEEDED");

            RInstance rInstance = new RInstance(context.getPackageManager());
            RClass iObsRClass  = new RClass("android.content.pm.IPackageInstallObserver");
            // A dynamic proxy implements the hidden IPackageInstallObserver interface, so the
            // framework callback is routed into invoke.
            Object iObsProxy = java.lang.reflect.Proxy.newProxyInstance(
                    iObsRClass.getClassObj().getClassLoader(),
                    new Class[]{iObsRClass.getClassObj()},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            if (method.getDeclaringClass() == Object.class) {
                                return method.invoke(this, args);
                            }
                            // second argument carries the install result code
                            int code = (int)args[1];
                            // With a null observer, the result code is dropped.
                            if(observer != null){
                                observer.installed(apk, code == INSTALL_SUCCEEDED);
                            }
                            return null;
                        }
                    }
            );

            // Arguments alternate between type and value: the APK Uri, the observer proxy, the
            // replace-existing flag, and a null installer package name.
            rInstance.execute("installPackage", new Object[]{
                            Uri.class,
                            Uri.fromFile(apk),
                            iObsRClass,
                            iObsProxy,
                            int.class,
                            INSTALL_REPLACE_EXISTING,
                            String.class,
                            null
                    }
            );

        }catch (Exception e){
            // Any failure, including a missing hidden method or class, is reported and logged, and
            // the observer gets success=false.
            JoinPoint point = Factory.makeJP(exceptionHandlerPart, null, null, e);
            AspectRule.aspectOf().exceptionCached(point, e);
            Log.e("PackageInstallHelper", e.toString());
            if(observer != null){
                observer.installed(apk, false);
            }
        }
    }

}
