/*
 * Parses an assertion definition element into one template element, its parameter definitions, its
 * localized string bundles and its validation definitions, and returns them as a ParseResult.
 * deserialize first checks that the root element is an assertion element. It then requires exactly
 * one child element inside the template container. Finally it walks the parameter, bundle and
 * validation children in document order. Each parameter and validation is built by its own
 * deserialize method and checked against the ones already collected, so a duplicate aborts the
 * whole parse. The lists are local to each call, so the instance holds no state between calls.
 */
package org.ixretia.policy.assertion;

import com.hp.ixretia.annotation.NotNull;
import com.hp.ixretia.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.commons.lang.ObjectUtils;
import org.ixretia.policy.PolicyConstants;
import org.ixretia.policy.localization.L10n;
import org.ixretia.xml.DOMHelper;
import org.ixretia.xml.XMLConstants;
import org.ixretia.xml.XMLException;
import org.w3c.dom.Element;

public class AssertionDataDeserializerImpl implements AssertionDataDeserializer {

    private final static int SMALL_LIST = 5;

    /**
     * assertionRef is used only to identify the assertion in error messages. A wrong root element
     * is reported before anything else is read.
     */
    public AssertionDataDeserializer.ParseResult deserialize(Element element, String assertionRef) throws XMLException {
        List<ParameterDefinition> parameterDefinitions = new ArrayList<ParameterDefinition>(SMALL_LIST);
        List<ValidationDefinition> validationDefinitions = new ArrayList<ValidationDefinition>(SMALL_LIST);
        List<BundleParseInfo> resourceBundles = new ArrayList<BundleParseInfo>(SMALL_LIST);

        QName rootQName = DOMHelper.getElementName(element);
        if (!PolicyConstants.Element.ASSERTION.equals(rootQName)) {
            throw new XMLException(new L10n("assertion.invalid-root")
                .arg(assertionRef).arg(rootQName).arg(PolicyConstants.Element.ASSERTION));
        }
        // The template element itself is the single element child of this container. Zero children
        // and more than one child are both rejected by the switch below.
        Element templateContainer = DOMHelper.getElement(element, PolicyConstants.Element.ASSERTION_TEMPLATE, true);
        List<Element> templateElements = DOMHelper.getElements(templateContainer);
        switch (templateElements.size()) {
            case 0:
                throw new XMLException(new L10n("assertion.missing-template").arg(assertionRef));
            case 1:
                Element template = templateElements.get(0);
                parameterDefinitions.clear();
                // Parameters whose names repeat make addParameterDefinition throw
                // IllegalArgumentException rather than XMLException.
                List<Element> params = DOMHelper.getElements(element, PolicyConstants.Element.ASSERTION_PARAMETER);
                for (Element param : params) {
                    addParameterDefinition(deserializeParameterDefinition(param, assertionRef), parameterDefinitions);
                }
                resourceBundles.clear();
                List<Element> bundles = DOMHelper.getElements(element, PolicyConstants.Element.ASSERTION_BUNDLE);
                for (Element bundle : bundles) {
                    // xml:lang is split at the first hyphen only. For example "en-US" gives
                    // language "en" and country "US", "en" gives a language-only locale, and
                    // "en-US-x" gives country "US-x". A bundle without the attribute is kept with
                    // a null locale.
                    String lang = DOMHelper.getAttribute(bundle, XMLConstants.Attribute.XML_LANG, false);
                    Locale locale = null;
                    if (lang != null) {
                        int i = lang.indexOf('-');
                        if (i == -1) {
                            locale = new Locale(lang);
                        } else {
                            locale = new Locale(lang.substring(0, i), lang.substring(i + 1));
                        }
                    }
                    List<Element> strings = DOMHelper.getElements(bundle, PolicyConstants.Element.ASSERTION_BUNDLE_STRING);
                    // If two strings in one bundle use the same key, map.put keeps the later text.
                    Map<String, String> map = new HashMap<String, String>(strings.size());
                    for (Element string : strings) {
                        String key = DOMHelper.getAttribute(string, PolicyConstants.Attribute.ASSERTION_BUNDLE_KEY, true);
                        String value = DOMHelper.getText(string);
                        map.put(key, value);
                    }

                    resourceBundles.add(new BundleParseInfo(locale, map));
                }
                validationDefinitions.clear();
                // Each validation must pass the source-type rules of addValidationDefinition,
                // which are checked in document order.
                List<Element> validations = DOMHelper.getElements(element, PolicyConstants.Element.ASSERTION_VALIDATION);
                for (Element validation : validations) {
                    addValidationDefinition(deserializeValidationDefinition(validation, assertionRef), validationDefinitions);
                }

                QName templateQName = DOMHelper.getElementName(template);
                return new ParseResult(template, templateQName, parameterDefinitions, validationDefinitions, resourceBundles);
            default:
                throw new XMLException(new L10n("assertion.too-many-templates").arg(assertionRef));
        }
    }

