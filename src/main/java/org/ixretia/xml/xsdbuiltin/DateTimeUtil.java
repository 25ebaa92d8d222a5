package org.ixretia.xml.xsdbuiltin;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 *  Contains items with package visibility used as utility items internally.
 */
class DateTimeUtil {
    /**
     * The time data contains sec data etc.
     *
     * @param hour The int value of hours, minutes, seconds.
     * @return The string that represents the int value of the time data in a 2 digit string.
     */
    public static String toTwoDigitStr(int hour) {
        // Pads one digit only; negative values get a "0" before the minus sign.
        if (hour >= 10) {
            return String.valueOf(hour);
        } else {
            return "0" + String.valueOf(hour);
        }
    }

    /**
    * Convert an int value to a String value in a FourDigit format for year
    * data.
    * @param hour the int value of the year data
    * @return the string that represents the int value of the year data.
    */
    public static String toFourDigitStr(int hour) {
        // Years of 10000 or more print in full; values below 1000 are zero-padded to four digits.
        if (hour >= 1000) {
            return String.valueOf(hour);
        } else if (hour >= 100) {
            return "0" + String.valueOf(hour);
        } else if (hour >= 10) {
            return "00" + String.valueOf(hour);
        } else {
            return "000" + String.valueOf(hour);
        }
    }
    
    /**
     * Internal function that converts BigDecimal to two digit string, 
     * as required by the spec.
     */
    public static String toTwoDigitStr(BigDecimal val) {

        BigInteger unscaledVal = val.unscaledValue();
        String strUnscaled =  unscaledVal.toString(10);

        int scale = val.scale();

        // Integer digit count; for example 5.250 has unscaled "5250", scale 3, so pointPlace is 1.
        int pointPlace = strUnscaled.length() - scale;
        String leftFromPoint;
        if (pointPlace > 0) {
            leftFromPoint = strUnscaled.substring(0,pointPlace);

            if (leftFromPoint.length() == 1) {
                leftFromPoint = '0'+  leftFromPoint;
            } else {
                if (leftFromPoint.length() > 2) {
                    // Keeps only the last two integer digits, so 125 seconds print as "25".
                    leftFromPoint = leftFromPoint.substring(leftFromPoint.length() - 2);
                }
            }
        } else {
            leftFromPoint = "00";
        }

        StringBuffer rightFromPointSb = new StringBuffer();
        // For values under 0.1 the fraction needs leading zeros; for example 0.05 has unscaled
        // "5", scale 2, and gets one zero.
        if (pointPlace < 0) {
            for(;pointPlace < 0; pointPlace++) {
                rightFromPointSb.append('0');
            }
        }
        rightFromPointSb.append(strUnscaled.substring(pointPlace));

        // cutting tail zeros
        int pos;
        // -1 when the fraction is all zeros, so the fraction and point are both omitted.
        int lastNotZeroPos = -1;
        for(pos=rightFromPointSb.length() - 1; pos >= 0; pos--) {
            if (rightFromPointSb.charAt(pos) != '0') {
                lastNotZeroPos = pos;
                break;
            }
        }
        String rightFromPoint = rightFromPointSb.substring(0,lastNotZeroPos + 1);

        if (rightFromPoint.length() == 0) {
            return leftFromPoint;
        } else {
            return leftFromPoint + '.' +rightFromPoint;
        }
    }

    /**
     * @return true when month in valid range 1-12 for One-based month
     */
    public static boolean isMonthValid(int month) {
        return
                 (month <= 12) && (month >= 1);
    }

    /**
     * @return true when day in valid range 1-31
     */
    public static boolean isDayValid(int day) {
        return
                 (day <=31) && (day >= 1);
    }

    /**
     * @return true when hour is at most 23
     */
    public static boolean isHourValid(int hour) {
        return
                 (hour <= 23);
    }

    /**
     * @return true when minute is at most 59
     */
    public static boolean isMinValid(int min) {
        return (min <= 59);
    }

    /**
     * @return true when sec is at most 60
     */
    public static boolean isSecValid(int sec) {
        // 60 is allowed so a leap second passes.
        return (sec <= 60);
    }
    
    /**
     * Check if month day combination is correct (value is in One-based)
     * @return true: valid, false otherwise.
     */
    public static boolean isDateValid(int year, int month, int day) {
        // There is no year zero; a leap year is every fourth year, but of the century years only
        // every fourth one.
        boolean leap = (year % 4 == 0) && (year % 100 != 0 || year % 400 == 0);
        if (year == 0) {
            return false;
        } else if (month > 12) {
            return false;
        } else if (day > 31) {
            return false;
        } else if (leap  && ((month == 2) && (day > 29))) {
            return false;
        } else if (!leap  && ((month == 2) && (day > 28))) {
            return false;
        } else if ((month !=1) && (month !=3) && (month !=5) && (month !=7) && (month !=8)
                   && (month !=10) && (month != 12) && (day > 30)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isTimeValid(int hour, int min, int sec) {
        return
                isHourValid(hour) && isMinValid(min) && isSecValid(sec);
    }
}
