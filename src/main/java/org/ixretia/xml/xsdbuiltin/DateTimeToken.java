/*
 * Carries one lexeme read by TokenManager together with its token type, and converts the raw text
 * to an int or BigDecimal on demand.
 */
package org.ixretia.xml.xsdbuiltin;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Internal class - token in parsing of DateTime.
 */ 
class DateTimeToken implements Serializable {
    
    static final long serialVersionUID = -8497793255342514212L;

    //Type of this token.
    public DateTimeTokenType type;
    //Value of this token.
    public String value = ""; 

    public DateTimeToken(DateTimeTokenType aType) {
        this.type = aType;
    }
    public DateTimeToken(DateTimeTokenType aType, String aValue) {
        this.type = aType;
        this.value = aValue;
    }
    public void setValue(String aValue) {
        this.value = aValue;
    }
    public int toInt() throws NumberFormatException {
        // Leading zeros are accepted, e.g. "007" gives 7; non-numeric or empty text throws
        // NumberFormatException.
        return Integer.valueOf(this.value).intValue();
    }
    public BigDecimal toBigDecimal() throws NumberFormatException {
        return new BigDecimal(this.value);   
    }

    /**
     * Token string representation.
     */ 
    public String toString() {
        // Returns the raw text, which the parser compares against "-" to read a zone sign.
        return this.value;
    }

}