    /**
     * Names are compared case-sensitively by a linear scan over the definitions already accepted.
     * The first repeat throws, and the new definition is not added.
     */
    private void addParameterDefinition(ParameterDefinition param, List<ParameterDefinition> parameterDefinitions) {
        String name = param.getName();
        for (ParameterDefinition def : parameterDefinitions) {
            if (def.getName().equals(name)) {
                throw new IllegalArgumentException(new L10n("assertion.parameter.duplicate").arg(name).getString());
            }
        }
        parameterDefinitions.add(param);
    }

    /**
     * At most one validation per source type. A null source type applies to all sources and must
     * be the only validation, so it is rejected if any validation was added before it, and so is
     * any validation after it.
     */
    private void addValidationDefinition(ValidationDefinition def, List<ValidationDefinition> validationDefinitions) {
        // ObjectUtils.equals treats two null source types as equal, so a second "applies to all"
        // validation is reported as a duplicate at this point. Take [mime(text/xml)] followed by a
        // null type: the duplicate check passes, then the check below rejects it. Take [null]
        // followed by mime(text/xml): get(0) is null, so that one is rejected too.
        SourceType type = def.getSourceType();
        for (ValidationDefinition d : validationDefinitions) {
            if (ObjectUtils.equals(type, d.getSourceType())) {
                throw new IllegalArgumentException(new L10n("assertion.validation.duplicate").arg(type).getString());
            }
        }
        if (!validationDefinitions.isEmpty() && (type == null || validationDefinitions.get(0).getSourceType() == null)) {
            throw new IllegalArgumentException(new L10n("assertion.validation.all-not-alone").getString());
        }
        validationDefinitions.add(def);
    }

    /**
     * Public, so a parameter element can be parsed on its own. assertionRef may be null and
     * appears only in error messages.
     */
    public ParameterDefinition deserializeParameterDefinition(@NotNull Element element, @Nullable String assertionRef) throws XMLException {
        QName rootQName = DOMHelper.getElementName(element);
        if (!PolicyConstants.Element.ASSERTION_PARAMETER.equals(rootQName)) {
            throw new XMLException(new L10n("assertion.parameter.invalid-root")
                .arg(assertionRef).arg(rootQName).arg(PolicyConstants.Element.ASSERTION_PARAMETER));
        }
        String name = DOMHelper.getAttribute(element, PolicyConstants.Attribute.ASSERTION_PARAMETER_NAME, true);
        String description = DOMHelper.getText(
                DOMHelper.getElement(element, PolicyConstants.Element.ASSERTION_PARAMETER_DESCRIPTION, false));
        String xpointer = DOMHelper.getAttribute(element, PolicyConstants.Attribute.ASSERTION_PARAMETER_XPOINTER, true);
        String valueXPointer = DOMHelper.getAttribute(element, PolicyConstants.Attribute.ASSERTION_PARAMETER_VALUEXPOINTER, false);
        // The data type is resolved before the taxonomy, because the taxonomy attribute is read
        // only when the type equals the taxonomy parameter type. For any other type the taxonomy
        // stays null even if the attribute is present.
        QName dataType = parseDataType(element, assertionRef);
        String taxonomy = parseTaxonomy(element, dataType);
        // The optional attribute is read as not required and converted by xml2boolean, with false
        // passed as the second argument.
        boolean optional = DOMHelper.xml2boolean(DOMHelper.getAttribute(element, PolicyConstants.Attribute.ASSERTION_PARAMETER_OPTIONAL, false), false);

        return new ParameterDefinition(name, description, xpointer, valueXPointer, dataType, taxonomy, optional);
    }

