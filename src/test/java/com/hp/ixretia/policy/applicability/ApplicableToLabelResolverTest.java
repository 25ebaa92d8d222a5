/*
 * Checks the labels ApplicableToLabelResolver gives for source types and qualified names. The
 * resolver is taken from a bare Spring bean factory in which an SdmUiLabelResolver bean is also
 * registered and annotation autowiring is switched on.
 */
package com.hp.ixretia.policy.applicability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.hp.ixretia.repository.sdm.SdmUiLabelResolver;

import java.util.Locale;

import javax.xml.namespace.QName;

import org.ixretia.policy.assertion.MIMESourceType;
import org.ixretia.policy.assertion.QNameSourceType;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.AutowiredAnnotationBeanPostProcessor;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;

class ApplicableToLabelResolverTest {

    static final String ARTIFACT = "http://ixretia.com/2005/05/soa/model/artifact";

    @Test
    void labelsOfSourceTypes() {
        // Labels are compared as English text, so the default locale is fixed first.
        Locale.setDefault(Locale.ENGLISH);
        // the resolver is wired as its host's Spring context wires it
        DefaultListableBeanFactory host = new DefaultListableBeanFactory();
        // A plain DefaultListableBeanFactory runs no annotation injection by itself; the processor
        // needs the factory to look up candidates and must be added before getBean creates the
        // resolver.
        AutowiredAnnotationBeanPostProcessor autowiring = new AutowiredAnnotationBeanPostProcessor();
        autowiring.setBeanFactory(host);
        host.addBeanPostProcessor(autowiring);
        host.registerBeanDefinition("labels", new RootBeanDefinition(SdmUiLabelResolver.class));
        host.registerBeanDefinition("resolver", new RootBeanDefinition(ApplicableToLabelResolver.class));
        ApplicableToLabelResolver resolver = host.getBean(ApplicableToLabelResolver.class);

        // The casts pick the overload: a null source type yields All, while a null QName yields
        // null.
        assertEquals("All", resolver.getApplicableToLabel((org.ixretia.policy.assertion.SourceType) null));
        assertNull(resolver.getApplicableToLabel((QName) null));
        assertEquals("WSDL definition", resolver.getApplicableToLabel(new QNameSourceType(new QName("http://schemas.xmlsoap.org/wsdl/", "definitions"))));
        assertEquals("Business service (UDDI v3)", resolver.getApplicableToLabel(new QName("urn:uddi-org:api_v3", "businessService")));
        assertEquals("Business Service", resolver.getApplicableToLabel(new QNameSourceType(new QName(ARTIFACT, "businessService"))));
        assertEquals("Web Service", resolver.getApplicableToLabel(new QName(ARTIFACT, "webService")));
        // An unknown name falls back to QName's {namespace}local form.
        assertEquals("{urn:x}y", resolver.getApplicableToLabel(new QNameSourceType(new QName("urn:x", "y"))));
        // A MIME type comes back as the type string itself.
        assertEquals("text/xml", resolver.getApplicableToLabel(new MIMESourceType("text/xml")));
    }
}
