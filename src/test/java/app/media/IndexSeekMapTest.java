/*
 * Checks how IndexSeekMap turns a time in microseconds into seek points. Each case supplies its
 * own times and positions arrays. The assertions expect an entry of n to stand for n × 33333 µs,
 * so entry 3 is 99999 µs. A seek gets the entries on either side of the requested time, or a
 * single point when the time hits an entry exactly or lies past the last one.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.media3.common.Format;
import androidx.media3.extractor.SeekMap;

/** Runs on Robolectric: the media library's Format reads the platform build. */
@RunWith(RobolectricTestRunner.class)
public class IndexSeekMapTest {

    /**
     * The arrays are assigned after construction, so every case builds the same map and differs
     * only in its index table.
     */
    private static IndexSeekMap map(int[] times, long[] positions) {
        IndexSeekMap map = new IndexSeekMap(12, 2, 1000000, 30, new Format.Builder().build());
        map.times = times;
        map.positions = positions;
        return map;
    }

    private static void assertPoint(long timeUs, long position, androidx.media3.extractor.SeekPoint point) {
        assertEquals(timeUs, point.timeUs);
        assertEquals(position, point.position);
    }

    @Test
    public void getSeekPoints_exactEntryGivesOnePoint() {
        SeekMap.SeekPoints points = map(new int[] {0, 3, 6}, new long[] {100, 200, 300})
                .getSeekPoints(99999);
        assertPoint(99999, 200, points.first);
        // An exact hit yields one point object, used as both first and second.
        assertSame(points.first, points.second);
    }

    @Test
    public void getSeekPoints_betweenBeforeAndAfterEntries() {
        IndexSeekMap map = map(new int[] {2, 3, 9}, new long[] {100, 200, 300});
        // 5 × 33333 + 10 = 166675 µs lies between entry 3 (99999 µs) and entry 9 (299997 µs), so
        // those two entries bracket it.
        SeekMap.SeekPoints between = map.getSeekPoints(5 * 33333 + 10);
        assertPoint(99999, 200, between.first);
        assertPoint(299997, 300, between.second);
        // Time 0 comes before the first entry at 66666 µs, yet the expected pair is still the
        // first two entries rather than a point at zero.
        SeekMap.SeekPoints before = map.getSeekPoints(0);
        assertPoint(66666, 100, before.first);
        assertPoint(99999, 200, before.second);
        // 666660 µs is past the last entry, so only the last entry is returned, in both slots.
        SeekMap.SeekPoints after = map.getSeekPoints(20 * 33333);
        assertPoint(299997, 300, after.first);
        assertSame(after.first, after.second);
    }
}
