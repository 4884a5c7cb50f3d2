package app.checks;

import java.util.Arrays;

public class NullChecks {
    private NullChecks() {
    }

    private static <T extends Throwable> T trimOwnStack(T ex) {
        trimStackTrace(ex, NullChecks.class.getName());
        return ex;
    }
    // Drops every frame up to and including the last one from the given class.
    static <T extends Throwable> T trimStackTrace(T ex, String className) {
        StackTraceElement[] stack = ex.getStackTrace();
        // Stays -1 when no frame matches, so the copy starts at 0 and keeps the full stack.
        int bottom = -1;
        for (int i = 0, len = stack.length; i < len; i++) {
            // There is no break, so the last matching frame wins and all frames of that class are
            // removed.
            if (className.equals(stack[i].getClassName())) {
                bottom = i;
            }
        }
        ex.setStackTrace(Arrays.copyOfRange(stack, bottom + 1, stack.length));
        return ex;
    }

    public static void checkNotNull(Object obj, String message) {
        if (null == obj) {
            throw trimOwnStack(new IllegalStateException(message + " must not be null"));
        }
    }

    private static void throwParamNull(String name) {
        // Frame 3 is the method that called checkParamNotNull.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
        String cls = ste.getClassName(), method = ste.getMethodName();
        throw trimOwnStack(new IllegalArgumentException("Parameter specified as non-null is null: method " + cls
                + "." + method + ", parameter " + name));
    }
    /**
     * The name ends the message, so "id" gives "..., parameter id".
     */
    public static void checkParamNotNull(Object obj, String name) {
        if (null == obj) {
            throwParamNull(name);
        }
    }
}
