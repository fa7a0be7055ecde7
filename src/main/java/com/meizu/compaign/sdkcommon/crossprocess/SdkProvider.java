/*
 * Exposes, across processes, the string form of static fields marked with ProviderParam, through a
 * ContentProvider whose authority is the package name plus AUTHORITY_SUFFIX. A client calls
 * getPackageClassFieldValue, which builds a get_value/<class>/<field> URI for the target package.
 * query resolves the class and field through RClass and, only when the field carries
 * ProviderParam, returns a one-row ValueCursor holding the value. Failures are reported to
 * AspectRule and become null or zero. Insert, delete, update and getType do nothing and return
 * null or 0.
 */
package com.meizu.compaign.sdkcommon.crossprocess;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.mason.meizu.reflect.RClass;
import com.meizu.compaign.sdkcommon.utils.CommonUtils;
import com.meizu.walle.runtime.AspectRule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Field;

/**
 * 跨进程读取带 ProviderParam 注解的静态字段值
 */

public class SdkProvider extends ContentProvider {


    public static final String AUTHORITY_SUFFIX = ".compaignsdk.provider";

    /**
     * Match code for the get_value path; any other URI yields NO_MATCH and query returns null.
     */
    private static final int GET_VALUE_KEY = 1;

    public static final String GET_VALUE_PATH = "get_value";

    private static JoinPoint.StaticPart queryCatchPart = null;
    private static JoinPoint.EnclosingStaticPart queryExecutionPart = null;
    private static JoinPoint.StaticPart printStackTraceCallPart = null;


