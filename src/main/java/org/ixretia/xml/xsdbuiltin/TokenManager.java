package org.ixretia.xml.xsdbuiltin;

import java.io.StringReader;

import org.ixretia.policy.localization.L10n;

/**
 * Internal helper class for DateTime parse - manages tokens from
 * StringReader.
 */
class TokenManager {

    //Source text from which tokens are read.
    private StringReader reader;
    
    public TokenManager(StringReader reader) {
        this.reader = reader;
    }
    
    /**
     * Check if next token is of the type parameter
     */
     public boolean checkNextToken(DateTimeTokenType tokenType) {
        boolean found = false;
        try {
            // The mark lets the lookahead be undone in finally, so this check never consumes
            // input.
            reader.mark(1024);
            int readLen = 0;
            boolean foundMandatoryChar = false;
            if (tokenType.mandatoryChar == -1) {
                foundMandatoryChar = true;
            }
            
            // Reads at least the minimum length, continuing until the mandatory char appears if
            // the type has one.
            while ( (readLen < tokenType.getMinLength()) || !foundMandatoryChar ) {
                int c = reader.read();
                readLen += 1;

                if (!tokenType.isValidChar(c)) {
                    found = false;
                    return found;
                }

                if (c == tokenType.mandatoryChar) {
                    foundMandatoryChar = true;
                }
            }
            
            found = true;
        
        } catch (Exception e) {
            //ignore, return false
        }
        finally {    
            try {
                reader.reset();
            } catch (Exception e) {
                //ignore
            }
        }
        return found;
    }

    /**
     * Get next token of the type parameter, throw DateTimeException if there is
     * no such token in text.
     */
    public DateTimeToken getNextToken(DateTimeTokenType tokenType)
        throws DateTimeException {
    
        //If data does not start with required token type report failure.
        if (!checkNextToken(tokenType)) {
            throw new DateTimeException(new L10n("xml.datetime.invalid-format"));
        }
            
        //Read as much tokenType.chars as possible to makeup maximum token.
        StringBuffer sb = new StringBuffer();
            
        try {
            
            int readLen = 0;
            // Reads greedily up to maxLength; an invalid char is pushed back by reset so the next
            // token starts there.
            while (readLen < tokenType.getMaxLength() ) {
                reader.mark(1024);
                char c;
                c = (char)reader.read();
                readLen += 1;
                if (tokenType.isValidChar(c)) {
                    // The terminating char is consumed but left out of the token value.
                    if (tokenType.isTerminatingChar(c)) {
                        break;
                    }
                    sb.append(c);
                } else {
                    reader.reset();
                    break;
                }
            }
        
        } catch (Exception e) {
            throw new DateTimeException(new L10n("xml.datetime.invalid-format"), e);
        }
        
        return new DateTimeToken(tokenType, new String(sb));
    }
    
    public boolean hasNextToken() throws Exception {
        boolean ret = false;
        try {
            // StringReader is ready even at end of input, so a character is read ahead and put
            // back.
            reader.mark(1);
            ret = reader.read() != -1;
            reader.reset();
        } catch (Exception e) {
            // ignore
        }
        return ret;
    }

}
