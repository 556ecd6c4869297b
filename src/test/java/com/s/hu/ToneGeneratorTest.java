/*
 * Creates a ToneGenerator over Robolectric's AudioManager and checks that one valid tone is
 * produced and that two volumes outside the range are refused.
 */
package com.s.hu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.media.AudioManager;

import org.robolectric.RuntimeEnvironment;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToneGeneratorTest {

    @Test
    public void generatesAToneAndRejectsAVolumeOutsideZeroToOne() {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        ToneGenerator generator = new ToneGenerator(audio);
        // From Java, a kotlin.time.Duration is a raw long built through DurationKt, so this value
        // is an encoded half second and not the number 500.
        long halfSecond = DurationKt.toDuration(500L, DurationUnit.MILLISECONDS);
        assertNotNull(generator.generate(halfSecond, 440.0, 0.5f));
        assertThrows(IllegalArgumentException.class, () -> generator.generate(halfSecond, 440.0, 1.5f));
        // NaN fails every comparison, so it gets its own check to make sure it is refused and not
        // let through.
        assertThrows(IllegalArgumentException.class, () -> generator.generate(halfSecond, 440.0, Float.NaN));
    }
}
