// Stand-in for AndroidUtilCode (com.blankj.utilcode): error logging; e(content) tags with the calling
// class's name, e(tag, contents...) with the given tag.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(Object contents) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String tag = "LogUtils";
        if (stack.length > 1) {
            String name = stack[1].getClassName();
            tag = name.substring(name.lastIndexOf('.') + 1);
            int inner = tag.indexOf('$');
            if (inner > 0) {
                tag = tag.substring(0, inner);
            }
        }
        // Logs the bare text, without the bordered head line naming the thread and caller that the
        // library adds by default.
        Log.e(tag, String.valueOf(contents));
    }

    public static void e(String tag, Object... contents) {
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    sb.append('\n');
                }
                sb.append(contents[i]);
            }
        }
        Log.e(tag, sb.toString());
    }
}
