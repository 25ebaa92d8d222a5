/*
 * Stores a zone as a signed offset in minutes and renders it in XML Schema form: "Z" for zero,
 * otherwise a sign, two-digit hours, a colon and two-digit minutes. The same text also builds the
 * GMT id for java.util.TimeZone.
 */
package org.ixretia.xml.xsdbuiltin;

import java.io.Serializable;

/**
 * Timezone object, used internaly by DateTime and Duration objects.
 */ 
public class TimeZone implements Serializable {

    static final long serialVersionUID = 6331020751252725745L;

    private int offset;
        
    public TimeZone(int hourOffset, int minOffset) {
        // Both parts must carry the same sign: (-5, -30) gives -330.
        this.offset = hourOffset*60 + minOffset;
    }
    
    public TimeZone(int minOffset) {
        this.offset = minOffset;
    }
    
    /**
     * @return java.util.TimeZone from TimeZone object
     */
    public java.util.TimeZone toJavaUtilTimeZone() {
        return java.util.TimeZone.getTimeZone("GMT" + this.toString()); 
    }
    
    public String toString() {
    
        if (offset == 0) {
            return "Z";
        }
    
        // E.g. -330: absolute value 330, hour 5 as "05", minute 30, sign "-", giving "-05:30".
        int absOffset = (offset > 0 ? offset : -offset);
        int hour = absOffset / 60;
        String hourStr;
        
        if (hour > 9) {
            hourStr = String.valueOf(hour);
        } else {
            hourStr = "0" + String.valueOf(hour);
        }
        
        int min = absOffset - hour*60; 
        String minStr;
        
        if (min > 9) {
            minStr = String.valueOf(min);
        } else {
            minStr = "0" + String.valueOf(min);
        }
    
        String sign = (offset > 0 ? "+" : "-"); 
        
        return sign + hourStr + ":" + minStr;
    }


    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeZone)) return false;
        TimeZone timeZone = (TimeZone)o;
        if (offset != timeZone.offset) return false;
        return true;
    }

    public int hashCode() {
        // The offset itself serves as hash, matching equals.
        return offset;
    }

}