    private static String parseTaxonomy(Element element, QName dataType) throws XMLException {
        String result = null;
        if (PolicyConstants.ASSERTION_TAXONOMY_PARAMETER_TYPE.equals(dataType)) {
            result = DOMHelper.getAttribute(element, PolicyConstants.Attribute.ASSERTION_PARAMETER_TAXONOMY, false);
        }
        return result;
    }

    private static QName parseDataType(Element element, String assertionRef) throws XMLException {
        String typeName = DOMHelper.getAttribute(element, PolicyConstants.Attribute.ASSERTION_PARAMETER_TYPE, true);
        // The type text is resolved with the parameter element as context. A null result is
        // reported with the raw attribute text and the assertion reference.
        QName result = DOMHelper.xml2qname(typeName, element);
        if (result == null) {
            throw new XMLException(new L10n("assertion.parameter.cannot-resolve-type").arg(assertionRef).arg(typeName));
        }
        return result;
    }

    private ValidationDefinition deserializeValidationDefinition(Element element, String assertionRef) throws XMLException {
        QName rootQName = DOMHelper.getElementName(element);
        if (!PolicyConstants.Element.ASSERTION_VALIDATION.equals(rootQName)) {
            throw new XMLException(new L10n("assertion.validation.invalid-root")
                .arg(assertionRef).arg(rootQName).arg(PolicyConstants.Element.ASSERTION_VALIDATION));
        }
        // An absent source-type attribute leaves sourceType null, which addValidationDefinition
        // treats as a validation for all sources.
        String sourceTypeName = DOMHelper.getAttribute(element, PolicyConstants.Attribute.ASSERTION_VALIDATION_SOURCE_TYPE, false);
        SourceType sourceType = null;
        if (sourceTypeName != null) {
            try {
                sourceType = SourceType.parse(sourceTypeName);
            } catch (IllegalArgumentException e) {
                // The IllegalArgumentException from SourceType.parse is kept as the cause, so its
                // specific grammar message survives.
                throw new XMLException(new L10n("assertion.validation.invalid-source-type").arg(assertionRef)
                        .arg(sourceTypeName), e);
            }
        }

        Element definition = null;
        QName dialect = null;
        List<Element> elements = DOMHelper.getElements(element);
        // Every child element except the description counts as the validation document, and its
        // element name becomes the dialect. Children [description, schema] give dialect schema.
        // Children [schema, schematron] fail and name both elements.
        for (Element e : elements) {
            QName name = DOMHelper.getElementName(e);
            if (name.equals(PolicyConstants.Element.ASSERTION_VALIDATION_DESCRIPTION)) {
                continue;
            }
            if (definition == null) {
                dialect = name;
                definition = e;
            } else {
                throw new XMLException(new L10n("assertion.validation.more-definitions")
                    .arg(assertionRef).arg(DOMHelper.getElementName(definition)).arg(name));
            }
        }
        if (definition == null) {
            throw new XMLException(new L10n("assertion.validation.missing-definition").arg(assertionRef));
        }

        return new ValidationDefinition(sourceType, dialect, definition);
    }

}
