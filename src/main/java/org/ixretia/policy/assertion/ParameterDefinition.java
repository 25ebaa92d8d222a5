package org.ixretia.policy.assertion;

import com.hp.ixretia.annotation.NotNull;
import com.hp.ixretia.annotation.Nullable;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.commons.lang.ObjectUtils;

/**
 * Defines a parameter of the assertion.
 */
public final class ParameterDefinition implements Serializable {

    private static final long serialVersionUID = 8187490292474470986L;
    private final String name;
    private final String description;
    private final String xPointer;
    private final String valueXPointer;
    private final QName dataType;
    private final boolean optional;
    private final String taxonomy;

    /**
     * Instantiates an assertion parameter definition.
     * @param name parameter name
     * @param description parameter description
     * @param xPointer XPointer to the parameter location in the assertion template
     * @param valueXPointer XPointer to the parameter value in the assertion template
     * @param dataType parameter data type.
     * @param taxonomy In case of taxonomy parameter, the naming convention.
     * @param optional whether the parameter is optional
     */
    public ParameterDefinition(@NotNull String name, @Nullable String description, @NotNull String xPointer, @Nullable String valueXPointer, @NotNull QName dataType, @Nullable String taxonomy, boolean optional) {
        this.name = name;
        this.description = description;
        this.xPointer = xPointer;
        this.valueXPointer = valueXPointer;
        this.dataType = dataType;
        this.optional = optional;
        this.taxonomy = taxonomy;
    }

    /**
     * Returns the parameter name.
     * @return the parameter name
     */
    @NotNull
    public String getName() {
        return name;
    }

    /**
     * Returns the parameter description.
     * @return the parameter description
     */
    @Nullable
    public String getDescription() {
        return description;
    }

    /**
     * Returns the parameter XPointer in the assertion template.
     * @return the parameter XPointer
     */
    @NotNull
    public String getXPointer() {
        return xPointer;
    }

    /**
     * Returns XPointer to parameter value in the assertion template.
     * @return XPointer to value
     */
    @Nullable
    public String getValueXPointer() {
        return valueXPointer;
    }


    /**
     * Returns the parameter data type.
     * @return the parameter data type
     */
    @NotNull
    public QName getDataType() {
        return dataType;
    }

    /**
     * Returns taxonomy naming convention for taxonomy parameters.
     * @return taxonomy naming convention or <code>null</code>
     */
    @Nullable
    public String getTaxonomy() {
        return taxonomy;
    }

    /**
     * Returns the optionality of the parameter.
     * @return <code>true</code> for optional parameters
     */
    public boolean getOptional() {
        return optional;
    }

    /**
     * All fields take part in equality; description, valueXPointer and taxonomy may be null.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ParameterDefinition)) {
            return false;
        }
        ParameterDefinition param = (ParameterDefinition)obj;
        return
            param.name.equals(name)
            && ObjectUtils.equals(param.description, description)
            && ObjectUtils.equals(param.xPointer, xPointer)
            && ObjectUtils.equals(param.valueXPointer, valueXPointer)
            && param.dataType.equals(dataType)
            && ObjectUtils.equals(param.taxonomy, taxonomy)
            && param.optional == optional;
    }

    /**
     * Optional and taxonomy are left out of the hash, which stays consistent with equals because
     * equal objects still hash alike.
     */
    public int hashCode() {
        return name.hashCode() ^
            ObjectUtils.hashCode(description) ^
            ObjectUtils.hashCode(xPointer) ^
            ObjectUtils.hashCode(valueXPointer) ^
            dataType.hashCode();
    }

    public String toString() {
        return getClass().getSimpleName() + '['
            + "name=" + getName()
            + ";description=" + description
            + ";xPointer=" + xPointer
            + ";valueXPointer=" + valueXPointer
            + ";dataType=" + dataType
            + ";optional=" + optional
            + ";taxonomy=" + taxonomy
            + ']';
    }
}
