/*
 * Describes how the media segments of a DASH representation are addressed, converting between
 * segment numbers, times in microseconds and segment URLs. SegmentBase holds the initialization
 * URI, the timescale in units per second and the presentation time offset. MultiSegmentBase adds
 * numbering by uniform duration or explicit timeline, taking the segment count and URL from its
 * subclasses. SegmentList reads URIs from a fixed list, SegmentTemplate builds them with
 * UrlTemplate and can report -1 for an unbounded count, and SingleSegmentBase carries one indexed
 * segment. Callers get a count, then map times to numbers and numbers to times, durations and
 * URLs.
 */
package dash.segment;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

import common.TimeUtil;

public abstract class SegmentBase {
    public final RangedUri initialization;
    public final long timescale;
    public final long presentationTimeOffset;

    /**
     * Only SegmentTemplate overrides this; here playbackInfo is ignored and the stored URI is
     * returned, which is null for SingleSegmentBase's no-argument constructor.
     */
    public RangedUri getInitialization(PlaybackInfo playbackInfo) {
        return initialization;
    }

    public SegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset) {
        this.initialization = initialization;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }

    public abstract static class MultiSegmentBase extends SegmentBase {
        public final long timeShiftBufferDepth;
        public final long segmentDuration;
        public final long startNumber;
        public final List<SegmentTimelineElement> segmentTimeline;
        public final long liveEdgeOffset;
        public final long startNumberShift;

        public MultiSegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset,
                                long startNumber, long segmentDuration, List<SegmentTimelineElement> segmentTimeline,
                                long startNumberShift, long timeShiftBufferDepth, long liveEdgeOffset) {
            super(initialization, timescale, presentationTimeOffset);
            this.startNumber = startNumber;
            this.segmentDuration = segmentDuration;
            this.segmentTimeline = segmentTimeline;
            this.startNumberShift = startNumberShift;
            this.timeShiftBufferDepth = timeShiftBufferDepth;
            this.liveEdgeOffset = liveEdgeOffset;
        }

        public boolean isExplicit() {
            return segmentTimeline != null;
        }

        /**
         * Returns the number of segments, or -1 for an unbounded count; getSegmentNum,
         * getFirstAvailableSegmentNum and getLastSegmentNum branch on that -1.
         */
        public abstract long getSegmentCount(long periodDuration);

        public abstract RangedUri getSegmentUrl(long segmentSequenceNumber,
                                                PlaybackInfo playbackInfo);

        public final long getSegmentNum(long timeUs, long periodDuration) {
            long firstSegmentNum = startNumber;
            long segmentCount = getSegmentCount(periodDuration);
            if (segmentCount == 0) {
                return firstSegmentNum;
            }
            if (segmentTimeline == null) {
                // Uniform case: segmentDuration 2000 at timescale 1000 is 2,000,000 µs, so timeUs
                // 5,000,000 gives 1 + 2 = 3 with startNumber 1. That result is clamped to 2 when
                // two segments exist and left as is when the count is -1.
                long durationUs = (segmentDuration * 1000000) / timescale;
                long segmentNum = firstSegmentNum + (timeUs / durationUs);
                // Negative times can fall below the first number: timeUs -3,000,000 gives 1 + (-1)
                // = 0, clamped up to startNumber.
                if (segmentNum < firstSegmentNum) {
                    return firstSegmentNum;
                }
                return segmentCount == -1 ? segmentNum : Math.min(segmentNum, (firstSegmentNum + segmentCount) - 1);
            }
            long lowIndex = firstSegmentNum;
            long highIndex = (lowIndex + segmentCount) - 1;
            while (lowIndex <= highIndex) {
                long midIndex = highIndex - lowIndex;
                // Taking half the difference and adding lowIndex keeps lowIndex + highIndex from
                // overflowing.
                midIndex = midIndex/2 + lowIndex;

                long midTimeUs = getSegmentTimeUs(midIndex);
                if (midTimeUs < timeUs) {
                    lowIndex = midIndex + 1;
                } else if (midTimeUs <= timeUs) {
                    return midIndex;
                } else {
                    highIndex = midIndex - 1;
                }
            }
            // Without an exact match, times before the first start map to the first segment and
            // others to highIndex, the last segment starting before timeUs. With starts 0, 2 s and
            // 4 s from number 1, timeUs 3 s ends with low 3 and high 2, giving segment 2.
            return lowIndex == firstSegmentNum ? lowIndex : highIndex;
        }

        public final long getFirstAvailableSegmentNum(long periodDuration, long nowUnixTimeUs) {
            long segmentCount = getSegmentCount(periodDuration);
            // Only an unbounded count with a depth other than the sentinel -9223372036854775807L
            // limits how far back the window reaches; otherwise numbering starts at startNumber.
            if (segmentCount == -1 && timeShiftBufferDepth != -9223372036854775807L) {
                long firstAvailableSegmentNum = getSegmentNum(
                        nowUnixTimeUs - liveEdgeOffset - timeShiftBufferDepth, periodDuration);
                // Floored at startNumber so a window reaching before the stream start does not
                // return an earlier number.
                return Math.max(startNumber, firstAvailableSegmentNum);
            }
            return startNumber;
        }

        public final long getLastSegmentNum(long periodDuration, long nowUnixTimeUs) {
            long segmentCount = getSegmentCount(periodDuration);
            if (segmentCount != -1) {
                // The bounded case returns the count itself, not startNumber + count - 1.
                return segmentCount;
            }
            long currentSegmentNum = getSegmentNum(nowUnixTimeUs - liveEdgeOffset + startNumberShift, periodDuration);
            // Unbounded case: the distance from the first available segment to the one at the
            // shifted live edge, narrowed to int.
            return (int) (currentSegmentNum - getFirstAvailableSegmentNum(periodDuration, nowUnixTimeUs));
        }

        public final long getSegmentTimeUs(long segmentIndex) {
            long segmentTime;
            long firstSegmentIndex = startNumber;
            if (segmentTimeline != null) {
                // Timeline entries are indexed from startNumber and have presentationTimeOffset
                // removed; the uniform branch does not subtract it.
                segmentTime = segmentTimeline.get((int) (segmentIndex - firstSegmentIndex)).startTime -
                        presentationTimeOffset;
            } else {
                segmentTime = (segmentIndex - firstSegmentIndex) * segmentDuration;
            }
            // Scaled from timescale units to microseconds: index 3, startNumber 1 and duration
            // 2000 at timescale 1000 give 4000 units, or 4,000,000 µs.
            return TimeUtil.scaleLargeTimestamp(segmentTime, 1000000L, timescale);
        }

        public final long getSegmentDurationUs(long sequenceNumber, long periodDuration) {
            long segmentDurationUs;
            if (segmentTimeline != null) {
                long duration = segmentTimeline.get((int) (sequenceNumber - startNumber)).duration;
                segmentDurationUs = (duration * 1000000) / timescale;
            } else {
                long segmentCount = getSegmentCount(periodDuration);
                // The last segment of a bounded uniform list ends at periodDuration: a 5,000,000
                // µs period with three 2 s segments from 1 gives segment 3 a duration of 1,000,000
                // µs.
                if (segmentCount != -1 && sequenceNumber == (startNumber + segmentCount) - 1) {
                    segmentDurationUs = periodDuration - getSegmentTimeUs(sequenceNumber);
                } else {
                    segmentDurationUs = (segmentDuration * 1000000) / timescale;
                }
            }
            return segmentDurationUs;
        }
    }

    public static final class SegmentList extends MultiSegmentBase {
        public final List<RangedUri> mediaSegments;

        public SegmentList(RangedUri initialization, long timescale, long presentationTimeOffset,
                           long startNumber, long duration, List<SegmentTimelineElement> segmentTimeline,
                           long startNumberShift, List<RangedUri> mediaSegments, long timeShiftBufferDepth, long liveEdgeOffset) {
            super(initialization, timescale, presentationTimeOffset, startNumber, duration,
                    segmentTimeline, startNumberShift, timeShiftBufferDepth, liveEdgeOffset);
            this.mediaSegments = mediaSegments;
        }

        @Override
        public long getSegmentCount(long periodDuration) {
            return mediaSegments.size();
        }

        @Override
        public RangedUri getSegmentUrl(long segmentSequenceNumber, PlaybackInfo playbackInfo) {
            return mediaSegments.get((int) (segmentSequenceNumber - startNumber));
        }

        @Override
        public boolean isExplicit() {
            // Always explicit, even with a null segmentTimeline, because every URI is listed.
            return true;
        }
    }

    public static final class SegmentTimelineElement {
        public final long startTime;
        public final long duration;

        public SegmentTimelineElement(long startTime, long duration) {
            this.startTime = startTime;
            this.duration = duration;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null || SegmentTimelineElement.class != other.getClass()) {
                return false;
            }
            SegmentTimelineElement that = (SegmentTimelineElement) other;
            return this.startTime == that.startTime && this.duration == that.duration;
        }

        @Override
        public final int hashCode() {
            // Equal fields give equal hashes, as equals needs; each long is narrowed to int first.
            int result = (int) startTime;
            result = 31 * result + (int) duration;
            return result;
        }
    }

    public static final class SegmentTemplate extends MultiSegmentBase {
        public final long endNumber;
        public final UrlTemplate mediaTemplate;
        public final UrlTemplate initializationTemplate;

        @Override
        public long getSegmentCount(long windowDuration) {
            // Count sources in order: the timeline's size, then an inclusive endNumber (start 1,
            // end 10 gives 10), then the window length.
            if (segmentTimeline != null) {
                return segmentTimeline.size();
            } else {
                if(endNumber != -1)
                    return (endNumber-startNumber)+1;
            }
            if (windowDuration != -9223372036854775807L) {
                // Ceiling of windowDuration × timescale / (segmentDuration × 1,000,000), done in
                // BigInteger so the products cannot overflow a long; 5,000,000 µs at timescale
                // 1000 with 2000-unit segments is 2.5, giving 3.
                BigInteger scaledWindow = BigInteger.valueOf(windowDuration).multiply(BigInteger.valueOf(timescale));
                BigInteger scaledSegment = BigInteger.valueOf(segmentDuration).multiply(BigInteger.valueOf(1000000));
                RoundingMode mode = RoundingMode.CEILING;
                BigDecimal dividend = new BigDecimal(scaledWindow);
                BigDecimal division = dividend.divide(new BigDecimal(scaledSegment), 0, mode);
                BigInteger exact = division.toBigIntegerExact();
                return exact.longValue();
            } else {
                return -1;
            }
        }

        @Override
        public RangedUri getSegmentUrl(long segmentIndex, PlaybackInfo playbackInfo) {
            long actualStartIndex = this.startNumber;
            long actualIndex = segmentIndex - actualStartIndex;
            long time;
            if (segmentTimeline != null) {
                // The template time is the raw timeline start, with presentationTimeOffset still
                // included, or index × segmentDuration, both in timescale units; the number passed
                // on is the absolute segmentIndex.
                time = segmentTimeline.get((int) actualIndex).startTime;
            } else {
                time = actualIndex * segmentDuration;
            }
            String actualUrl = mediaTemplate.buildUrl(playbackInfo.representation.representationId, segmentIndex, time, playbackInfo.representation.bandwidth);
            return new RangedUri(0, -1, actualUrl);
        }

        @Override
        public RangedUri getInitialization(PlaybackInfo playbackInfo) {
            if (initializationTemplate != null) {
                // The initialization template is filled with number 0 and time 0.
                String value = initializationTemplate.buildUrl(playbackInfo.representation.representationId, 0, 0, playbackInfo.representation.bandwidth);
                return new RangedUri(0, -1, value);
            } else {
                return super.getInitialization(playbackInfo);
            }
        }

        public SegmentTemplate(RangedUri initialization, long timescale, long presentationTimeOffset,
                               long startNumber, long endNumber, long duration,
                               List<SegmentTimelineElement> segmentTimeline, long startNumberShift, UrlTemplate initializationTemplate,
                               UrlTemplate mediaTemplate, long timeShiftBufferDepth, long liveEdgeOffset) {
            super(initialization, timescale, presentationTimeOffset, startNumber, duration,
                    segmentTimeline, startNumberShift, timeShiftBufferDepth, liveEdgeOffset);
            this.initializationTemplate = initializationTemplate;
            this.mediaTemplate = mediaTemplate;
            this.endNumber = endNumber;
        }
    }

    public static final class SingleSegmentBase extends SegmentBase {
        public final long presentationStartTime;
        public final long indexLength;

        public SingleSegmentBase() {
            this(null, 1, 0, 0, 0);
        }

        public SingleSegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset, long presentationStartTime, long indexLength) {
            super(initialization, timescale, presentationTimeOffset);
            this.presentationStartTime = presentationStartTime;
            this.indexLength = indexLength;
        }
    }
}
