/*
 * Estimates the loudness of a 16-bit little-endian PCM buffer as a decibel value from the samples'
 * root mean square.
 */
package com.velvalia.util;

/**
 * 声音大小计算类
 * 
 */
public final class VolumeUtil {
	private static final int QUITE_LEVEL = 10;

	/**
	 * 合成short类型的数值
	 * 
	 * @param bValue1
	 * @param bValue2
	 * @return
	 */
	private static short bytes2short(byte bValue1, byte bValue2) {
		// The first byte is the low half and the second the high half: bytes 0x34, 0x12 give
		// 0x1234, and 0x00, 0x80 give -32768.
		short sValue = 0x0000;
		short st1 = bValue1;
		short st2 = bValue2;

		if (st1 < 0) {
			st1 = (short) (256 + st1);
		}
		if (st2 < 0) {
			st2 = (short) (256 + st2);
		}

		st2 = (short) (st2 << 8);

		sValue = (short) (sValue + st1 + st2);

		return sValue;
	}

	/**
	 * 根据原始数据计算出声音大小<br>
	 * 根据最大静音点提供给出一个灵敏度超参<br>
	 *
	 * @param src
	 * @param maxQuiteVolumeDB
	 * @return
	 */
	public synchronized static int calculateVolumeNew(byte[] src, int maxQuiteVolumeDB) {
		// 将两个字节转换为short类型
		int xSize =  src.length / 2;
		short[] buffer = new short[xSize];
		for (int i = 0; i < xSize; i++) {
			buffer[i] = bytes2short(src[i * 2], src[i * 2 + 1]);
		}

		long volume = 0;
		for (int i = 0; i < xSize; i++) {
			// Each square is at most 32768² and fits in an int; the running sum is a long.
			volume += (buffer[i] * buffer[i]);
		}

		// 取平方根
		final double mean = volume / xSize;
		final double volumeValue = Math.sqrt(mean);

		final double referenceDB = maxQuiteVolumeDB - 1 ^ 2;
		// Scales the ratio of RMS to reference to decibels; for example, RMS 1000 over a reference
		// of 10 gives 20·log10(100) = 40.
		double db = 20 * Math.log10(volumeValue / referenceDB);

		// Silence gives log10(0), which is negative infinity and becomes 0 through the < 0 test;
		// the result is kept within 0 to 100.
		if (db == Integer.MIN_VALUE || db < 0) {
			db = 0;
		} else {
			if (db > 100) {
				db = 100;
			}
		}

		return (int) db;
	}

}
