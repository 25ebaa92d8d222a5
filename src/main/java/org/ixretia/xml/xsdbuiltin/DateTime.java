/*
 * Holds an XML Schema dateTime value as separate year, one-based month, day, hour, minute and
 * decimal seconds, plus a zone and sign inherited from DateTimeBase. Values come in three ways.
 * The field constructor validates the calendar date and time through setParams. The string
 * constructor hands the text to DateTimeParser, which ends in that same setParams. The Date
 * constructor reads a Calendar in the default zone. toJavaUtilDate and toString turn the fields
 * back out, equals and hashCode compare field by field rather than by instant, and zone lookups
 * for conversion go through a static cache shared by all instances.
 */
package org.ixretia.xml.xsdbuiltin;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.ixretia.policy.localization.L10n;

/**
 * Implements functionality of XML Schema date and time types.
 * Negative values represent dates before the Common Era.
 */
public class DateTime extends DateTimeBase implements Serializable {

    static final long serialVersionUID = 5257946622307480648L;

    private int day;
    private int month;
    private int year;
    private int hour;
    private int min;
    private BigDecimal sec;

    /**
     * Caches java.util.TimeZone objects by id text such as "GMT+05:30"; shared by every instance
     * and guarded by synchronizing on the map itself.
     */
    private static final HashMap tzCache = new HashMap(1);

    /**
     * Creates DateTime with all fields.
     *
     * @throws DateTimeException
     */
    public DateTime(
        int year,
        int month,
        int day,
        int hour,
        int min,
        BigDecimal sec,
        TimeZone timeZone,
        boolean isNegative) throws DateTimeException {

        setParams(year, month, day, hour, min, sec, timeZone, isNegative);
    }

    /**
     * Creates DateTime from string representation.
     *
     * @param   dateTime   one of the grammars defined by the XML Schema:
     *                 <ul><li>[-]CCYY-MM-DDThh:mm:ss[.sssss][+|-hh:mm]</li>
     *                 <li>[-]CCYY-MM-DDThh:mm:ss[.sssss]Z</li></ul>
     * @throws DateTimeException
     *
     */
    public DateTime(String dateTime) throws DateTimeException {
        // The parser fills this object through setParams, so parse and validation failures both
        // surface here as DateTimeException.
        DateTimeParser.parseDateTime(dateTime, this);
    }

    /**
     * Creates DateTime from java.util.Date.
     */
    public DateTime(Date date) {
        setParams(date);
    }

    /**
     * Sets DateTime values.
     * @throws DateTimeException
     */
    public void setParams(
        int year,
        int month,
        int day,
        int hour,
        int min,
        BigDecimal sec,
        TimeZone timeZone,
        boolean isNegative) throws DateTimeException {
        super.setParams(timeZone);
        this.year = year;
        // The incoming month is JDK zero-based (the parser passes month-1), so inputMonth makes it
        // one-based before validation; e.g. 1 is stored as 2 for February.
        this.month = inputMonth(month);
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.sec = sec;
        this.isNegative = isNegative;
        // Fields are assigned before the checks, so when an exception is thrown this object keeps
        // the rejected values.
        if (!DateTimeUtil.isDateValid(year, this.month, day)) {
            throw new DateTimeException(
                new L10n("xml.datetime.date-not-valid").arg(year).arg(
                    this.month).arg(
                    day));
        }
        // Only the whole part of the seconds is checked: 59.75 is tested as 59.
        if (!DateTimeUtil.isTimeValid(hour, min, sec.intValue())) {
            throw new DateTimeException(
                new L10n("xml.datetime.time-not-valid").arg(hour).arg(
                    min).arg(
                    sec.intValue()));
        }
    }

    /**
     * Sets fields from DateTime from Java Date.
     * The TimeZone is set to current time zone.
     */
    public void setParams(Date date) {
        // The stored zone is the default zone's offset at the moment of the call, and the calendar
        // is read in that fixed offset so the fields agree with the stored zone.
        super.setDefaultTimeZone();

        Calendar calendar = Calendar.getInstance(super.getTimeZone().toJavaUtilTimeZone());
        calendar.setTime(date);

        year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based; the field keeps them one-based.
        month = inputMonth(calendar.get(Calendar.MONTH));
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        
        // E.g. 7 s and 250 ms give 7250, which movePointLeft(3) turns into 7.250.
        int millis =
            calendar.get(Calendar.SECOND)*1000
                + calendar.get(Calendar.MILLISECOND);
                
        sec = new BigDecimal(millis).movePointLeft(3);
    }
    
