/*
 * Round-trips "2016-03-19T16:21:33" from DATE_PATTERN through DATE_PATTERN_HISTORY and back.
 * Getting the same text shows the history pattern drops none of the date and time fields, the year
 * included.
 */
package com.solvaria.tracklit.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;

public class CalendarUtilsTest {

    @Test
    public void theHistoryPatternKeepsTheYear() throws Exception {
        SimpleDateFormat history = new SimpleDateFormat(CalendarUtils.DATE_PATTERN_HISTORY);
        SimpleDateFormat common = new SimpleDateFormat(CalendarUtils.DATE_PATTERN);
        assertEquals("2016-03-19T16:21:33", common.format(history.parse(history.format(common.parse("2016-03-19T16:21:33")))));
    }
}
