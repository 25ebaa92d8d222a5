/*
 * Maps one complex type from the policy report schema onto Java getters and setters without
 * keeping any values in fields: every accessor reads or writes nodes in the XMLBeans store reached
 * through get_store(). Three child elements (hint, stackTrace and assertions) are looked up by
 * qualified name and index 0, and twelve attributes are looked up by name alone. The nested
 * AssertionsImpl handles a repeating assertion element addressed by position. Each accessor takes
 * the monitor() lock and then calls check_orphaned() before it touches the store. The plain
 * get/set pairs convert between Java values and text, while the xget/xset pairs work on typed
 * XmlObject nodes.
 */
package com.ixretia.x2007.x10.soa.policy.report.impl;

import com.ixretia.x2007.x10.soa.policy.report.AssertionType;
import com.ixretia.x2007.x10.soa.policy.report.ResultType;
import com.ixretia.x2007.x10.soa.policy.report.UuidType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML resultType(@http://ixretia.com/2007/10/soa/policy/report).
 *
 * This is a complex type.
 */
public class ResultTypeImpl extends XmlComplexContentImpl
    implements ResultType
{
    /**
     * The schema type is kept by the XmlComplexContentImpl base and describes the content this
     * object wraps, including how the child and attribute nodes created through get_store() are
     * typed.
     */
    public ResultTypeImpl(SchemaType sType)
    {
        super(sType);
    }
                
    /**
     * Element lookups match both namespace and local name, so these names must carry the report
     * namespace exactly; a different namespace here would make every find return null and every
     * add create an element the schema does not expect.
     */
    private static final QName HINT$0 = new QName("http://ixretia.com/2007/10/soa/policy/report","hint");
    private static final QName STACKTRACE$2 = new QName("http://ixretia.com/2007/10/soa/policy/report","stackTrace");
    private static final QName ASSERTIONS$4 = new QName("http://ixretia.com/2007/10/soa/policy/report","assertions");
    /**
     * Attribute names use the empty namespace, which is how unqualified attributes are matched in
     * the store, so code, sourceRef and the attributes after them are found without a prefix.
     */
    private static final QName CODE$6 = new QName("","code");
    private static final QName SOURCEREF$8 = new QName("","sourceRef");
    private static final QName TPREFS$10 = new QName("","tpRefs");
    private static final QName POLICYREPORTREF$12 = new QName("","policyReportRef");
    private static final QName STARTTIME$14 = new QName("","startTime");
    private static final QName ENDTIME$16 = new QName("","endTime");
    private static final QName LASTMODIFICATIONTIME$18 = new QName("","lastModificationTime");
    private static final QName DURATION$20 = new QName("","duration");
    private static final QName VALIDATIONTIME$22 = new QName("","validationTime");
    private static final QName LIFECYCLEROOT$24 = new QName("","lifecycleRoot");
    private static final QName UUID$26 = new QName("","uuid");
    /**
     * href is the only attribute taken from the XLink namespace, so in the document it must be
     * namespace-qualified, unlike the other eleven attributes of this type.
     */
    private static final QName HREF$28 = new QName("http://www.w3.org/1999/xlink","href");
                
    /**
     * Reads the text of the first hint element, or returns null when none exists; a hint element
     * that is present but empty gives an empty string, so callers can tell absent apart from
     * empty.
     */
    public java.lang.String getHint()
    {
        // monitor() is the lock of the document store, so holding it makes the find-then-read
        // sequence below atomic against other threads working on the same document.
        synchronized (monitor())
        {
            // Fails fast when this object is no longer attached to its document, instead of
            // reading from a store it has been detached from.
            check_orphaned();
            SimpleValue target = null;
            // Index 0 selects the first hint child; any further hint elements in the document are
            // ignored by every hint accessor here.
            target=(SimpleValue)get_store().find_element_user(HINT$0,0);
            if (target==null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Returns the stored XmlString node itself rather than its text, so changes made through the
     * returned object alter the document; the result is null when no hint element exists.
     */
    public XmlString xgetHint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target=(XmlString)get_store().find_element_user(HINT$0,0);
            return target;
        }
    }
    
    /**
     * Counts matching children rather than fetching one; any count above zero counts as set,
     * including a hint element whose text is empty.
     */
    public boolean isSetHint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(HINT$0)!=0;
        }
    }
    
    /**
     * Reuses the first existing hint element and only appends a new one when none is found, so
     * repeated calls overwrite the same element rather than adding more.
     */
    public void setHint(java.lang.String hint)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target=(SimpleValue)get_store().find_element_user(HINT$0,0);
            if (target==null)
            {
                // Creates the hint element in the store so that the setStringValue call below has
                // a node to write into.
                target=(SimpleValue)get_store().add_element_user(HINT$0);
            }
            target.setStringValue(hint);
        }
    }
    
    /**
     * Same find-or-create order as setHint, but the value is written from a typed XmlString
     * through set() instead of from plain text.
     */
    public void xsetHint(XmlString hint)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target=(XmlString)get_store().find_element_user(HINT$0,0);
            if (target==null)
            {
                target=(XmlString)get_store().add_element_user(HINT$0);
            }
            target.set(hint);
        }
    }
    
    /**
     * Removes the first hint element only; with no hint present, index 0 is out of range for
     * remove_element, so check isSetHint() first when presence is unknown.
     */
    public void unsetHint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(HINT$0,0);
        }
    }
    
    /**
     * Gets the "stackTrace" element
     */
    public java.lang.String getStackTrace()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Like the hint accessors, only the first stackTrace child is read; the null return
            // covers the case where the element was never set or was removed with
            // unsetStackTrace().
            target=(SimpleValue)get_store().find_element_user(STACKTRACE$2,0);
            if (target==null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "stackTrace" element
     */
    public XmlString xgetStackTrace()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Hands back the live stackTrace node, or null when absent, so callers must check for
            // null before calling methods on it.
            target=(XmlString)get_store().find_element_user(STACKTRACE$2,0);
            return target;
        }
    }
    
    /**
     * True if has "stackTrace" element
     */
    public boolean isSetStackTrace()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is judged by element count, so a stackTrace element with empty text still
            // reports true.
            return get_store().count_elements(STACKTRACE$2)!=0;
        }
    }
    
    /**
     * Sets the "stackTrace" element
     */
    public void setStackTrace(java.lang.String stackTrace)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Looking up index 0 before adding keeps at most one stackTrace element from this
            // setter; an element already present is rewritten in place.
            target=(SimpleValue)get_store().find_element_user(STACKTRACE$2,0);
            if (target==null)
            {
                target=(SimpleValue)get_store().add_element_user(STACKTRACE$2);
            }
            target.setStringValue(stackTrace);
        }
    }
    
    /**
     * Sets (as xml) the "stackTrace" element
     */
    public void xsetStackTrace(XmlString stackTrace)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Finds or creates the first stackTrace node and then copies the given typed value
            // into it with set().
            target=(XmlString)get_store().find_element_user(STACKTRACE$2,0);
            if (target==null)
            {
                target=(XmlString)get_store().add_element_user(STACKTRACE$2);
            }
            target.set(stackTrace);
        }
    }
    
    /**
     * Unsets the "stackTrace" element
     */
    public void unsetStackTrace()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first stackTrace element; as with unsetHint, index 0 must exist for
            // the removal to succeed.
            get_store().remove_element(STACKTRACE$2,0);
        }
    }
    
    /**
     * Gets the "assertions" element
     */
    public ResultType.Assertions getAssertions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResultType.Assertions target = null;
            // The assertions container is a complex node, so it is returned as a typed
            // ResultType.Assertions object instead of being converted to text.
            target=(ResultType.Assertions)get_store().find_element_user(ASSERTIONS$4,0);
            if (target==null)
            {
                return null;
            }
            // The returned container is live: assertions added to it later through its own methods
            // show up in this document without calling setAssertions.
            return target;
        }
    }
    
    /**
     * True if has "assertions" element
     */
    public boolean isSetAssertions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True once at least one assertions element exists, whether it was added with
            // addNewAssertions() or created by setAssertions().
            return get_store().count_elements(ASSERTIONS$4)!=0;
        }
    }
    
    /**
     * Sets the "assertions" element
     */
    public void setAssertions(ResultType.Assertions assertions)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ResultType.Assertions target = null;
            // Writes into the first assertions container when one exists, otherwise appends a
            // fresh one, so the document ends with the given content in position 0.
            target=(ResultType.Assertions)get_store().find_element_user(ASSERTIONS$4,0);
            if (target==null)
            {
                target=(ResultType.Assertions)get_store().add_element_user(ASSERTIONS$4);
            }
            // set() replaces the content of the target container with that of the argument, so any
            // assertion children it held before are replaced by those of the given container.
            target.set(assertions);
        }
    }
    
    /**
     * Appends and returns a new empty "assertions" element
     */
    public ResultType.Assertions addNewAssertions()
    {
        // Always appends, even when a container already exists: after setAssertions(x) and then
        // addNewAssertions(), two assertions elements exist, getAssertions() still returns the
        // first, and unsetAssertions() removes only that first one.
        synchronized (monitor())
        {
            check_orphaned();
            ResultType.Assertions target = null;
            target=(ResultType.Assertions)get_store().add_element_user(ASSERTIONS$4);
            return target;
        }
    }
    
    /**
     * Unsets the "assertions" element
     */
    public void unsetAssertions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first assertions element; with none present, index 0 is out of
            // range for remove_element.
            get_store().remove_element(ASSERTIONS$4,0);
        }
    }
    
    /**
     * Gets the "code" attribute
     */
    public com.ixretia.x2007.x10.soa.policy.report.CodeType.Enum getCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Attributes occur at most once per element, so the lookup takes a name only and no
            // index.
            target=(SimpleValue)get_store().find_attribute_user(CODE$6);
            if (target==null)
            {
                return null;
            }
            // getEnumValue maps the stored text onto an enumeration constant; the cast holds
            // because the code attribute node is typed by CodeType, and a missing attribute has
            // already returned null above.
            return (com.ixretia.x2007.x10.soa.policy.report.CodeType.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "code" attribute
     */
    public com.ixretia.x2007.x10.soa.policy.report.CodeType xgetCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.x2007.x10.soa.policy.report.CodeType target = null;
            // Returns the typed CodeType attribute node, or null when the attribute is absent, so
            // its text can be inspected or validated against the schema type directly.
            target=(com.ixretia.x2007.x10.soa.policy.report.CodeType)get_store().find_attribute_user(CODE$6);
            return target;
        }
    }
    
    /**
     * Sets the "code" attribute
     */
    public void setCode(com.ixretia.x2007.x10.soa.policy.report.CodeType.Enum code)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create keeps exactly one code attribute; setEnumValue then stores the text
            // form of the given enumeration constant.
            target=(SimpleValue)get_store().find_attribute_user(CODE$6);
            if (target==null)
            {
                target=(SimpleValue)get_store().add_attribute_user(CODE$6);
            }
            target.setEnumValue(code);
        }
    }
    
    /**
     * Sets (as xml) the "code" attribute
     */
    public void xsetCode(com.ixretia.x2007.x10.soa.policy.report.CodeType code)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.ixretia.x2007.x10.soa.policy.report.CodeType target = null;
            // Same find-or-create step as setCode, but the value comes from a typed CodeType node
            // copied in with set().
            target=(com.ixretia.x2007.x10.soa.policy.report.CodeType)get_store().find_attribute_user(CODE$6);
            if (target==null)
            {
                target=(com.ixretia.x2007.x10.soa.policy.report.CodeType)get_store().add_attribute_user(CODE$6);
            }
            target.set(code);
        }
    }
    
    /**
     * Gets the "sourceRef" attribute
     */
    public java.lang.String getSourceRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // sourceRef is typed as an IDREF, but this getter returns only the raw reference text;
            // it does not locate the element the reference points to.
            target=(SimpleValue)get_store().find_attribute_user(SOURCEREF$8);
            if (target==null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "sourceRef" attribute
     */
    public org.apache.xmlbeans.XmlIDREF xgetSourceRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlIDREF target = null;
            // Returns the XmlIDREF attribute node, or null when absent; no isSet or unset pair
            // exists for sourceRef, so presence is checked by testing this result or
            // getSourceRef() for null.
            target=(org.apache.xmlbeans.XmlIDREF)get_store().find_attribute_user(SOURCEREF$8);
            return target;
        }
    }
    
    /**
     * Sets the "sourceRef" attribute
     */
    public void setSourceRef(java.lang.String sourceRef)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Creates the attribute when missing and writes the given text; the text is the
            // reference value, not the referenced element.
            target=(SimpleValue)get_store().find_attribute_user(SOURCEREF$8);
            if (target==null)
            {
                target=(SimpleValue)get_store().add_attribute_user(SOURCEREF$8);
            }
            target.setStringValue(sourceRef);
        }
    }
    
    /**
     * Sets (as xml) the "sourceRef" attribute
     */
    public void xsetSourceRef(org.apache.xmlbeans.XmlIDREF sourceRef)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlIDREF target = null;
            target=(org.apache.xmlbeans.XmlIDREF)get_store().find_attribute_user(SOURCEREF$8);
            if (target==null)
            {
                target=(org.apache.xmlbeans.XmlIDREF)get_store().add_attribute_user(SOURCEREF$8);
            }
            target.set(sourceRef);
        }
    }
    
    /**
     * Gets the "tpRefs" attribute
     */
    public java.util.List getTpRefs()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // tpRefs holds a whitespace-separated list of IDREF values, so it is read as a list
            // rather than a single string.
            target=(SimpleValue)get_store().find_attribute_user(TPREFS$10);
            if (target==null)
            {
                return null;
            }
            // getListValue splits the attribute text into list items, so an attribute value of "a
            // b c" yields a List with three entries in that order.
            return target.getListValue();
        }
    }
    
    /**
     * Gets (as xml) the "tpRefs" attribute
     */
    public org.apache.xmlbeans.XmlIDREFS xgetTpRefs()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlIDREFS target = null;
            // Returns the XmlIDREFS node, whose text is the whole list as one whitespace-separated
            // attribute value; null when the attribute is absent.
            target=(org.apache.xmlbeans.XmlIDREFS)get_store().find_attribute_user(TPREFS$10);
            return target;
        }
    }
    
    /**
     * Sets the "tpRefs" attribute
     */
    public void setTpRefs(java.util.List tpRefs)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Creates the attribute when missing; setListValue then writes the items of the given
            // List back as one whitespace-separated attribute value.
            target=(SimpleValue)get_store().find_attribute_user(TPREFS$10);
            if (target==null)
            {
                target=(SimpleValue)get_store().add_attribute_user(TPREFS$10);
            }
            target.setListValue(tpRefs);
        }
    }
    
    /**
     * Sets (as xml) the "tpRefs" attribute
     */
    public void xsetTpRefs(org.apache.xmlbeans.XmlIDREFS tpRefs)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlIDREFS target = null;
            // Same find-or-create step, but the whole list is copied from a typed XmlIDREFS node
            // with set().
            target=(org.apache.xmlbeans.XmlIDREFS)get_store().find_attribute_user(TPREFS$10);
            if (target==null)
            {
                target=(org.apache.xmlbeans.XmlIDREFS)get_store().add_attribute_user(TPREFS$10);
            }
            target.set(tpRefs);
        }
    }
    
    /**
     * Gets the "policyReportRef" attribute
     */
    public java.lang.String getPolicyReportRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // policyReportRef is another IDREF; the getter returns its raw text or null when the
            // attribute is absent.
            target=(SimpleValue)get_store().find_attribute_user(POLICYREPORTREF$12);
            if (target==null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "policyReportRef" attribute
     */
    public org.apache.xmlbeans.XmlIDREF xgetPolicyReportRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlIDREF target = null;
            target=(org.apache.xmlbeans.XmlIDREF)get_store().find_attribute_user(POLICYREPORTREF$12);
            return target;
        }
    }
    
    /**
     * True if has "policyReportRef" attribute
     */
    public boolean isSetPolicyReportRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Unlike the element checks, attribute presence is tested by finding the node, because
            // an attribute can occur at most once and no count is needed.
            return get_store().find_attribute_user(POLICYREPORTREF$12)!=null;
        }
    }
    
    /**
     * Sets the "policyReportRef" attribute
     */
    public void setPolicyReportRef(java.lang.String policyReportRef)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create keeps a single policyReportRef attribute and overwrites its text on
            // each call.
            target=(SimpleValue)get_store().find_attribute_user(POLICYREPORTREF$12);
            if (target==null)
            {
                target=(SimpleValue)get_store().add_attribute_user(POLICYREPORTREF$12);
            }
            target.setStringValue(policyReportRef);
        }
    }
    
    /**
     * Sets (as xml) the "policyReportRef" attribute
     */
    public void xsetPolicyReportRef(org.apache.xmlbeans.XmlIDREF policyReportRef)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlIDREF target = null;
            target=(org.apache.xmlbeans.XmlIDREF)get_store().find_attribute_user(POLICYREPORTREF$12);
            if (target==null)
            {
                target=(org.apache.xmlbeans.XmlIDREF)get_store().add_attribute_user(POLICYREPORTREF$12);
            }
            target.set(policyReportRef);
        }
    }
    
    /**
     * Unsets the "policyReportRef" attribute
     */
    public void unsetPolicyReportRef()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the policyReportRef attribute, after which getPolicyReportRef() returns null
            // and isSetPolicyReportRef() returns false.
            get_store().remove_attribute(POLICYREPORTREF$12);
        }
    }
    
    /**
     * Gets the "startTime" attribute
     */
    public java.util.Calendar getStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target=(SimpleValue)get_store().find_attribute_user(STARTTIME$14);
            if (target==null)
            {
                return null;
            }
            // getCalendarValue parses the stored xs:dateTime text of startTime into a Calendar;
            // the null branch above covers the attribute being absent.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "startTime" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target=(org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(STARTTIME$14);
            return target;
        }
    }
    
    /**
     * True if has "startTime" attribute
     */
    public boolean isSetStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever the startTime attribute node exists, regardless of whether its text
            // parses as a date-time.
            return get_store().find_attribute_user(STARTTIME$14)!=null;
        }
    }
    
    /**
     * Sets the "startTime" attribute
     */
    public void setStartTime(java.util.Calendar startTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Creates the startTime attribute when missing; setCalendarValue then writes the given
            // Calendar as xs:dateTime text.
            target=(SimpleValue)get_store().find_attribute_user(STARTTIME$14);
            if (target==null)
            {
                target=(SimpleValue)get_store().add_attribute_user(STARTTIME$14);
            }
            target.setCalendarValue(startTime);
        }
    }
    
    /**
     * Sets (as xml) the "startTime" attribute
     */
    public void xsetStartTime(org.apache.xmlbeans.XmlDateTime startTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target=(org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(STARTTIME$14);
            if (target==null)
            {
                target=(org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(STARTTIME$14);
            }
            target.set(startTime);
        }
    }
    
    /**
     * Unsets the "startTime" attribute
     */
    public void unsetStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes startTime; getStartTime() then returns null rather than a default date.
            get_store().remove_attribute(STARTTIME$14);
        }
    }
    
    /**
     * Gets the "endTime" attribute
     */
    public java.util.Calendar getEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target=(SimpleValue)get_store().find_attribute_user(ENDTIME$16);
            if (target==null)
            {
                return null;
            }
            // Reads endTime in the same way as startTime; the two attributes are stored and read
            // independently, with no check here that endTime follows startTime.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "endTime" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target=(org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(ENDTIME$16);
            return target;
        }
    }
    
    /**
     * True if has "endTime" attribute
     */
    public boolean isSetEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ENDTIME$16)!=null;
        }
    }
    
    /**
     * Sets the "endTime" attribute
     */
    public void setEndTime(java.util.Calendar endTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Creates or overwrites endTime without comparing it with startTime or duration, so
            // keeping these values consistent is up to the caller.
            target=(SimpleValue)get_store().find_attribute_user(ENDTIME$16);
            if (target==null)
            {
                target=(SimpleValue)get_store().add_attribute_user(ENDTIME$16);
            }
            target.setCalendarValue(endTime);
        }
    }
    
    /**
     * Sets (as xml) the "endTime" attribute
     */
    public void xsetEndTime(org.apache.xmlbeans.XmlDateTime endTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target=(org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(ENDTIME$16);
            if (target==null)
            {
                target=(org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(ENDTIME$16);
            }
            target.set(endTime);
        }
    }
    
    /**
     * Unsets the "endTime" attribute
     */
    public void unsetEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ENDTIME$16);
        }
    }
    
    /**
     * Gets the "lastModificationTime" attribute
     */
    public java.util.Calendar getLastModificationTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target=(SimpleValue)get_store().find_attribute_user(LASTMODIFICATIONTIME$18);
            if (target==null)
            {
                return null;
            }
            // Parses lastModificationTime from its stored text into a Calendar, returning null
            // when the attribute is absent.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "lastModificationTime" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetLastModificationTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target=(org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(LASTMODIFICATIONTIME$18);
            return target;
        }
    }
    
    /**
     * True if has "lastModificationTime" attribute
     */
    public boolean isSetLastModificationTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(LASTMODIFICATIONTIME$18)!=null;
        }
    }
    
    /**
     * Sets the "lastModificationTime" attribute
     */
    public void setLastModificationTime(java.util.Calendar lastModificationTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create writes lastModificationTime independently of the other time
            // attributes.
            target=(SimpleValue)get_store().find_attribute_user(LASTMODIFICATIONTIME$18);
            if (target==null)
            {
                target=(SimpleValue)get_store().add_attribute_user(LASTMODIFICATIONTIME$18);
            }
            target.setCalendarValue(lastModificationTime);
        }
    }
    
    /**
     * Sets (as xml) the "lastModificationTime" attribute
     */
    public void xsetLastModificationTime(org.apache.xmlbeans.XmlDateTime lastModificationTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target=(org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(LASTMODIFICATIONTIME$18);
            if (target==null)
            {
                target=(org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(LASTMODIFICATIONTIME$18);
            }
            target.set(lastModificationTime);
        }
    }
    
    /**
     * Unsets the "lastModificationTime" attribute
     */
    public void unsetLastModificationTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes lastModificationTime; the other time attributes are left as they are.
            get_store().remove_attribute(LASTMODIFICATIONTIME$18);
        }
    }
    
    /**
     * Gets the "duration" attribute
     */
    public org.apache.xmlbeans.GDuration getDuration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target=(SimpleValue)get_store().find_attribute_user(DURATION$20);
            if (target==null)
            {
                return null;
            }
            // getGDurationValue parses the stored xs:duration text into a GDuration, so text such
            // as P1DT2H comes back as one day and two hours.
            return target.getGDurationValue();
        }
    }
    
    /**
     * Gets (as xml) the "duration" attribute
     */
    public org.apache.xmlbeans.XmlDuration xgetDuration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDuration target = null;
            target=(org.apache.xmlbeans.XmlDuration)get_store().find_attribute_user(DURATION$20);
            return target;
        }
    }
    
    /**
     * True if has "duration" attribute
     */
    public boolean isSetDuration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever the duration attribute exists; duration is not derived from startTime
            // and endTime here, so it can be set or absent independently of them.
            return get_store().find_attribute_user(DURATION$20)!=null;
        }
    }
    
    /**
     * Sets the "duration" attribute
     */
    public void setDuration(org.apache.xmlbeans.GDuration duration)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Creates the duration attribute when missing; setGDurationValue then writes the given
            // GDuration back as xs:duration text.
            target=(SimpleValue)get_store().find_attribute_user(DURATION$20);
            if (target==null)
            {
                target=(SimpleValue)get_store().add_attribute_user(DURATION$20);
            }
            target.setGDurationValue(duration);
        }
    }
    
    /**
     * Sets (as xml) the "duration" attribute
     */
    public void xsetDuration(org.apache.xmlbeans.XmlDuration duration)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDuration target = null;
            target=(org.apache.xmlbeans.XmlDuration)get_store().find_attribute_user(DURATION$20);
            if (target==null)
            {
                target=(org.apache.xmlbeans.XmlDuration)get_store().add_attribute_user(DURATION$20);
            }
            target.set(duration);
        }
    }
    
    /**
     * Unsets the "duration" attribute
     */
    public void unsetDuration()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the duration attribute; the start and end times are left unchanged.
            get_store().remove_attribute(DURATION$20);
        }
    }
    
    /**
     * Gets the "validationTime" attribute
     */
    public java.util.Calendar getValidationTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target=(SimpleValue)get_store().find_attribute_user(VALIDATIONTIME$22);
            if (target==null)
            {
                return null;
            }
            // validationTime is another xs:dateTime attribute, read into a Calendar or returned as
            // null when absent.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "validationTime" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetValidationTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target=(org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(VALIDATIONTIME$22);
            return target;
        }
    }
    
    /**
     * True if has "validationTime" attribute
     */
    public boolean isSetValidationTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(VALIDATIONTIME$22)!=null;
        }
    }
    
    /**
     * Sets the "validationTime" attribute
     */
    public void setValidationTime(java.util.Calendar validationTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create writes validationTime as xs:dateTime text, overwriting any earlier
            // value.
            target=(SimpleValue)get_store().find_attribute_user(VALIDATIONTIME$22);
            if (target==null)
            {
                target=(SimpleValue)get_store().add_attribute_user(VALIDATIONTIME$22);
            }
            target.setCalendarValue(validationTime);
        }
    }
    
    /**
     * Sets (as xml) the "validationTime" attribute
     */
    public void xsetValidationTime(org.apache.xmlbeans.XmlDateTime validationTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target=(org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(VALIDATIONTIME$22);
            if (target==null)
            {
                target=(org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(VALIDATIONTIME$22);
            }
            target.set(validationTime);
        }
    }
    
    /**
     * Unsets the "validationTime" attribute
     */
    public void unsetValidationTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes validationTime; getValidationTime() then returns null.
            get_store().remove_attribute(VALIDATIONTIME$22);
        }
    }
    
    /**
     * Gets the "lifecycleRoot" attribute
     */
    public java.lang.String getLifecycleRoot()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target=(SimpleValue)get_store().find_attribute_user(LIFECYCLEROOT$24);
            if (target==null)
            {
                return null;
            }
            // lifecycleRoot is typed as UuidType, but this getter returns its plain text, or null
            // when the attribute is absent.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "lifecycleRoot" attribute
     */
    public UuidType xgetLifecycleRoot()
    {
        synchronized (monitor())
        {
            check_orphaned();
            UuidType target = null;
            // Returns the attribute as a typed UuidType node, or null, for callers that need the
            // schema type rather than the text.
            target=(UuidType)get_store().find_attribute_user(LIFECYCLEROOT$24);
            return target;
        }
    }
    
    /**
     * True if has "lifecycleRoot" attribute
     */
    public boolean isSetLifecycleRoot()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(LIFECYCLEROOT$24)!=null;
        }
    }
    
    /**
     * Sets the "lifecycleRoot" attribute
     */
    public void setLifecycleRoot(java.lang.String lifecycleRoot)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Creates lifecycleRoot when missing and writes the given string as its text through
            // setStringValue.
            target=(SimpleValue)get_store().find_attribute_user(LIFECYCLEROOT$24);
            if (target==null)
            {
                target=(SimpleValue)get_store().add_attribute_user(LIFECYCLEROOT$24);
            }
            target.setStringValue(lifecycleRoot);
        }
    }
    
    /**
     * Sets (as xml) the "lifecycleRoot" attribute
     */
    public void xsetLifecycleRoot(UuidType lifecycleRoot)
    {
        synchronized (monitor())
        {
            check_orphaned();
            UuidType target = null;
            target=(UuidType)get_store().find_attribute_user(LIFECYCLEROOT$24);
            if (target==null)
            {
                target=(UuidType)get_store().add_attribute_user(LIFECYCLEROOT$24);
            }
            // Copies the value of the given UuidType into the lifecycleRoot attribute found or
            // created above.
            target.set(lifecycleRoot);
        }
    }
    
    /**
     * Unsets the "lifecycleRoot" attribute
     */
    public void unsetLifecycleRoot()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(LIFECYCLEROOT$24);
        }
    }
    
    /**
     * Gets the "uuid" attribute
     */
    public java.lang.String getUuid()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target=(SimpleValue)get_store().find_attribute_user(UUID$26);
            if (target==null)
            {
                return null;
            }
            // Returns the uuid attribute text, or null when the attribute is absent.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "uuid" attribute
     */
    public UuidType xgetUuid()
    {
        synchronized (monitor())
        {
            check_orphaned();
            UuidType target = null;
            target=(UuidType)get_store().find_attribute_user(UUID$26);
            return target;
        }
    }
    
    /**
     * True if has "uuid" attribute
     */
    public boolean isSetUuid()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever the uuid attribute node exists on this element.
            return get_store().find_attribute_user(UUID$26)!=null;
        }
    }
    
    /**
     * Sets the "uuid" attribute
     */
    public void setUuid(java.lang.String uuid)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create keeps one uuid attribute and replaces its text on each call.
            target=(SimpleValue)get_store().find_attribute_user(UUID$26);
            if (target==null)
            {
                target=(SimpleValue)get_store().add_attribute_user(UUID$26);
            }
            target.setStringValue(uuid);
        }
    }
    
    /**
     * Sets (as xml) the "uuid" attribute
     */
    public void xsetUuid(UuidType uuid)
    {
        synchronized (monitor())
        {
            check_orphaned();
            UuidType target = null;
            target=(UuidType)get_store().find_attribute_user(UUID$26);
            if (target==null)
            {
                target=(UuidType)get_store().add_attribute_user(UUID$26);
            }
            target.set(uuid);
        }
    }
    
    /**
     * Unsets the "uuid" attribute
     */
    public void unsetUuid()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes uuid; getUuid() and xgetUuid() then return null.
            get_store().remove_attribute(UUID$26);
        }
    }
    
    /**
     * Gets the "href" attribute
     */
    public java.lang.String getHref()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target=(SimpleValue)get_store().find_attribute_user(HREF$28);
            if (target==null)
            {
                return null;
            }
            // Returns the href text as stored, without resolving it against any base URI.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "href" attribute
     */
    public org.apache.xmlbeans.XmlAnyURI xgetHref()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlAnyURI target = null;
            target=(org.apache.xmlbeans.XmlAnyURI)get_store().find_attribute_user(HREF$28);
            // Returns the XmlAnyURI attribute node, or null when href is absent.
            return target;
        }
    }
    
    /**
     * True if has "href" attribute
     */
    public boolean isSetHref()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(HREF$28)!=null;
        }
    }
    
    /**
     * Sets the "href" attribute
     */
    public void setHref(java.lang.String href)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Finds or creates the XLink-qualified href attribute and then writes the given text
            // as its value.
            target=(SimpleValue)get_store().find_attribute_user(HREF$28);
            if (target==null)
            {
                target=(SimpleValue)get_store().add_attribute_user(HREF$28);
            }
            target.setStringValue(href);
        }
    }
    
    /**
     * Sets (as xml) the "href" attribute
     */
    public void xsetHref(org.apache.xmlbeans.XmlAnyURI href)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlAnyURI target = null;
            target=(org.apache.xmlbeans.XmlAnyURI)get_store().find_attribute_user(HREF$28);
            if (target==null)
            {
                target=(org.apache.xmlbeans.XmlAnyURI)get_store().add_attribute_user(HREF$28);
            }
            target.set(href);
        }
    }
    
    /**
     * Unsets the "href" attribute
     */
    public void unsetHref()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes href; isSetHref() then reports false.
            get_store().remove_attribute(HREF$28);
        }
    }
    /**
     * An XML assertions(@http://ixretia.com/2007/10/soa/policy/report).
     *
     * This is a complex type.
     */
    public static class AssertionsImpl extends XmlComplexContentImpl
        implements ResultType.Assertions
    {
        /**
         * The schema type is passed to the XmlComplexContentImpl base, as in the enclosing class
         * constructor.
         */
        public AssertionsImpl(SchemaType sType)
        {
            super(sType);
        }
                
        /**
         * The repeating child of the assertions container; every method below addresses assertion
         * elements by their position among children with this name.
         */
        private static final QName ASSERTION$0 = new QName("http://ixretia.com/2007/10/soa/policy/report","assertion");
                
        /**
         * Gets array of all "assertion" elements
         */
        public AssertionType[] getAssertionArray()
        {
            // Returns a new array each call, filled with the live assertion nodes in document
            // order; changing the array does not change the document, but changing the nodes in it
            // does.
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // Collects every assertion child into the list, so with three assertion elements
                // the array built below has length 3.
                get_store().find_all_element_users(ASSERTION$0,targetList);
                AssertionType[] result = new AssertionType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "assertion" element
         */
        public AssertionType getAssertionArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AssertionType target = null;
                // Positions count from 0; with two assertion elements present, i = 2 finds nothing
                // and leads to the exception below.
                target=(AssertionType)get_store().find_element_user(ASSERTION$0,i);
                if (target==null)
                {
                    // An index that does not match an existing element is reported as out of
                    // bounds instead of returning null, unlike the single-element getters of the
                    // enclosing class.
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "assertion" element
         */
        public int sizeOfAssertionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Gives the number of assertion children, which is one more than the largest index
                // accepted by getAssertionArray(int) and setAssertionArray(int, AssertionType).
                return get_store().count_elements(ASSERTION$0);
            }
        }
        
        /**
         * Sets array of all "assertion" element
         */
        public void setAssertionArray(AssertionType[] assertionArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper makes the assertion children match the given array, so their
                // count afterwards equals the array length and each element takes the content of
                // the corresponding array entry.
                arraySetterHelper(assertionArray,ASSERTION$0);
            }
        }
        
        /**
         * Sets ith "assertion" element
         */
        public void setAssertionArray(int i,AssertionType assertion)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AssertionType target = null;
                // The ith element must already exist; this method never appends, so use
                // addNewAssertion() or insertNewAssertion() to grow the list.
                target=(AssertionType)get_store().find_element_user(ASSERTION$0,i);
                if (target==null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the content of the given assertion into the existing ith node, so the
                // node stays in place and references to it obtained earlier see the new content.
                target.set(assertion);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "assertion" element
         */
        public AssertionType insertNewAssertion(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AssertionType target = null;
                // Inserts before the element now at position i, so with assertions [a, b],
                // inserting at 1 gives [a, new, b]; the new empty node is returned for the caller
                // to fill.
                target=(AssertionType)get_store().insert_element_user(ASSERTION$0,i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "assertion" element
         */
        public AssertionType addNewAssertion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                AssertionType target = null;
                // Appends the new empty assertion after the existing ones, so its index equals the
                // previous sizeOfAssertionArray().
                target=(AssertionType)get_store().add_element_user(ASSERTION$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "assertion" element
         */
        public void removeAssertion(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the ith assertion and shifts later ones down by one, so with [a, b, c],
                // removing 0 leaves [b, c] at positions 0 and 1.
                get_store().remove_element(ASSERTION$0,i);
            }
        }
    }
}
