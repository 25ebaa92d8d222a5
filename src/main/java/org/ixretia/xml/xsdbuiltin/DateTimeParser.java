/*
 * Parses an XML Schema dateTime string into an existing DateTime by pulling fixed token types in
 * order from a TokenManager. The order is an optional minus, year, month, day, 'T', hour, minute
 * and seconds, each with its separator, then an optional zone. Each getNextToken call either
 * consumes a matching token or throws, so the call sequence itself enforces the grammar. Any
 * failure, including number conversion, is wrapped in a single invalid-format DateTimeException.
 */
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
            // Peek first so an absent sign is allowed; when present it is consumed and becomes the
            // negative flag.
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

            // Text after the seconds must be one complete zone; no zone at all gives a null zone.
            TimeZone    timeZone = getTimeZone(tokenManager);
            if (tokenManager.hasNextToken()) {
                throw new DateTimeException(new L10n("xml.datetime.invalid-format"));
            }
            
            // setParams expects a zero-based month, so the parsed 1-12 value is lowered by one
            // here.
            dateTimeObj.setParams(
                year, month-1, day, hour, min, sec, timeZone, minusSign);

        } catch (Exception e) {
            // This also catches the DateTimeException thrown above, so callers see the generic
            // invalid-format message with the original kept as cause.
            throw new DateTimeException(new L10n("xml.datetime.invalid-format"), e);
        }
    
    }

    /**
     * Returns null when input ends after the seconds and offset 0 for 'Z'. Otherwise it reads
     * sign, two-digit hour, colon and two-digit minute, checking each piece before taking it.
     */
    private static TimeZone getTimeZone(TokenManager tokenManager) throws Exception {
        TimeZone        timeZone = null;
        
        if (!tokenManager.hasNextToken()) {
            return null;
        }
        
        if (tokenManager.checkNextToken(DateTimeTokenType.UTC_TIMEZONE)) {
            tokenManager.getNextToken(DateTimeTokenType.UTC_TIMEZONE);
            return new TimeZone(0, 0);
        }

        if (!tokenManager.checkNextToken(DateTimeTokenType.PLUSMINUS_SIGN)) {
            throw new DateTimeException(new L10n("xml.datetime.invalid-format"));
        }
        DateTimeToken sign = tokenManager.getNextToken(DateTimeTokenType.PLUSMINUS_SIGN);
    
        if (!tokenManager.checkNextToken(DateTimeTokenType.HOUR)) {
            throw new DateTimeException(new L10n("xml.datetime.invalid-format"));
        }
        DateTimeToken hour = tokenManager.getNextToken(DateTimeTokenType.HOUR);        
        
        if (!tokenManager.checkNextToken(DateTimeTokenType.COLON)) {
            throw new DateTimeException(new L10n("xml.datetime.invalid-format"));
        }
        tokenManager.getNextToken(DateTimeTokenType.COLON);
        
        if (!tokenManager.checkNextToken(DateTimeTokenType.MIN)) {
            throw new DateTimeException(new L10n("xml.datetime.invalid-format"));
        }
        DateTimeToken min = tokenManager.getNextToken(DateTimeTokenType.MIN);        
        
        int h = hour.toInt();
        int m = min.toInt();

        // Both parts are negated because TimeZone combines them as hour*60+minute: "-05:30" gives
        // -5 and -30, offset -330, whereas negating only the hour would give -270.
        if (sign.toString().equals("-")) {
            h = -h;
            m = -m;        
        }
        timeZone = new TimeZone(h, m);
        
        return timeZone;
    }
    
}
