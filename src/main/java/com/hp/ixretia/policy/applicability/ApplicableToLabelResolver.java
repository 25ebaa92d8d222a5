/*
 * Turns the target a policy applies to into a display label: a null target gets the localized
 * "all" label and a MIME target gets its MIME type string. A QName target gets one of three
 * labels: an artifact label from the SDM label resolver, a built-in localized label, or else its
 * own string form. Both public overloads share one cache keyed by the QName string, so the label
 * first stored for a QName is returned by either overload afterwards. The built-in table is filled
 * once when the class loads.
 */
package com.hp.ixretia.policy.applicability;

import com.hp.ixretia.repository.sdm.SdmUiLabelResolver;
import com.ixretia.policy.store.Constants;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.ixretia.policy.assertion.MIMESourceType;
import org.ixretia.policy.assertion.QNameSourceType;
import org.ixretia.policy.assertion.SourceType;
import org.ixretia.policy.localization.L10n;

public class ApplicableToLabelResolver {
    private static final Log log = LogFactory.getLog(ApplicableToLabelResolver.class);

    /**
     * Injected by Spring and needed only for artifact QNames; it must be set before any artifact
     * QName is resolved, or the lookup throws NullPointerException.
     */
    @Autowired
    private SdmUiLabelResolver sdmUiLabelResolver;

    /**
     * Package-private, so code in the same package can wire the resolver without Spring.
     */
    void setSdmUiLabelResolver(SdmUiLabelResolver sdmUiLabelResolver) {
        this.sdmUiLabelResolver = sdmUiLabelResolver;
    }

    /**
     * Keys use the QName.toString() form "{namespaceURI}localPart", the same form used for cache
     * keys and lookups. The map is written only during class initialization and only read
     * afterwards.
     */
    private static final Map<String, String> builtInQNames = new HashMap<String, String>();

    /**
     * The localized text is fetched here, at class initialization, not on each lookup.
     */
    private static void builtIn(String namespaceUri, String localPart, String l10nKey) {
        builtInQNames.put(new QName(namespaceUri, localPart).toString(), l10n(l10nKey));
    }

    // Localized labels for well-known, non-artifact QNames
    static {
        // Standard SOAP, WSDL and XML Schema root elements, plus two report elements.
        builtIn("http://schemas.xmlsoap.org/soap/envelope/", "Envelope", "applicableTo.qname.soapMessage");
        builtIn("http://schemas.xmlsoap.org/wsdl/", "definitions", "applicableTo.qname.wsdlDefinition");
        builtIn("http://www.w3.org/2001/XMLSchema", "schema", "applicableTo.qname.xmlSchema");
        builtIn("http://ixretia.com/2005/10/soa/policy/report", "Conversation", "applicableTo.qname.conversation");
        builtIn("http://ixretia.com/2005/10/soa/policy/report", "Message", "applicableTo.qname.message");

        // The same three UDDI element names get separate labels for API version 2 and version 3,
        // since their namespaces differ.
        builtIn("urn:uddi-org:api_v2", "businessEntity", "applicableTo.qname.BEv2");
        builtIn("urn:uddi-org:api_v2", "bindingTemplate", "applicableTo.qname.BTv2");
        builtIn("urn:uddi-org:api_v2", "businessService", "applicableTo.qname.BSv2");

        builtIn("urn:uddi-org:api_v3", "businessEntity", "applicableTo.qname.BEv3");
        builtIn("urn:uddi-org:api_v3", "bindingTemplate", "applicableTo.qname.BTv3");
        builtIn("urn:uddi-org:api_v3", "businessService", "applicableTo.qname.BSv3");

        builtIn("http://ixretia.com/2005/05/soa/resource", "resource", "applicableTo.qname.resource");
    }

    /**
     * Holds every QName label computed so far and is never cleared, so it grows by one entry per
     * distinct QName. Two threads may compute the same label at once; the later put simply
     * overwrites an equal value.
     */
    private final Map<String, String> qnameLabelCache = new ConcurrentHashMap<String, String>();

    public String getApplicableToLabel(SourceType sourceType) {
        // A null target means the policy is not restricted to any source type.
        if (sourceType == null) return l10n("applicableTo.all");
        String label = null;
        if (sourceType instanceof QNameSourceType) {
            QNameSourceType qnst = (QNameSourceType)sourceType;
            String qnameString = qnst.getQName().toString();
            label = qnameLabelCache.get(qnameString);
            if (label != null) return label;
            // Artifact types are recognised by the source type itself and labelled by their SDM
            // name, not by the QName namespace.
            if (qnst.isArtifactSourceType()) label = getArtifactTypeLabel(qnst.getArtifactSdmName());
            else {
                label = builtInQNames.get(qnameString);
                // Unknown QNames fall back to their raw string, for example "{urn:x}foo".
                if (label == null) label = qnameString;
            }
            if (label != null) qnameLabelCache.put(qnameString, label);
            return label;
        } else if (sourceType instanceof MIMESourceType) {
            return ((MIMESourceType)sourceType).getMIMEType();
        } else {
            // Any SourceType other than QName or MIME is rejected with its own toString as the
            // message.
            throw new IllegalArgumentException(sourceType.toString());
        }
    }

    /**
     * Unlike the SourceType overload, a null QName yields null. Artifact types are detected here
     * by the artifact namespace, and the local part is used as the SDM name.
     */
    public String getApplicableToLabel(QName qname) {
        if (qname == null) return null;
        String label = qnameLabelCache.get(qname.toString());
        if (label != null) return label;
        if (Constants.ARTIFACT_NS.equals(qname.getNamespaceURI())) label = getArtifactTypeLabel(qname.getLocalPart());
        else {
            String qnameString = qname.toString();
            label = builtInQNames.get(qnameString);
            if (label == null) label = qnameString;
        }
        if (label != null) qnameLabelCache.put(qname.toString(), label);
        return label;
    }

    private String getArtifactTypeLabel(String artifactSdmName) {
        // Throws NullPointerException if the resolver returns null for an unknown name.
        return sdmUiLabelResolver.getArtifactLabel(artifactSdmName).getString();
    }

    /**
     * Resolves the key immediately and returns the text, not the L10n object.
     */
    private static String l10n(String key) {
        return new L10n(key).getString();
    }
}
