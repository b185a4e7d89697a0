/*
 * Checks that getEndTime labels a timestamp as today or yesterday only when the full date matches,
 * not merely the day of month or the month and day.
 */
package com.lorvotro.bzpifa.app.Util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilTest {
	@Test
	public void endTimeIsTodayOrYesterdayOnlyOnThoseDates() {
		// Seconds as a string, the form getEndTime takes.
		String now = "" + System.currentTimeMillis() / 1000;
		assertEquals("今天 " + DateTimeUtil.getDateHouMin(now), DateTimeUtil.getEndTime(now));
		for (int field : new int[] {Calendar.MONTH, Calendar.YEAR}) {
			Calendar later = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
			later.add(field, 1);
			// One month ahead and one year ahead, plus the day before each, share a day or a month
			// and day with today or yesterday. All four must still get a plain date label.
			for (int day = 0; day < 2; day++, later.add(Calendar.DAY_OF_MONTH, -1)) {
				String label = DateTimeUtil.getEndTime("" + later.getTimeInMillis() / 1000);
				assertFalse(label, label.startsWith("今天") || label.startsWith("昨天"));
			}
		}
	}
}
