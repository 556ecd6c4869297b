/*
 * Exercises three ways of combining assessments; each list is built by chaining add and is run
 * once with performAssessment. AllPassAssessment joins Boolean checks and stops at the first
 * false. AnyPassAssessment returns the first present Optional. RunAllAssessment runs every entry,
 * even after one has already given a value. The card checks are passed through rule so that they
 * can join a Boolean list.
 */
package com.s.gi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gardatia.tags.PurchaseCache;
import com.s.fi.DateFormatAssessment;
import com.s.fi.DateLimitAssessment;
import com.s.fi.HexPrefixAssessment;
import com.s.fi.SignatureAssessment;
import com.s.fi.Value106Assessment;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.junit.Test;

public class AssessmentListTest {
    private static final byte[] PAN = {0x54, 0x13, 0x33, 0x00, (byte) 0x89, 0x01, 0x04, 0x34};

    @SuppressWarnings("unchecked")
    private static Assessment<Boolean> rule(Assessment<?> assessment) {
        // The cast is unchecked: the generic type is erased, so a check whose result is not a
        // Boolean would fail only where its value is used as one.
        return (Assessment<Boolean>) assessment;
    }

    @Test
    public void allPassHoldsOnlyWhenEveryCardCheckHolds() {
        byte[] data = {1, 2, 3};
        // The expected digest is the SHA-1 of the same bytes, and the hashing lambda copies the
        // first length bytes before hashing them, so the signature check passes.
        byte[] sha1 = sha1(data);
        AssessmentList<Boolean> checks = new AllPassAssessment()
                .add(rule(new Value106Assessment((byte) 0x6A)))
                .add(rule(new HexPrefixAssessment(new byte[] {0x54, 0x13, 0x33, (byte) 0xFF}, PAN)))
                .add(rule(new DateFormatAssessment(new byte[] {0x12, 0x49})))
                .add(rule(new DateLimitAssessment(new byte[] {0x12, 0x49})))
                .add(rule(new SignatureAssessment(data, sha1, (bytes, length) -> sha1(Arrays.copyOf(bytes, length)))));
        assertTrue(checks.performAssessment());

        // A prefix starting with 0x47 differs from the PAN's first byte, 0x54, so this check
        // fails.
        assertFalse(new AllPassAssessment().add(rule(new HexPrefixAssessment(new byte[] {0x47, (byte) 0xFF}, PAN))).performAssessment());
        assertFalse(new AllPassAssessment().add(rule(new DateFormatAssessment(new byte[] {0x13, 0x25}))).performAssessment());
        assertFalse(new AllPassAssessment().add(rule(new DateLimitAssessment(new byte[] {0x12, 0x19}))).performAssessment());
        // Here the expected value is twenty zero bytes, which the test expects no digest of data
        // to match.
        assertFalse(new AllPassAssessment().add(rule(new SignatureAssessment(data, new byte[20], (bytes, length) -> sha1(bytes)))).performAssessment());
    }

    @Test
    public void allPassStopsAtTheFirstFailure() {
        List<String> ran = new ArrayList<>();
        // The first check records itself and returns false. The second records itself only if it
        // runs, so the list shows where evaluation stopped.
        boolean passed = new AllPassAssessment()
                .add(() -> ran.add("first") && false)
                .add(() -> ran.add("second"))
                .performAssessment();
        assertFalse(passed);
        assertEquals(List.of("first"), ran);
    }

    @Test
    public void anyPassGivesTheFirstResultAndRunAllRunsEveryOne() {
        PurchaseCache first = new PurchaseCache();
        List<String> ran = new ArrayList<>();
        AssessmentList<Optional<PurchaseCache>> any = new AnyPassAssessment()
                .add(Optional::empty)
                .add(() -> Optional.of(first))
                .add(() -> Optional.of(new PurchaseCache()));
        // assertSame proves that the second entry's own object comes back: the empty first entry
        // is passed over and the third is not used.
        assertSame(first, any.performAssessment().get());
        assertFalse(new AnyPassAssessment().add(Optional::empty).performAssessment().isPresent());

        Optional<PurchaseCache> all = new RunAllAssessment()
                .add(() -> { ran.add("a"); return Optional.of(first); })
                .add(() -> { ran.add("b"); return Optional.empty(); })
                .performAssessment();
        assertFalse(all.isPresent());
        // Both entries ran, even though the first had already returned a value.
        assertEquals(List.of("a", "b"), ran);
    }

    private static byte[] sha1(byte[] data) {
        try {
            // The exception is wrapped in an unchecked error so this helper can be called inside
            // lambdas that cannot throw checked exceptions.
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
