package com.brivibex.chart.util;

import java.util.Iterator;
import java.util.List;

/**
 * Utility class to provide common logic used throughout the chart.
 *
 */
public class ChartMath {

	/**
	 * Function to find the nearest number to specified in the list passed.
	 */
	public static double nearestValue(double target, List<Double> list) {
		Iterator<Double> iterator = list.iterator();
		// For an empty list, target itself is returned. On ties the earlier element is kept,
		// because the comparison is strict.
		double nearestValue = target;
		double tempDiff = Integer.MAX_VALUE;
		while (iterator.hasNext()) {
			Double current = iterator.next();
			double currentAbsDiff = Math.abs((current) - target);

			if (currentAbsDiff < tempDiff) {
				tempDiff = currentAbsDiff;
				nearestValue = current;
			}
		}

		return nearestValue;
	}

	/**
	 * Function used to provide the value in the list just less than or equal to
	 * target.
	 */
	public static double floorValue(double x, List<Double> list) {
		double nearestValue = nearestValue(x, list);

		// Expects an ascending list, so the previous index holds the next smaller value. At index
		// 0 the first element is returned as it is.
		if (nearestValue > x) {
			int index = list.indexOf(nearestValue);
			index = index != 0 ? index - 1 : index;
			return list.get(index);
		}

		return nearestValue;
	}

	/**
	 * Function used to provide the value in the list just greater than or equal
	 * to target.
	 */
	public static double ceilValue(double x, List<Double> list) {
		double nearestValue = nearestValue(x, list);

		if (nearestValue < x) {
			int index = list.indexOf(nearestValue);
			// Mirror of floorValue: at the last index, that element is returned as it is.
			index = index != (list.size() - 1) ? index + 1 : index;
			return list.get(index);
		}

		return nearestValue;
	}

	/**
	 * Returns the overall min and max of all series between startIndex
	 * (inclusive) and endIndex (exclusive).
	 */
	public static double[] minMaxOfColumns(List<double[]> rawDataSeries,
			int startIndex, int endIndex) {
		// Two slots per series; for example, two series give {min0, max0, min1, max1}. An empty
		// list yields {0, 0}.
		double[] values = new double[rawDataSeries.size() * 2];
		int count = 0;
		for (int i = 0; i < rawDataSeries.size(); i++) {
			// Every array needs an element at startIndex. If endIndex <= startIndex + 1, only that
			// element is counted.
			double min = rawDataSeries.get(i)[startIndex];
			double max = rawDataSeries.get(i)[startIndex];
			
			for (int j = startIndex + 1; j < endIndex; j++) {
				if (rawDataSeries.get(i)[j] < min)
					min = rawDataSeries.get(i)[j];
				if (rawDataSeries.get(i)[j] > max)
					max = rawDataSeries.get(i)[j];
			}
			values[count] = min;
			values[count + 1] = max;
			count += 2;

		}

		return minMaxValues(values);
	}

	/**
	 * Minimum of the first value and the values at odd indices.
	 */
	public static float minOfFloats(float[] values) {
		float min = values[0];
		// For example, {5, 3, 2, 1} checks 5, 3 and 1, giving 1.
		for (int i = 1; i < values.length; i += 2) {
			if (values[i] < min)
				min = values[i];
		}
		return min;
	}
	
	/**
	 * Returns {min, max} of the values, or {0, 0} when there are none.
	 */
	public static double[] minMaxValues(double[] values) {
		if (values == null || values.length == 0)
			return new double[2];
		double min = values[0];
		double max = values[0];
		for (int i = 1; i < values.length; i++) {
			if (values[i] < min)
				min = values[i];
			if (values[i] > max)
				max = values[i];
		}
		double[] minMax = new double[2];
		minMax[0] = min;
		minMax[1] = max;

		return minMax;
	}

	/**
	 * Widens min and max to rounded axis bounds.
	 */
	public static int[] axisTicks(double min, double max) {
		int[] ticks = new int[2];
		int diff = (int)(max- min);
		int minTick,maxTick;
		// For example, min 23 and max 87 each widen by 1, to 22 and 88; min 20 and max 80 each
		// widen by 10, to 10 and 90.
		if(diff < 100) {
			if(min % 10 == 0) {
				minTick = min > 0 ? 10:-10;
			} else {
				minTick = min > 0 ? 1:-1;
			}
			if(max % 10 == 0) {
				maxTick = max > 0 ? 10:-10;
			} else {
				maxTick = max > 0 ? 1:-1;
			}
		} else {
			// For example, min 1234 and max 5678 give diff 4444, which has 4 digits, so steps is
			// 100. minTick is 34 and maxTick is 100 - 78 = 22, so the bounds are 1200 and 5700.
			int numDigits = Integer.toString(diff).length();
			int steps= (int) Math.pow(10, numDigits - 2);
			
			steps = (steps == 0 ) ? 1 : (1 == steps ) ? 10 : steps;
			
			minTick = (int) (min < 0? -1 * min % steps :min % steps);
			maxTick = (int) (max % steps);
			
			minTick = minTick != 0 ? minTick:steps;
			minTick = min < 0 ? minTick != 10 || steps != 10 ? -1 *(steps - minTick): -10:minTick;
			maxTick = max < 0 ? maxTick :steps -  maxTick;
		}
		
		// In the small-range branch, a min of exactly 0 gives a lower bound of -10.
		ticks[0] = (int) (min > 0 ? min - minTick : min + minTick);
		ticks[1] = (int) (max > 0 ? max + maxTick : max -maxTick);
		return ticks;
	}
}
