package org.ixretia.policy.assertion;

import com.hp.ixretia.annotation.NotNull;
import com.hp.ixretia.annotation.Nullable;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * Instructs how to validate the assertion document.
 * Assertion may be validated using standard XML validation languages.
 */
public final class ValidationDefinition implements Serializable {

    private static final long serialVersionUID = -9195830462381091220L;

    /**
     * Null means the validation applies to every source type.
     */
    private final SourceType sourceType;
    private final QName dialect;
    /**
     * The definition element is held as a reference to the parsed DOM node.
     */
    private final Element definition;

    /**
     * Instantiates an assertion validation definition.
     * @param sourceType source type for the definition
     * @param dialect the QName of the root element of the validation document
     * @param definition the validation document
     */
    public ValidationDefinition(@Nullable SourceType sourceType, @NotNull QName dialect, @NotNull Element definition) {
        this.sourceType = sourceType;
        this.dialect = dialect;
        this.definition = definition;
    }

    /**
     * Returns the source type of the validation definition.
     * @return the source type of the validation definition
     */
    @Nullable
    public SourceType getSourceType() {
        return sourceType;
    }

    /**
     * Returns the QName of the root element denoting the dialect of validation document.
     * @return the QName of the root element
     */
    @NotNull
    public QName getDialect() {
        return dialect;
    }

    /**
     * Returns the definition.
     * @return the definition document
     */
    public Element getDefinition() {
        return definition;
    }

    public String toString() {
        return getClass().getSimpleName() + '['
            + "sourceType=" + sourceType
            + ";dialect=" + dialect
            + ']';
    }
}
