/*
 * Formats the current local time with one shared formatter, which is immutable and can be reused
 * across threads.
 */
package com.fenrirel.poetry.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class TimeUtil {
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getTime() {
        return LocalDateTime.now().format(FORMAT);
    }
}
