/*
 * Reports a failed request by URL. Its message comes from the key http.request-failed with the URL
 * as argument {0}, and the server's answer is kept as raw bytes.
 */
package org.hp.ixretia.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.hp.ixretia.localization.LocalizedException;
import org.ixretia.policy.localization.L10n;

/**
 * A failed HTTP request, with the body that the server answered.
 */
public class HTTPException extends LocalizedException {

    private static final long serialVersionUID = 4310872286451209358L;

    private final String url;
    private final byte[] response;

    public HTTPException(String url, byte[] response) {
        super(new L10n("http.request-failed").arg(url));
        this.url = url;
        this.response = response;
    }

    public String getURL() {
        return url;
    }

    /**
     * Each call wraps the same bytes in a new stream, so the body can be read more than once.
     */
    public InputStream getResponseAsStream() {
        return new ByteArrayInputStream(response);
    }
}
