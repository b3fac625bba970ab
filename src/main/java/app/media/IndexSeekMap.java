package app.media;

import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

import common.TimeUtil;

/**
 * Maps indexed entries of one stream to times and file positions for seeking.
 */
public final
class IndexSeekMap {

	public int frameRateCount;
	public final long timescale;
	public final int frameRate;
	public final int codecTag;
	public final int altCodecTag;
	public final Format format;
	public long[] positions;
	public int[] times;
	public int chunkIndex;
	public int sampleIndex;
	public int lastIndex;
	public int pendingCount;

	public
	IndexSeekMap(int codecTag, int type, long timescale, int frameRate, Format format) {
		Assertions.checkArgument(type == 1 || type == 2);
		this.timescale = timescale;
		this.frameRate = frameRate;
		this.format = format;
		// FourCC: two ASCII digits of the stream number followed by a two-letter chunk type
		int codecNumber = type == 2 ? 0x63640000 : 0x62770000;
		// Only valid for 0–99. codecTag 12 gives '2'<<8 | '1' = 0x3231, whose little-endian bytes
		// read "12".
		int digits = (codecTag % 10 + 48) << 8 | (codecTag / 10 + 48);
		codecNumber |= digits;
		this.codecTag = codecNumber;
		// Type 1 has no alternate tag, so it is -1.
		codecNumber = type == 2 ? digits | 0x62640000 : -1;
		this.altCodecTag = codecNumber;
		positions = new long[512];
		times = new int[512];
	}

	/**
	 * Gets the seek point for the entry with the specified index.
	 *
	 * @param sampleIndex The index of the entry.
	 * @return The corresponding seek point.
	 */
	public
	SeekPoint getSeekPoint(int sampleIndex) {
		// timescale / frameRate is integer-divided first. With 1000000 and 30, each unit is 33333,
		// so time 3 maps to 99999.
		return new SeekPoint(timescale / frameRate * times[sampleIndex], positions[sampleIndex]);
	}

	public
	SeekMap.SeekPoints getSeekPoints(long timeUs) {
		int sampleIndex = (int) (timeUs / (timescale / frameRate));
		// Finds the entry at or before the requested unit. An exact hit returns one point twice.
		int targetSampleIndex = TimeUtil.binarySearch(times, sampleIndex, true, true);
		if (times[targetSampleIndex] == sampleIndex) {
			SeekPoint seekPoint = getSeekPoint(targetSampleIndex);
			return new SeekMap.SeekPoints(seekPoint, seekPoint);
		}
		SeekPoint firstSeekPoint = getSeekPoint(targetSampleIndex);
		int secondSampleIndex = targetSampleIndex + 1;
		// Otherwise the next entry is paired with it, or the same point again at the end of the
		// array.
		return secondSampleIndex < positions.length ? new SeekMap.SeekPoints(firstSeekPoint, getSeekPoint(secondSampleIndex)) :
		       new SeekMap.SeekPoints(firstSeekPoint, firstSeekPoint);
	}
}
