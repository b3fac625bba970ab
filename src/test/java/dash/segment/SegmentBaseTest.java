/*
 * Tests SegmentBase's DASH segment addressing. A SegmentTemplate or SegmentList is built from a
 * timescale, a presentation time offset, first and last segment numbers, a fixed duration or a
 * timeline, and live window values. The tests then check segment counts, the number at a time,
 * start times, durations, URLs and the initialization range. Times passed in and returned are
 * microseconds, while durations and timeline entries are in timescale units.
 */
package dash.segment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import dash.segment.SegmentBase.SegmentList;
import dash.segment.SegmentBase.SegmentTemplate;
import dash.segment.SegmentBase.SegmentTimelineElement;

public class SegmentBaseTest {
    /**
     * Equals Long.MIN_VALUE + 1; it is passed wherever a period duration, time or depth is
     * unknown.
     */
    private static final long UNSET = -9223372036854775807L;
    private static final PlaybackInfo INFO =
            new PlaybackInfo(new PlaybackInfo.Representation("v1", 128000));
    /**
     * Fills the representation id, the segment number and the segment's timescale start time:
     * segment 3 of v1 at time 360000 gives "v1/3-360000.m4s".
     */
    private static final UrlTemplate MEDIA = new UrlTemplate(new String[] {"", "/", "-", ".m4s"},
            new int[] {UrlTemplate.TEMPLATE_REPRESENTATION, UrlTemplate.TEMPLATE_NUMBER,
                    UrlTemplate.TEMPLATE_TIME}, new String[] {null, "%d", "%d"}, 3);

    /**
     * Every template made here shares the stored initialization range "stored.mp4" (bytes 0 to 99)
     * and the MEDIA template, and differs only in the values passed.
     */
    private static SegmentTemplate template(long timescale, long offset, long startNumber,
            long endNumber, long duration, List<SegmentTimelineElement> timeline, long shift,
            UrlTemplate init, long depth, long liveEdgeOffset) {
        return new SegmentTemplate(new RangedUri(0, 100, "stored.mp4"), timescale, offset,
                startNumber, endNumber, duration, timeline, shift, init, MEDIA, depth,
                liveEdgeOffset);
    }

    @Test
    public void segmentTemplate_addressesSegmentsOfAPeriod() {
        UrlTemplate init = new UrlTemplate(new String[] {"init-", ".mp4"},
                new int[] {UrlTemplate.TEMPLATE_REPRESENTATION}, new String[] {null}, 1);
        // A duration of 180000 at timescale 90000 is 2 s, numbered from 1. A 7 s period needs 4
        // segments (the last one partial). 5 s falls in segment 1 + 5 / 2 = 3, which starts at (3
        // − 1) × 2 s = 4 s. Segment 4 starts at 6 s and is cut to 1 s by the period end.
        SegmentTemplate base = template(90000, 0, 1, -1, 180000, null, 0, init, UNSET, 0);
        assertEquals(4, base.getSegmentCount(7000000));
        assertEquals(3, base.getSegmentNum(5000000, 7000000));
        assertEquals(4000000, base.getSegmentTimeUs(3));
        assertEquals(1000000, base.getSegmentDurationUs(4, 7000000));
        assertEquals("v1/3-360000.m4s", base.getSegmentUrl(3, INFO).url);
        assertEquals("init-v1.mp4", base.getInitialization(INFO).url);
    }

    @Test
    public void fixedDuration_countsNumbersAndDurationsAreClamped() {
        // 4 s segments from number 10: a 10 s period takes ceil(10 / 4) = 3 segments, numbers 10
        // to 12. An unknown period gives a count of −1.
        SegmentTemplate base = template(1000, 500, 10, -1, 4000, null, 0, null, UNSET, 0);
        assertEquals(3, base.getSegmentCount(10000000));
        assertEquals(-1, base.getSegmentCount(UNSET));
        // A negative time clamps to the first number.
        assertEquals(10, base.getSegmentNum(-5000000, 10000000));
        // 10 + 9 / 4 = 12.
        assertEquals(12, base.getSegmentNum(9000000, 10000000));
        // With a known period, 30 s clamps to its last segment, 12. With an unknown period there
        // is no clamp: 10 + 30 / 4 = 17.
        assertEquals(12, base.getSegmentNum(30000000, 10000000));
        assertEquals(17, base.getSegmentNum(30000000, UNSET));
        // presentationTimeOffset is not applied without a timeline.
        assertEquals(4000000, base.getSegmentTimeUs(11));
        assertEquals(4000000, base.getSegmentDurationUs(11, 10000000));
        // Segment 12 starts at 8 s, so the 10 s period leaves 2 s. With an unknown period, the
        // full 4 s is returned.
        assertEquals(2000000, base.getSegmentDurationUs(12, 10000000));
        assertEquals(4000000, base.getSegmentDurationUs(12, UNSET));
        SegmentTemplate ended = template(1000, 0, 10, 11, 4000, null, 0, null, UNSET, 0);
        // An explicit end number fixes the count at 11 − 10 + 1 = 2 even without a period
        // duration, and caps the number at 11.
        assertEquals(2, ended.getSegmentCount(UNSET));
        assertEquals(11, ended.getSegmentNum(30000000, UNSET));
        SegmentList empty = new SegmentList(null, 1000, 0, 5, 4000, null, 0,
                Collections.<RangedUri>emptyList(), UNSET, 0);
        // An empty list returns its start number rather than failing.
        assertEquals(5, empty.getSegmentNum(30000000, UNSET));
        // A zero duration makes the count divide by zero.
        assertThrows(ArithmeticException.class,
                () -> template(1000, 0, 1, -1, 0, null, 0, null, UNSET, 0).getSegmentCount(1));
    }

