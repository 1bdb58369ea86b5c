/*
 * Wraps android.util.Log with a static level gate, a tag naming the calling file, line and method,
 * and splitting of long messages. debug and error both join their arguments through formatArgs and
 * decorate the tag with buildTag. They then print in pieces of at most 10000 characters.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {
    /**
     * Stays 0 unless set elsewhere, which silences both methods. error needs a level above 0, and
     * debug a level above 3.
     */
    public static int level;

    public Logger() {
    }

    /**
     * debug级日志
     *
     * @param tag  标签
     * @param args 日志内容。注：Throwable将被转成异常日志打印
     */
    public static void debug(String tag, Object... args) {
        if (level > 3) {
            String content = formatArgs(args);
            String buildTag = buildTag(tag);

            if (content != null && content.length() > 10000) {
                // The message prints in chunks of 10000 characters. Example: a 25000-character
                // message prints as 0 to 10000, 10000 to 20000, and 20000 to 25000.
                for (int i = 0; i <= content.length() / 10000; i++) {
                    String sub = content.substring(i * 10000, Math.min((i + 1) * 10000, content.length()));
                    Log.d(buildTag, sub);
                }
            } else {
                Log.d(buildTag, content);
            }

        }
    }

    /**
     * error级日志
     *
     * @param tag  标签
     * @param args 日志内容。注：Throwable将被转成异常日志打印
     */
    public static void error(String tag, Object... args) {
        if (level > 0) {
            String content = formatArgs(args);
            String buildTag = buildTag(tag);
            if (content != null && content.length() > 10000) {
                for (int i = 0; i <= content.length() / 10000; i++) {
                    String sub = content.substring(i * 10000, Math.min((i + 1) * 10000, content.length()));
                    Log.e(buildTag, sub);
                }
            } else {
                Log.e(buildTag, content);
            }
        }
    }


    /**
     * 将日志内容转成字串
     *
     * @param args 包含日志内容和异常
     */
    public static String formatArgs(Object[] args) {
        String[] argArray = new String[args.length];
        for (int i = 0; i < argArray.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                // A null argument shows as nullptr and a Throwable as its full stack trace text.
                // The pieces are joined with a semicolon and a space; no arguments give an empty
                // string.
                argArray[i] = "nullptr";
            } else if (arg instanceof Throwable) {
                argArray[i] = "已捕获异常：" + Log.getStackTraceString((Throwable) arg);
            } else {
                argArray[i] = arg.toString();
            }
        }
        return TextUtils.join("; ", argArray);
    }

    /**
     * 为日志增加调用文件、行号、方法信息
     *
     * @param tag 原标签
     * @return [日志]:tag(文件名:行号):[方法名]
     */
    public static String buildTag(String tag) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Frames are skipped while they are native, in Thread (getStackTrace itself) or in Logger,
        // so the first one left is the caller. If no frame is left, the tag is returned unchanged.
        for (StackTraceElement element : stackTrace) {
            if (element.isNativeMethod()) {
                continue;
            }
            if (element.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (element.getClassName().equals(Logger.class.getName())) {
                continue;
            }
            tag = "[日志]:" + tag + "(" + element.getFileName() + ":" + element.getLineNumber() + "):[" + element.getMethodName() + "]";
            break;
        }
        return tag;
    }

}
