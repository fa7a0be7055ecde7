/*
 * Copies every byte from an input stream to an output stream through buffered wrappers and returns
 * true only when the copy and flush finish. On an IOException it returns false and hands the
 * exception to AspectRule, first through exceptionCached and then through printStackTraceHappen
 * with a PrintStackTraceClosure whose run prints the stack trace. The join-point descriptors are
 * built once in the static initializer and shared by all calls.
 */
package com.meizu.compaign.sdkcommon.utils;

import com.meizu.walle.runtime.AspectRule;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IOUtil {

    private static final int BUFFER_SIZE = 1024;

    private static JoinPoint.StaticPart exceptionHandlerJp = null;
    private static JoinPoint.EnclosingStaticPart methodExecutionJp = null;
    private static JoinPoint.StaticPart printStackTraceCallJp = null;

    static {
        initJoinPoints();
    }

    /**
     * Uses an AspectJ Factory to describe the IOException catch clause, the execution of
     * readWriteStream and the printStackTrace call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("IOUtil.java", IOUtil.class);
        exceptionHandlerJp = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.meizu.compaign.sdkcommon.utils.IOUtil", "java.io.IOException", "e"), 36);
        methodExecutionJp = factory.makeESJP("method-execution", factory.makeMethodSig("9", "readWriteStream", "com.meizu.compaign.sdkcommon.utils.IOUtil", "java.io.InputStream:java.io.OutputStream", "inputStream:outputStream", "", "boolean"), 23);
        printStackTraceCallJp = factory.makeSJP("method-call", factory.makeMethodSig("1", "printStackTrace", "java.io.IOException", "", "", "", "void"), 37);
    }

    public static boolean readWriteStream(InputStream inputStream, OutputStream outputStream) {
        if(inputStream == null || outputStream == null) {
            throw new NullPointerException("buff == null");
        }
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
        byte[] bufferArray = new byte[BUFFER_SIZE];
        boolean copied = false;
        try {
            while(true) {
                int i = bufferedInputStream.read(bufferArray);
                // read returns -1 at end of stream, so an empty input writes nothing and still
                // returns true.
                if(i <= 0) {
                    break;
                }
                bufferedOutputStream.write(bufferArray, 0, i);
            }
            // Without this flush, the last bytes could stay in the output wrapper's buffer.
            bufferedOutputStream.flush();
            copied = true;
        } catch(IOException e) {
            JoinPoint exceptionJoinPoint = Factory.makeJP(exceptionHandlerJp, null, null, e);
            AspectRule.aspectOf().exceptionCached(exceptionJoinPoint, e);
            copied = false;
            PrintStackTraceClosure printStackTraceClosure = new PrintStackTraceClosure(new Object[] {e, Factory.makeJP(printStackTraceCallJp, null, e)});
            try {
                // Any Throwable from the aspect is ignored, so the method still returns false.
                AspectRule.aspectOf().printStackTraceHappen(printStackTraceClosure.linkClosureAndJoinPoint(16), methodExecutionJp);
            } catch (Throwable t) {
                // the closure only prints the stack trace
            }
        } finally {
            // Runs on success and on failure.
            CommonUtils.safeClose(bufferedInputStream);
            CommonUtils.safeClose(bufferedOutputStream);
        }
        return copied;
    }

    static final void printStackTraceQuietly(IOException e, JoinPoint joinPoint) {
        e.printStackTrace();
    }

}