    @Test
    public void timeline_searchesNumbersAndUsesItsTimes() {
        List<SegmentTimelineElement> timeline = Arrays.asList(new SegmentTimelineElement(1000, 2000),
                new SegmentTimelineElement(3000, 2000), new SegmentTimelineElement(5000, 3000));
        // The timeline wins over endNumber 20: three elements give three segments, numbered 5 to
        // 7. The 1000-unit offset shifts the starts 1000, 3000 and 5000 to 0 s, 2 s and 4 s.
        SegmentTemplate base = template(1000, 1000, 5, 20, 0, timeline, 0, null, UNSET, 0);
        assertEquals(3, base.getSegmentCount(UNSET));
        // 2 s and 3 s both fall in the second element, number 6. A time before the first start
        // gives 5; one after the last start gives 7.
        assertEquals(6, base.getSegmentNum(2000000, UNSET));
        assertEquals(6, base.getSegmentNum(3000000, UNSET));
        assertEquals(5, base.getSegmentNum(-1, UNSET));
        assertEquals(7, base.getSegmentNum(9000000, UNSET));
        assertEquals(4000000, base.getSegmentTimeUs(7));
        assertEquals(3000000, base.getSegmentDurationUs(7, UNSET));
        // The URL keeps the raw start time, without the offset.
        assertEquals("v1/7-5000.m4s", base.getSegmentUrl(7, INFO).url);
        // Number 8 is past the three timeline elements.
        assertThrows(IndexOutOfBoundsException.class, () -> base.getSegmentTimeUs(8));
        assertTrue(base.isExplicit());
        assertEquals(new SegmentTimelineElement(3000, 2000), timeline.get(1));
        assertEquals(timeline.get(1).hashCode(), new SegmentTimelineElement(3000, 2000).hashCode());
        assertNotEquals(timeline.get(1), new SegmentTimelineElement(3000, 3000));
    }

    @Test
    public void liveWindow_firstAndLastAvailable() {
        SegmentTemplate live = template(1000, 0, 1, -1, 2000, null, 0, null, 6000000, 1000000);
        // The window reaches 6 s back from 21 s, to 15 s, which lies in segment 1 + 15 / 2 = 8. At
        // 3 s the window would start before zero, so the first segment, 1, is returned.
        assertEquals(8, live.getFirstAvailableSegmentNum(UNSET, 21000000));
        assertEquals(3, live.getLastSegmentNum(UNSET, 21000000));
        assertEquals(1, live.getFirstAvailableSegmentNum(UNSET, 3000000));
        // A known 10 s period caps the last number at its fifth segment.
        assertEquals(5, live.getLastSegmentNum(10000000, 21000000));
        assertEquals(1, live.getFirstAvailableSegmentNum(10000000, 21000000));
        SegmentTemplate shifted = template(1000, 0, 1, -1, 2000, null, 2000000, null, 6000000,
                1000000);
        assertEquals(4, shifted.getLastSegmentNum(UNSET, 21000000));
        SegmentTemplate noDepth = template(1000, 0, 1, -1, 2000, null, 0, null, UNSET, 1000000);
        assertEquals(1, noDepth.getFirstAvailableSegmentNum(UNSET, 0));
        // Without a depth, the last segment is the one ending by 21 s minus the 1 s edge offset:
        // 20 s / 2 s = 10 segments, numbered 1 to 10.
        assertEquals(10, noDepth.getLastSegmentNum(UNSET, 21000000));
    }

    @Test
    public void listAndTemplate_urlsAndInitialization() {
        List<RangedUri> uris = Arrays.asList(new RangedUri(0, -1, "a"), new RangedUri(0, -1, "b"),
                new RangedUri(0, -1, "c"));
        RangedUri stored = new RangedUri(0, 100, "stored.mp4");
        SegmentList list = new SegmentList(stored, 1000, 0, 10, 4000, null, 0, uris, UNSET, 0);
        // Start number 10 maps segment 12 to list index 2; the same RangedUri instance is
        // returned.
        assertSame(uris.get(2), list.getSegmentUrl(12, INFO));
        assertEquals(3, list.getSegmentCount(UNSET));
        // Numbers outside 10 to 12 are out of range on either side.
        assertThrows(IndexOutOfBoundsException.class, () -> list.getSegmentUrl(13, INFO));
        assertThrows(IndexOutOfBoundsException.class, () -> list.getSegmentUrl(9, INFO));
        assertTrue(list.isExplicit());
        assertSame(stored, list.getInitialization(INFO));
        UrlTemplate init = new UrlTemplate(new String[] {"", "-", "-", "-", ".init"},
                new int[] {UrlTemplate.TEMPLATE_REPRESENTATION, UrlTemplate.TEMPLATE_BANDWIDTH,
                        UrlTemplate.TEMPLATE_NUMBER, UrlTemplate.TEMPLATE_TIME},
                new String[] {null, "%d", "%d", "%d"}, 4);
        RangedUri built = template(1000, 0, 3, -1, 4000, null, 0, init, UNSET, 0)
                .getInitialization(INFO);
        // For the initialization URL the number and time are filled as 0. The returned range
        // starts at 0 with length −1, meaning the whole file.
        assertEquals("v1-128000-0-0.init", built.url);
        assertEquals(0, built.start);
        assertEquals(-1, built.length);
        SegmentTemplate plain = template(1000, 0, 3, -1, 4000, null, 0, null, UNSET, 0);
        assertEquals("stored.mp4", plain.getInitialization(INFO).url);
        // Without an initialization template the stored range is used. Segment 5 from start 3
        // begins at (5 − 3) × 4000 = 8000 in timescale units.
        assertEquals("v1/5-8000.m4s", plain.getSegmentUrl(5, INFO).url);
        assertFalse(plain.isExplicit());
    }
}