    /**
     * Both are set in onCreate, which the platform runs before query.
     */
    private UriMatcher uriMatcher = null;
    private String authority = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds the three descriptors that query's catch block passes to AspectRule: the catch
     * clause, the enclosing query execution and the printStackTrace call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SdkProvider.java", SdkProvider.class);
        queryCatchPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.meizu.compaign.sdkcommon.crossprocess.SdkProvider",
                "java.lang.Exception", "e"), 83);
        queryExecutionPart = factory.makeESJP("method-execution",
                factory.makeMethodSig("1", "query", "com.meizu.compaign.sdkcommon.crossprocess.SdkProvider",
                "android.net.Uri:[Ljava.lang.String;:java.lang.String:[Ljava.lang.String;:java.lang.String",
                "uri:projection:selection:selectionArgs:sortOrder", "", "android.database.Cursor"), 69);
        printStackTraceCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "printStackTrace", "java.lang.Exception", "", "", "", "void"), 84);
    }


    @Override
    public boolean onCreate() {

        this.authority = getContext().getPackageName() + AUTHORITY_SUFFIX;
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, GET_VALUE_PATH + "/*/*", GET_VALUE_KEY);

        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        switch ( uriMatcher.match(uri) ) {

            case GET_VALUE_KEY: {

                // Segment 0 is get_value, so segments 1 and 2 are the class and field names; a
                // successful match guarantees both exist.
                String className = uri.getPathSegments().get(1);
                String fieldName = uri.getPathSegments().get(2);

                try {

                    RClass rclass = new RClass(className);

                    Field field = rclass.getField(fieldName);

                    // A field without ProviderParam falls through, and query returns null.
                    if ( field.isAnnotationPresent(ProviderParam.class) ) {
                        Object object = rclass.getValue(fieldName);
                        // A null field value becomes a cursor whose getString returns null.
                        return new ValueCursor(object == null ? null : object.toString());
                    }

                } catch ( Exception e ) {
                    // A failure, such as an unknown class or field, is reported to AspectRule with
                    // the catch-clause join point. The stack trace is then printed through
                    // printStackTraceHappen, and query returns null.
                    JoinPoint catchPoint = Factory.makeJP(queryCatchPart, this, null, e);
                    AspectRule.aspectOf().exceptionCached(catchPoint, e);
                    // printStackTrace 交给切面的 around 处理
                    JoinPoint callPoint = Factory.makeJP(printStackTraceCallPart, this, e);
                    AspectRule rule = AspectRule.aspectOf();
                    Object[] closureState = {this, e, callPoint};
                    try {
                        // Any Throwable from printStackTraceHappen is swallowed, so query still
                        // reaches its null return.
                        rule.printStackTraceHappen(new PrintStackTraceClosure(closureState).linkClosureAndJoinPoint(4112), queryExecutionPart);
                    } catch (Throwable t) {
                        // the closure only prints the stack trace
                    }
                }

            } break;

            default: {
                // do nothing
            } break;

        }

        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }





    public static String getPackageClassFieldValue(Context context, String packageName, String className, String fieldName) {

        String value = null;

        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(packageName + AUTHORITY_SUFFIX)
                .appendPath(GET_VALUE_PATH)
                .appendPath(className)
                .appendPath(fieldName)
                .build();

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        try {

            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getString(0);
            }

        } finally {
            // Closing in finally releases the cursor even if reading throws.
            CommonUtils.safeClose(cursor);
        }

        return value;

    }

    /**
     * Read-only cursor with one row and a single "value" column holding one string; every getter
     * ignores its column argument.
     */
    static class ValueCursor extends AbstractCursor {

        private static JoinPoint.StaticPart getShortCatchPart = null;
        private static JoinPoint.StaticPart getIntCatchPart = null;
        private static JoinPoint.StaticPart getLongCatchPart = null;
        private static JoinPoint.StaticPart getFloatCatchPart = null;
        private static JoinPoint.StaticPart getDoubleCatchPart = null;

        private String value = null;

        static {
            initJoinPoints();
        }

        /**
         * One catch-clause descriptor per numeric getter, passed to AspectRule when that getter's
         * parse fails.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("SdkProvider.java", ValueCursor.class);
            getShortCatchPart = factory.makeSJP("exception-handler",
                    factory.makeCatchClauseSig("com.meizu.compaign.sdkcommon.crossprocess.SdkProvider$ValueCursor",
                    "java.lang.Exception", "e"), 140);
            getIntCatchPart = factory.makeSJP("exception-handler",
                    factory.makeCatchClauseSig("com.meizu.compaign.sdkcommon.crossprocess.SdkProvider$ValueCursor",
                    "java.lang.Exception", "e"), 149);
            getLongCatchPart = factory.makeSJP("exception-handler",
                    factory.makeCatchClauseSig("com.meizu.compaign.sdkcommon.crossprocess.SdkProvider$ValueCursor",
                    "java.lang.Exception", "e"), 158);
            getFloatCatchPart = factory.makeSJP("exception-handler",
                    factory.makeCatchClauseSig("com.meizu.compaign.sdkcommon.crossprocess.SdkProvider$ValueCursor",
                    "java.lang.Exception", "e"), 167);
            getDoubleCatchPart = factory.makeSJP("exception-handler",
                    factory.makeCatchClauseSig("com.meizu.compaign.sdkcommon.crossprocess.SdkProvider$ValueCursor",
                    "java.lang.Exception", "e"), 176);
        }

        public ValueCursor(String value) {
            this.value = value;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public String[] getColumnNames() {
            return new String[]{"value"};
        }

        @Override
        public String getString(int column) {
            return value;
        }

        @Override
        public short getShort(int column) {
            try {
                return Short.parseShort(value);
            } catch (Exception e) {
                JoinPoint point = Factory.makeJP(getShortCatchPart, this, null, e);
                AspectRule.aspectOf().exceptionCached(point, e);
                return 0;
            }
        }

        @Override
        public int getInt(int column) {
            try {
                // Each call parses the stored string. "24060000" returns 24060000, while "2.4.6"
                // throws, is reported, and becomes 0.
                return Integer.parseInt(value);
            } catch (Exception e) {
                JoinPoint point = Factory.makeJP(getIntCatchPart, this, null, e);
                AspectRule.aspectOf().exceptionCached(point, e);
                return 0;
            }
        }

        @Override
        public long getLong(int column) {
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
                JoinPoint point = Factory.makeJP(getLongCatchPart, this, null, e);
                AspectRule.aspectOf().exceptionCached(point, e);
                return 0L;
            }
        }

        @Override
        public float getFloat(int column) {
            try {
                // A null value also ends in the catch blocks. Float and Double parsing throw
                // NullPointerException, and the integer parsers throw NumberFormatException; both
                // are caught as Exception.
                return Float.parseFloat(value);
            } catch (Exception e) {
                JoinPoint point = Factory.makeJP(getFloatCatchPart, this, null, e);
                AspectRule.aspectOf().exceptionCached(point, e);
                return 0f;
            }
        }

        @Override
        public double getDouble(int column) {
            try {
                return Double.parseDouble(value);
            } catch (Exception e) {
                JoinPoint point = Factory.makeJP(getDoubleCatchPart, this, null, e);
                AspectRule.aspectOf().exceptionCached(point, e);
                return 0;
            }
        }

        @Override
        public boolean isNull(int column) {
            // Never reports null, so a null value shows only as getString returning null.
            return false;
        }

    }



    /**
     * Only the exception is used; the provider and join point are accepted so the signature
     * matches the closure's state.
     */
    static final void printStackTraceBody(SdkProvider object, Exception e, JoinPoint joinPoint) {
        e.printStackTrace();
    }

}
