/*
 * Exercises NullChecks' two guards and its stack-trace trimming: each guard lets a non-null value
 * pass silently, and on null throws an exception that names the value and whose top stack frame is
 * the caller rather than NullChecks.
 */
package app.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NullChecksTest {
    @Test
    public void checkNotNullRejectsNullFromTheCaller() {
        NullChecks.checkNotNull("value", "value");
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> NullChecks.checkNotNull(null, "dice"));
        assertEquals("dice must not be null", e.getMessage());
        // The first frame belongs to the test class, so the guard's own frames are gone before the
        // exception reaches the caller.
        assertEquals(getClass().getName(), e.getStackTrace()[0].getClassName());
    }

    @Test
    public void checkParamNotNullNamesTheCallerAndParameter() {
        NullChecks.checkParamNotNull("value", "id");
        // Going through passNull gives the guard a named calling method, and both the expected
        // message and the top frame use that name.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, this::passNull);
        assertEquals("Parameter specified as non-null is null: method " + getClass().getName()
                + ".passNull, parameter id", e.getMessage());
        assertEquals("passNull", e.getStackTrace()[0].getMethodName());
    }

    private void passNull() {
        NullChecks.checkParamNotNull(null, "id");
    }

    @Test
    public void trimStackTraceKeepsTheWholeStackWithoutAFrameOfTheClass() {
        Exception e = new Exception();
        int frames = e.getStackTrace().length;
        // A class with no frame on the stack removes nothing, so the length stays the same.
        assertEquals(frames, NullChecks.trimStackTrace(e, "no.such.Class").getStackTrace().length);
    }
}