    /**
     * @return  java.util.Date object representation of DateTime object.
     */
    public Date toJavaUtilDate() {

        java.util.TimeZone juTimeZone;
        
        // With no zone the value is read as UTC; otherwise the id is GMT followed by the zone
        // text, e.g. GMT+05:30.
        if (timeZone != null) {
        	juTimeZone = DateTime.getJavaUtilTimeZone("GMT" + timeZone.toString());
        } else {
        	juTimeZone = DateTime.getJavaUtilTimeZone("GMT+00:00");
        }        

        GregorianCalendar calendar = new GregorianCalendar(juTimeZone);
        // Calendar.set takes the JDK month and whole seconds; the fraction goes into milliseconds
        // next.
        calendar.set(year, outputMonth(month), day, hour, min, sec.intValue());
        
        // For 12.345 seconds, movePointRight(3) gives 12345 and % 1000 leaves 345; digits past
        // milliseconds are dropped by intValue.
        int mSec = sec.movePointRight(3).intValue() % 1000;
        
        calendar.set(Calendar.MILLISECOND, mSec);
        
        // The sign flag chooses the era while year keeps its magnitude.
        if(isNegative) {
            calendar.set(Calendar.ERA, GregorianCalendar.BC);
        } else {
            calendar.set(Calendar.ERA, GregorianCalendar.AD);
        }        
        
        return calendar.getTime();
    }

    /**
     * @return  string representation of DateTime object.
     */
    public String toString() {
        // Produces e.g. -0005-02-03T04:05:07.25+01:00: zero-padded four-digit year, two-digit
        // fields, seconds with trailing fraction zeros removed by toTwoDigitStr, and a zone suffix
        // only when a zone is set.
        StringBuffer sb = new StringBuffer(isNegative ? "-" : "");
        sb.append(DateTimeUtil.toFourDigitStr(year)).append('-');
        sb.append(DateTimeUtil.toTwoDigitStr(month)).append('-');
        sb.append(DateTimeUtil.toTwoDigitStr(day)).append('T');
        sb.append(DateTimeUtil.toTwoDigitStr(hour)).append(':');
        sb.append(DateTimeUtil.toTwoDigitStr(min)).append(':');
        sb.append(DateTimeUtil.toTwoDigitStr(sec));
        if (timeZone != null) {
            sb.append(timeZone.toString());
        }
        return sb.toString();
    }

    public int getYear() {
        return year;
    }
    public void setYear(int year) {
        this.year = year;
    }
    /**
     * One-based - Jan = 1, Feb = 2, ... , Dec = 12.
     */
    public void setMonth(int month) {
        // Takes a one-based month, unlike setParams; only the upper bound is checked and no date
        // validation runs.
        if (month > 12) {
            throw new IllegalArgumentException(new L10n("xml.datetime.bad-month").arg(month).getString());
        }
        this.month = month;
    }

    public void setDay(int day) {
        // Only the upper bound is checked; the day-per-month rules of isDateValid are not applied
        // here.
        if (day > 31) {
            throw new IllegalArgumentException(new L10n("xml.datetime.bad-day").arg(day).getString());
        }
        this.day = day;
    }
    
    public void setHour(int hour) {
        this.hour = hour;
    }
    public void setMinute(int min) {
        this.min = min;
    }
    public void setSecond(BigDecimal sec) {
        this.sec = sec;
    }

    /**
     * Zero-based - Jan = 0, Feb = 1, ... , Dec = 11.
     */
    public int getMonth() {
        // Converts the stored one-based month back to the JDK form, so setMonth(3) followed by
        // getMonth() yields 2.
        return outputMonth(month);
    }
    public int getDay() {
        return day;
    }
    public int getHour() {
        return hour;
    }
    public int getMin() {
        return getMinute();
    }
    public int getMinute() {
        return min;
    }
    public BigDecimal getSec() {
        return getSecond();
    }
    public BigDecimal getSecond() {
        return sec;
    }

    /**
     * Compares stored fields, so the same instant written in two zones is not equal; BigDecimal
     * equals also counts scale, so seconds 7.5 and 7.50 differ.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DateTime)) return false;

        final DateTime dateTime = (DateTime) o;

        if (day != dateTime.day) return false;
        if (hour != dateTime.hour) return false;
        if (min != dateTime.min) return false;
        if (month != dateTime.month) return false;
        if (year != dateTime.year) return false;
        if (sec != null ? !sec.equals(dateTime.sec) : dateTime.sec != null) return false;
        if (!equalsDateTimeBase(dateTime)) return false;

        return true;
    }

    /**
     * Mixes exactly the fields that equals compares, so equal objects get equal hashes.
     */
    public int hashCode() {
        int result;
        result = day;
        result = 29 * result + month;
        result = 29 * result + year;
        result = 29 * result + hour;
        result = 29 * result + min;
        result = 29 * result + (sec != null ? sec.hashCode() : 0);
        result = 29 * result + hashCodeDateTimeBase();
        return result;
    }

    /**
     * Looks each id up once and reuses the result; the map grows by one entry per distinct zone
     * text.
     */
    private static java.util.TimeZone getJavaUtilTimeZone(String tzString) {
        synchronized (tzCache) {
            java.util.TimeZone jutz = (java.util.TimeZone) (tzCache.get(tzString));
            if (jutz == null) {
                jutz = java.util.TimeZone.getTimeZone(tzString);
                tzCache.put(tzString, jutz);
            }
            return jutz;
        }
    }

}
