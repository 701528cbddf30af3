/*
 * Races two threads into SGAdsConfigManager.getInstance 500 times, clearing the private static
 * instance field by reflection before each round, and asserts that both threads got the same
 * object; two objects in any round would mean both threads created one.
 */
package sdk.ggs.manager;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

/** getInstance checks again inside its lock. */
public class SGAdsConfigManagerTest {
    @Test
    public void twoThreadsTogetherGetOneInstance() throws Exception {
        Field instance = SGAdsConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        for (int round = 0; round < 500; round++) {
            // Setting a static field takes null as the target object; this clears the singleton so
            // each round creates it afresh.
            instance.set(null, null);
            CountDownLatch ready = new CountDownLatch(2);
            Object[] got = new Object[2];
            Thread[] threads = new Thread[2];
            for (int i = 0; i < 2; i++) {
                int k = i;
                threads[i] = new Thread(() -> {
                    ready.countDown();
                    // Each thread counts down and then spins until the count hits zero, so the two
                    // calls to getInstance start at nearly the same moment.
                    while (ready.getCount() > 0) {
                        // spin, so both leave together
                    }
                    got[k] = SGAdsConfigManager.getInstance();
                });
                threads[i].start();
            }
            for (Thread t : threads) {
                t.join();
            }
            assertSame("round " + round, got[0], got[1]);
        }
    }
}
