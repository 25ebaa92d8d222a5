package org.ixretia.xml.xsdbuiltin;

import java.io.StringReader;
import java.math.BigDecimal;

import org.ixretia.policy.localization.L10n;

/**
 * Internal class used to parse data-time values.
 * Throws DateTimeException on parse failure, so DateTime value objects
 * can report a failed parse of the constructor string.
 */
class DateTimeParser {

    public static void parseDateTime(String dateTime, DateTime dateTimeObj)
        throws DateTimeException {

        try {
            TokenManager tokenManager = new TokenManager(new StringReader(dateTime));

            boolean minusSign = false;
            if (tokenManager.checkNextToken(DateTimeTokenType.MINUS_SIGN)) {
                tokenManager.getNextToken(DateTimeTokenType.MINUS_SIGN);
                minusSign = true;
            }

            int    year  = tokenManager.getNextToken(DateTimeTokenType.YEAR).toInt();
            tokenManager.getNextToken(DateTimeTokenType.MINUS_SIGN);

            int    month = tokenManager.getNextToken(DateTimeTokenType.MONTH).toInt();
            tokenManager.getNextToken(DateTimeTokenType.MINUS_SIGN);

            int    day   = tokenManager.getNextToken(DateTimeTokenType.DAY).toInt();
            tokenManager.getNextToken(DateTimeTokenType.TIME_SEPARATOR);

            int    hour  = tokenManager.getNextToken(DateTimeTokenType.HOUR).toInt();
            tokenManager.getNextToken(DateTimeTokenType.COLON);

            int    min   = tokenManager.getNextToken(DateTimeTokenType.MIN).toInt();
            tokenManager.getNextToken(DateTimeTokenType.COLON);

            BigDecimal sec = tokenManager.getNextToken(DateTimeTokenType.SEC).toBigDecimal();

            // Text after the seconds that does not form a complete zone yields a null zone rather
            // than an error, and is not required to be consumed.
            TimeZone    timeZone = getTimeZone(tokenManager);
            
            // month-1 because setParams expects a zero-based month and adds one back.
            dateTimeObj.setParams(
                year, month-1, day, hour, min, sec, timeZone, minusSign);

        } catch (Exception e) {
            // Every failure, including number format and range errors from setParams, is wrapped
            // as a single invalid-format error.
            throw new DateTimeException(new L10n("xml.datetime.invalid-format"), e);
        }
    
    }

    private static TimeZone getTimeZone(TokenManager tokenManager) throws Exception {
        TimeZone        timeZone = null;
        
        if (!tokenManager.hasNextToken()) {
            return null;
        }
        
        // The "Z" is checked but not read; this is harmless only because nothing is parsed after
        // the zone.
        if (tokenManager.checkNextToken(DateTimeTokenType.UTC_TIMEZONE)) {
            return new TimeZone(0, 0);
        }

        if (!tokenManager.checkNextToken(DateTimeTokenType.PLUSMINUS_SIGN)) {
            return null;
        }
        DateTimeToken sign = tokenManager.getNextToken(DateTimeTokenType.PLUSMINUS_SIGN);
    
        if (!tokenManager.checkNextToken(DateTimeTokenType.HOUR)) {
            return null;
        }
        DateTimeToken hour = tokenManager.getNextToken(DateTimeTokenType.HOUR);        
        
        if (!tokenManager.checkNextToken(DateTimeTokenType.COLON)) {
            return null;
        }
        tokenManager.getNextToken(DateTimeTokenType.COLON);
        
        if (!tokenManager.checkNextToken(DateTimeTokenType.MIN)) {
            return null;
        }
        DateTimeToken min = tokenManager.getNextToken(DateTimeTokenType.MIN);        
        
        int h = hour.toInt();
        int m = min.toInt();

        // Both parts are negated so the minute offset has the same sign as the hour; for example
        // -05:30 gives -330 minutes.
        if (sign.toString().equals("-")) {
            h = -h;
            m = -m;        
        }
        timeZone = new TimeZone(h, m);
        
        return timeZone;
    }
    
}
