/*
 * Checks the date differences and display formats of CalenderUtils, plus one minute difference
 * from CalendarUtils, with worked values.
 */
package com.solvaria.tracklit.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;

public class CalenderUtilsTest {

    @Test
    public void differencesCountTheWholeGap() throws Exception {
        // 10:00 to 11:30 is 90 minutes.
        assertEquals(90, CalenderUtils.getDiffInMins("2016-03-19T10:00:00", "2016-03-19T11:30:00"));
        // From 1 June to 10 August is 30 days in June, 31 in July and 9 in August, 70 in all.
        assertEquals(70, CalenderUtils.getDiffBtwDatesInDays("2016-06-01T00:00:00", "2016-08-10T00:00:00"));
        SimpleDateFormat format = new SimpleDateFormat(CalenderUtils.DATE_STD_COMMON);
        // The Date overload across an hour boundary: 10:50 to 11:05 is 15 minutes.
        assertEquals(15, CalenderUtils.getDiffInMins(format.parse("2016-03-19T10:50:00"), format.parse("2016-03-19T11:05:00")));
        // The other class, CalendarUtils, must agree: 10:00 to 12:05 is 125 minutes.
        assertEquals(125, CalendarUtils.getDiffInMins("2016-03-19T10:00:00", "2016-03-19T12:05:00"));
    }

    @Test
    public void aTimeAfterASpaceIsLeftOutOfTheDate() {
        // "07/05/2016" is read month first, so it shows as 05 Jul, and the time after the space is
        // dropped.
        assertEquals("05 Jul, 2016", CalenderUtils.getDateToShow("07/05/2016 07:14:35 AM"));
        assertEquals("17 Mar, 2016", CalenderUtils.dateMethod("2016-03-17 14:38:03"));
        assertEquals("05 Jul, 2016", CalenderUtils.dateMethod("07/05/2016 07:14:35 AM"));
        // The print summary puts the year first, then day, then month: "2016/17/03".
        assertEquals("2016/17/03", CalenderUtils.getDateForPrintSummary("2016-03-17 14:38:03"));
    }
}
