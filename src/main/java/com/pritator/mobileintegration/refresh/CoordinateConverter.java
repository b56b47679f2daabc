/*
 * Shifts a coordinate pair by perturbing it in polar form, adding fixed offsets, and rounding each
 * result to six decimals. Worked example for 0, 0: r is 0 and theta is 0.000003, so the result is
 * 0.0065, 0.006.
 */
package com.pritator.mobileintegration.refresh;

import java.math.BigDecimal;

public class CoordinateConverter {

	/**
	 * 坐标转换偏移系数 (PI * 3000 / 180)
	 */
	private static double offsetFactor = 52.35987755982988;

	/**
	 * The scale argument is not read. Rounding is always to 6 places, half-up, applied to the
	 * exact binary value of the double.
	 */
	static double round6(int scale, double value) {
		return new BigDecimal(value).setScale(6, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
	}

	public static CoordinatePoint wgsToGcj(CoordinatePoint pWgs) {
		double wgsLng = pWgs.getLongitude();
		double wgslat = pWgs.getLatitude();

		// +------------------------------------------------------------------+
		// | r = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * pi);
		// |
		// | theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * pi);
		// +------------------------------------------------------------------+
		double r = Math.sqrt(wgsLng * wgsLng + wgslat * wgslat) + 0.00002
				* Math.sin(wgslat * offsetFactor);
		double theta = Math.atan2(wgslat, wgsLng) + 0.000003
				* Math.cos(wgsLng * offsetFactor);

		// 四舍五入精度保留6位
		double gcjLng = round6(6, Math.cos(theta) * r + 0.0065);
		double gcjLat = round6(6, Math.sin(theta) * r + 0.006);

		return (new CoordinatePoint(gcjLng, gcjLat));
	}
}
