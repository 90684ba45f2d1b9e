/*
 * Describes one calendar mark by a color int, a time in milliseconds and an optional data object.
 * No method reassigns these after construction. The two-argument constructor leaves data null,
 * hence the @Nullable getter. equals and hashCode both use all three fields, so equal events
 * always produce equal hash codes.
 */
package com.renvenia.school.airsonenglishschool.pojo;

import android.support.annotation.Nullable;

public class Event1 {
    private int color;

    private long timeInMillis;

    private Object data;

    public Event1(int color, long timeInMillis) {
        this.color = color;
        this.timeInMillis = timeInMillis;
    }

    public Event1(int color, long timeInMillis, Object data) {
        this.color = color;
        this.timeInMillis = timeInMillis;
        this.data = data;
    }

    public int getColor() {
        return color;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Event1 event = (Event1) o;

        if (color != event.color) return false;
        if (timeInMillis != event.timeInMillis) return false;
        return data != null ? data.equals(event.data) : event.data == null;
    }

    @Override public int hashCode() {
        int result = color;
        // Folds the 64-bit time into 32 bits by XORing its high half into its low half. For
        // 4294967297 (2^32 + 1) both halves are 1, so this term adds 0.
        result = 31 * result + (int) (timeInMillis ^ (timeInMillis >>> 32));
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "Event{" +
                "color=" + color +
                ", timeInMillis=" + timeInMillis +
                ", data=" + data +
                '}';
    }
}
