/*
 * Publishes this SDK's version code and name as ProviderParam fields, and reads the same fields
 * from another package through SdkProvider. Both lookups use this class's own name, so they find
 * values only if the target package has a class with exactly that name.
 */
package com.meizu.compaign.sdkcommon.crossprocess;

import android.content.Context;
import android.support.annotation.Keep;

import com.meizu.walle.runtime.AspectRule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * sdk版本信息
 */
@Keep
public class SdkVersionData {


    @ProviderParam
    public static final int SDK_VERSION_CODE = 24060000;


    @ProviderParam
    public static final String SDK_VERSION_NAME = "2.4.6";

    /**
     * Descriptor for the catch clause in getPackageSdkVersionCode, reported to AspectRule when
     * parsing fails.
     */
    private static JoinPoint.StaticPart versionCodeCatchPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SdkVersionData.java", SdkVersionData.class);
        versionCodeCatchPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.meizu.compaign.sdkcommon.crossprocess.SdkVersionData",
                "java.lang.Exception", "e"), 36);
    }


    public static int getPackageSdkVersionCode(Context context, String packageName) {

        String className = SdkVersionData.class.getName();

        String value = SdkProvider.getPackageClassFieldValue(context, packageName, className, "SDK_VERSION_CODE");

        try {
            // A missing provider or field gives null, which parseInt rejects, so both that case
            // and a non-numeric value return 0; "24060000" parses to 24060000.
            return Integer.parseInt(value);
        } catch (Exception e) {
            JoinPoint point = Factory.makeJP(versionCodeCatchPart, null, null, e);
            AspectRule.aspectOf().exceptionCached(point, e);
            return 0;
        }

    }


    public static String getPackageSdkVersionName(Context context, String packageName) {

        String className = SdkVersionData.class.getName();

        // Returned as is; null means the name could not be read.
        return SdkProvider.getPackageClassFieldValue(context, packageName, className, "SDK_VERSION_NAME");

    }


}
