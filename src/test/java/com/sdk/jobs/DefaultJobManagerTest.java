/*
 * Runs jobs from DefaultJobManager under Robolectric, where the main looper moves forward only
 * when the test idles it. A job's block runs off the main thread, and its result or error callback
 * is posted back to the main looper. Each test therefore polls with awaitOnMain until a callback
 * has stored its value in an AtomicReference.
 */
package com.sdk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.s.jobs.JobProvider;
import com.s.scope.DefaultJobSource;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultJobManagerTest {
    private final JobProvider jobs = DefaultJobManager.Companion.create(new DefaultJobSource());

    /** Runs the main looper until the reference is set: the block itself runs on the IO dispatcher. */
    private static <T> T awaitOnMain(AtomicReference<T> result) throws InterruptedException {
        // Gives up after 200 rounds of about 10 ms each, roughly two seconds, and then returns
        // null; the last test relies on that null.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            // Without idling, callbacks posted to the paused main looper would never run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void aJobHandsItsResultOrErrorToTheMainThread() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // The block reports whether it ran on a default dispatcher thread, and the callback
        // reports whether it ran on the main looper; both must be true.
        jobs.<String>getJob(0).execute(() -> "done " + Thread.currentThread().getName().contains("DefaultDispatcher"),
                value -> { result.set(value + " on main " + (Looper.myLooper() == Looper.getMainLooper())); return Unit.INSTANCE; }, null);
        assertEquals("done true on main true", awaitOnMain(result));

        AtomicReference<Throwable> error = new AtomicReference<>();
        // A thrown exception skips the null result callback and reaches the error callback with
        // its message intact.
        jobs.getJob(0).execute(() -> { throw new IllegalStateException("card removed"); }, null,
                t -> { error.set(t); return Unit.INSTANCE; });
        assertEquals("card removed", awaitOnMain(error).getMessage());
    }

    @Test
    public void shutdownCancelsAJobThatHasNotRunYet() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // This job is shut down before it has run, so its callback must never receive late.
        jobs.<String>getJob(200).execute(() -> "late", value -> { result.set(value); return Unit.INSTANCE; }, null);
        jobs.shutdown();
        // Advances the main looper's clock by a full second, so any posted callback would have had
        // time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // awaitOnMain runs out of rounds and returns null, showing that no result ever arrived.
        assertNull(awaitOnMain(result));
    }
}
