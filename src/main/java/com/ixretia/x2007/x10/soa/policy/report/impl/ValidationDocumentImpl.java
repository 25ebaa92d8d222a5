/*
 * Wraps an XMLBeans store that holds report validation elements and gives typed get, set and
 * append access to them. Each accessor takes the store's monitor lock and calls check_orphaned
 * before touching the store. All three accessors find or create the element by the same qualified
 * name.
 */
package com.ixretia.x2007.x10.soa.policy.report.impl;

import com.ixretia.x2007.x10.soa.policy.report.ValidationDocument;
import com.ixretia.x2007.x10.soa.policy.report.ValidationType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 *
 * This is a document type that was generated
 * from a schema.
 */
public class ValidationDocumentImpl extends XmlComplexContentImpl implements ValidationDocument {
    /**
     * Qualified name that every accessor passes to the store to find or create the validation
     * element.
     */
    private static final QName VALIDATION$0 =
        new QName("http://ixretia.com/2007/10/soa/policy/report", "validation");

    public ValidationDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "validation" element
     */
    public ValidationType getValidation() {
        synchronized (monitor()) {
            check_orphaned();
            ValidationType target =null;
            // Index 0 selects the first validation element, and null means none exists yet.
            target = (ValidationType)get_store().find_element_user(VALIDATION$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "validation" element
     */
    public void setValidation(ValidationType validation) {
        synchronized (monitor()) {
            check_orphaned();
            ValidationType target =null;
            target = (ValidationType)get_store().find_element_user(VALIDATION$0, 0);
            // When no element exists, one is created first so that set has a target; otherwise the
            // existing element's content is replaced instead of a second element being added.
            if (target == null) {
                target = (ValidationType)get_store().add_element_user(VALIDATION$0);
            }
            target.set(validation);
        }
    }

    /**
     * Appends and returns a new empty "validation" element
     */
    public ValidationType addNewValidation() {
        synchronized (monitor()) {
            check_orphaned();
            ValidationType target = null;
            // Appends without checking for an existing element, unlike setValidation, which reuses
            // the first one.
            target = (ValidationType)get_store().add_element_user(VALIDATION$0);
            return target;
        }
    }
}
