package common;

import java.math.BigInteger;

public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Returns time * multiplier / divisor, truncated toward zero; the product is taken in
     * BigInteger so it cannot overflow a long.
     */
    public static long scaleLargeTimestamp(long time, long multiplier, long divisor) {
        // Example: 360000 * 1000000 / 90000 = 4000000. A zero divisor throws ArithmeticException.
        return BigInteger.valueOf(time).multiply(BigInteger.valueOf(multiplier))
                .divide(BigInteger.valueOf(divisor)).longValue();
    }

    /**
     * Returns the index of the last element of the sorted array below value (or equal to it when
     * inclusive), or -1 when there is none; stayInBounds turns -1 into 0.
     */
    public static int binarySearch(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        // Needs an ascending array. With {0, 3, 6} and 3, inclusive gives 1 and exclusive gives 0.
        // An empty array gives -1.
        return stayInBounds ? Math.max(0, high) : high;
    }
}
