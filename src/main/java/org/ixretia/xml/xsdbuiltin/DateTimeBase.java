/*
 * Shared state for the date and duration value types: an optional zone, where null means no zone
 * was given, and a sign flag for negative values. Subclasses store months one-based and convert
 * with inputMonth and outputMonth at the Calendar boundary. They fold the zone and sign into their
 * equals and hashCode through the two final helpers.
 */
package org.ixretia.xml.xsdbuiltin;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Base class for all DateTimeDuration types.
 */
public class DateTimeBase implements Serializable {

    static final long serialVersionUID = 5250349884096025055L;

    protected TimeZone timeZone;
    protected boolean isNegative = false;

    protected DateTimeBase() {
    }
    
    protected DateTimeBase(TimeZone timeZone) {
        this.setParams(timeZone);
    }
    
    public TimeZone getTimeZone() {
        return timeZone;
    }
    
    public boolean hasNegativeValue() {
        return isNegative;
    }
    
    protected void setParams(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * @param month JDK month, Jan = 0, Feb = 1, ... , Dec = 11.
     * @return One-based month - Jan = 1, Feb = 2, ... , Dec = 12.
     */
     protected int inputMonth(int month) {
        return month+1;
    }
    
    /**
     * @param month one-based - Jan = 1, Feb = 2, ... , Dec = 12.
     * @return JDK month, Jan = 0, Feb = 1, ... , Dec = 11.
     */
    protected int outputMonth(int month) {
        return month-1;
    }
    
    protected void setDefaultTimeZone() {
        Calendar calendar = Calendar.getInstance();
        // Offsets come in milliseconds; e.g. 3600000 zone plus 3600000 daylight saving gives 120
        // minutes.
        int offset =
            (calendar.get(Calendar.DST_OFFSET) + calendar.get(Calendar.ZONE_OFFSET))/60000;
        this.setParams(new TimeZone(offset));
    }

    final boolean equalsDateTimeBase(DateTimeBase dtb) {
        // Two null zones match; a null zone and a set zone do not.
        return (isNegative == dtb.isNegative)
            && (timeZone != null ?
                timeZone.equals(dtb.timeZone)
                : dtb.timeZone == null);
    }

    final int hashCodeDateTimeBase() {
        int result = (timeZone != null ? timeZone.hashCode() : 0);
        result = 29 * result + (isNegative ? 1 : 0);
        return result;
    }

}
