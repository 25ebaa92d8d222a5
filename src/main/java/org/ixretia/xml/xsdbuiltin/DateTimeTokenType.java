/*
 * Describes each lexical class of the date and duration grammars by a minimum and maximum length,
 * a set of allowed characters and, for duration parts, a designator letter.
 * TokenManager.checkNextToken looks ahead for at least minLength allowed characters, and for the
 * mandatory letter when one is set, then rewinds. getNextToken then reads greedily up to maxLength
 * allowed characters, stopping at the first disallowed one or at the end letter. The shared
 * instances below are compared by value, not identity.
 */
package org.ixretia.xml.xsdbuiltin;

import java.io.Serializable;

class DateTimeTokenType implements Serializable {
        
    static final long serialVersionUID = -4063597722312841230L;

    public static final DateTimeTokenType MINUS_SIGN     =
        new DateTimeTokenType(1, 1, "-");
    /**
     * Integer.MAX_VALUE as maximum lets the year take any number of digits beyond four.
     */
    public static final DateTimeTokenType YEAR           =
        new DateTimeTokenType(4, Integer.MAX_VALUE, "0123456789");
    public static final DateTimeTokenType MONTH          =
        new DateTimeTokenType(2, 2, "0123456789");
    public static final DateTimeTokenType DAY            =
        new DateTimeTokenType(2, 2, "0123456789");
    public static final DateTimeTokenType PLUSMINUS_SIGN =
        new DateTimeTokenType(1, 1, "+-");
    public static final DateTimeTokenType HOUR           =
        new DateTimeTokenType(2, 2, "0123456789");
    public static final DateTimeTokenType MIN            =
        new DateTimeTokenType(2, 2, "0123456789");
    public static final DateTimeTokenType COLON          =
        new DateTimeTokenType(1, 1, ":");
    /**
     * Seconds accept digits, '.' and ',' with at least two characters, so "07" and "07.5" both
     * match but "7" does not.
     */
    public static final DateTimeTokenType SEC            =
        new DateTimeTokenType(2, Integer.MAX_VALUE, "0123456789.,");
    public static final DateTimeTokenType TIME_SEPARATOR =
        new DateTimeTokenType(1, 1, "T");

    public static final DateTimeTokenType DURATION_DESIGN =
        new DateTimeTokenType(1, 1, "P");

    /**
     * E.g. for "12Y": look-ahead reads 1 and 2 and keeps going until the mandatory Y appears;
     * getNextToken then consumes the Y as terminator without storing it, leaving value "12".
     */
    public static final DateTimeTokenType DURATION_YEAR =
        new DateTimeTokenType(2, Integer.MAX_VALUE, "0123456789Y", 'Y', 'Y');

    public static final DateTimeTokenType DURATION_MONTH =
        new DateTimeTokenType(2, Integer.MAX_VALUE, "0123456789M", 'M', 'M');

    public static final DateTimeTokenType DURATION_DAY =
        new DateTimeTokenType(2, Integer.MAX_VALUE, "0123456789D", 'D', 'D');

    public static final DateTimeTokenType DURATION_HOUR =
        new DateTimeTokenType(2, Integer.MAX_VALUE, "0123456789H", 'H', 'H');

    public static final DateTimeTokenType DURATION_MIN =
        new DateTimeTokenType(2, Integer.MAX_VALUE, "0123456789M", 'M', 'M');

    public static final DateTimeTokenType DURATION_SEC =
        new DateTimeTokenType(2, Integer.MAX_VALUE, "0123456789.,S", 'S', 'S');

    public static final DateTimeTokenType UTC_TIMEZONE =
        new DateTimeTokenType(1, 1, "Z");

    //Minimum token length.
    int minLength;

    //Maximum token length.
    int maxLength;
    
    //Valid chars for the token.
    String chars  = "";

    //The End Char for Duration
    int endChar = -1;
    //The Mandatory Char for Duration
    int mandatoryChar = -1;
    
    /**
     * Creates new token type.
     */ 
    public DateTimeTokenType(int minLength, int maxLength, String chars) {
        // endChar and mandatoryChar of -1 mean none; a character read by getNextToken is cast to
        // char and so is never -1, which keeps isTerminatingChar false for these types.
        this.minLength         = minLength;
        this.maxLength         = maxLength;
        this.chars             = chars;
        this.endChar           = -1;
        this.mandatoryChar     = -1;
    }
    
    /**
     * Creates new token type with end char (usefull for Duration).
     */ 
    public DateTimeTokenType(int minLength, int maxLength, String chars,
        int endChar) {
        this.minLength         = minLength;
        this.maxLength         = maxLength;
        this.chars             = chars;
        this.endChar           = endChar;
        this.mandatoryChar     = -1;
    }
    /**
     * Creates new token type with end char and mandatory char (usefull for Duration).
     */ 
    public DateTimeTokenType(int minLength, int maxLength, String chars,
        int endChar, int mandatoryChar) {
        this.minLength         = minLength;
        this.maxLength         = maxLength;
        this.chars             = chars;
        this.endChar           = endChar;
        this.mandatoryChar     = mandatoryChar;
    }

    /**
     * Returns true when objects are of the same class with attributes with
     * the same values.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DateTimeTokenType)) return false;
        DateTimeTokenType other = (DateTimeTokenType)o;

        // Equality covers all five attributes, so MONTH, DAY, HOUR and MIN are equal to each
        // other, as are DURATION_MONTH and DURATION_MIN.
        if ((other.minLength == minLength) &&
            (other.maxLength == maxLength) &&
            (other.chars.equals(chars))    &&
            (other.endChar == endChar)     &&
            (other.mandatoryChar == mandatoryChar)) {
            return true;
        }

        return false;
    }
    
    public int hashCode() {
        // Hashing on chars alone stays consistent with equals, since equal types always have equal
        // chars.
        return chars.hashCode();
    }
    
    /**
     * Returns true when 'c' is valid character for this token type.
     */ 
    public boolean isValidChar(int c) {
        // At end of input checkNextToken passes -1, which indexOf never finds, so the token is
        // rejected.
        if (chars.indexOf(c) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when 'c' is the terminating character for this token type.
     */ 
    public boolean isTerminatingChar(int c) {
        if (endChar == c) {
            return true;
        }
        return false;
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    public int getMinLength() {
        return this.minLength;
    }
    
}
