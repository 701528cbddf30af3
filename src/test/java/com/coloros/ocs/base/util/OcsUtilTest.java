/*
 * Checks ObjectHelper's toString builder and its null-aware equality, and Preconditions' null,
 * empty, state and main-thread checks, run under Robolectric so the Android parts work on the JVM.
 */
package com.coloros.ocs.base.util;

import static org.junit.Assert.*;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ObjectHelper and Preconditions (TextUtils and the main looper need Android). */
@RunWith(RobolectricTestRunner.class)
public class OcsUtilTest {
    @Test
    public void objectHelperFormatsAndCompares() {
        // The output is the simple class name and then name=value pairs in call order, with null
        // printed as the word null.
        assertEquals("OcsUtilTest{a=1, b=null}", ObjectHelper.of(this).add("a", 1).add("b", null).toString());
        assertEquals("OcsUtilTest{}", ObjectHelper.of(this).toString());
        assertThrows(NullPointerException.class, () -> ObjectHelper.of(null));
        assertTrue(ObjectHelper.equal(null, null));
        // new String makes a distinct object, so this checks that equal compares by value, not by
        // identity.
        assertTrue(ObjectHelper.equal("a", new String("a")));
        assertFalse(ObjectHelper.equal("a", null));
        assertFalse(ObjectHelper.equal(null, "a"));
        assertFalse(ObjectHelper.equal("a", "b"));
    }

    @Test
    public void preconditionsPassAndFail() throws Exception {
        assertEquals("x", Preconditions.checkNotNull("x", "m"));
        assertEquals("m", assertThrows(NullPointerException.class, () -> Preconditions.checkNotNull(null, "m")).getMessage());
        // A null message still yields the text "null".
        assertEquals("null", assertThrows(NullPointerException.class, () -> Preconditions.checkNotNull(null, null)).getMessage());
        // A blank but non-empty string passes and comes back unchanged.
        assertEquals(" ", Preconditions.checkNotEmpty(" "));
        assertThrows(IllegalArgumentException.class, () -> Preconditions.checkNotEmpty(""));
        assertThrows(IllegalArgumentException.class, () -> Preconditions.checkNotEmpty(null));
        Preconditions.checkState(true, "s");
        assertEquals("s", assertThrows(IllegalStateException.class, () -> Preconditions.checkState(false, "s")).getMessage());

        // The test itself runs on the main looper's thread, so ensureNotBlocked throws there with
        // the given message.
        assertEquals("busy", assertThrows(IllegalStateException.class, () -> Preconditions.ensureNotBlocked("busy")).getMessage());
        AtomicReference<Throwable> worker = new AtomicReference<>();
        // From a new thread the same call must not throw; anything thrown is captured, since an
        // exception on another thread would not fail the test.
        Thread t = new Thread(() -> {
            try {
                Preconditions.ensureNotBlocked("busy");
            } catch (Throwable e) {
                worker.set(e);
            }
        });
        t.start();
        // join waits for the worker, so its captured result is in place before the assert.
        t.join();
        assertNull(worker.get());
    }
}
