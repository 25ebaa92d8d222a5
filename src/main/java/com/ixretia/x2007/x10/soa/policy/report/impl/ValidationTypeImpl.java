/*
 * Maps one validation record of a policy report onto a node held in an XMLBeans store, with no
 * Java fields holding the data. The node has four namespace-qualified child elements (resources,
 * hint, stackTrace, results) and fourteen unqualified attributes. Every accessor takes the
 * object's monitor, checks that the object is still attached with check_orphaned, then finds the
 * node by its QName. Setters reuse the first matching node or create one, so repeated sets
 * overwrite the value rather than adding to it. The nested ResourcesImpl and ResultsImpl wrap the
 * repeating resource and result children with indexed read, replace, insert, append and remove
 * operations.
 */
package com.ixretia.x2007.x10.soa.policy.report.impl;

import com.ixretia.x2007.x10.soa.policy.report.CodeType;
import com.ixretia.x2007.x10.soa.policy.report.ResourceType;
import com.ixretia.x2007.x10.soa.policy.report.ResultType;
import com.ixretia.x2007.x10.soa.policy.report.TypeType;
import com.ixretia.x2007.x10.soa.policy.report.UuidType;
import com.ixretia.x2007.x10.soa.policy.report.ValidationType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDuration;
import org.apache.xmlbeans.XmlIDREF;
import org.apache.xmlbeans.XmlIDREFS;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Keeps no instance state of its own: every getter reads through get_store() and every setter
 * writes through it, so the XML tree is the only place values live and no Java-side cache can
 * drift from it.
 */
public class ValidationTypeImpl extends XmlComplexContentImpl implements ValidationType
{
    /**
     * Element names are qualified with the report namespace, so a child with the same local name
     * in another namespace, or in none, is not matched by the lookups below.
     */
    private static final QName RESOURCES$0 = new QName("http://ixretia.com/2007/10/soa/policy/report", "resources");
    private static final QName HINT$2 = new QName("http://ixretia.com/2007/10/soa/policy/report", "hint");
    private static final QName STACKTRACE$4 = new QName("http://ixretia.com/2007/10/soa/policy/report", "stackTrace");
    private static final QName RESULTS$6 = new QName("http://ixretia.com/2007/10/soa/policy/report", "results");
    /**
     * Attribute names use the empty namespace, so only unqualified attributes match; an attribute
     * written with a namespace prefix would not be found by any accessor here.
     */
    private static final QName CODE$8 = new QName("", "code");
    private static final QName TYPE$10 = new QName("", "type");
    private static final QName STARTTIME$12 = new QName("", "startTime");
    private static final QName ENDTIME$14 = new QName("", "endTime");
    private static final QName LASTMODIFICATIONTIME$16 = new QName("", "lastModificationTime");
    private static final QName DURATION$18 = new QName("", "duration");
    private static final QName SOURCEREFS$20 = new QName("", "sourceRefs");
    private static final QName TPREFS$22 = new QName("", "tpRefs");
    private static final QName POLICYREPORTREF$24 = new QName("", "policyReportRef");
    private static final QName CHILD$26 = new QName("", "child");
    private static final QName EXPECTEDCOUNT$28 = new QName("", "expectedCount");
    private static final QName VALIDATIONTIME$30 = new QName("", "validationTime");
    private static final QName LIFECYCLEROOT$32 = new QName("", "lifecycleRoot");
    private static final QName UUID$34 = new QName("", "uuid");

    /**
     * Only hands the schema type to the superclass and adds nothing to the XML, so each optional
     * value reads as absent until a setter or addNew method creates its node.
     */
    public ValidationTypeImpl( SchemaType schemaType )
    {
        super( schemaType );
    }


    /**
     * Gets the "resources" element
     */
    public ValidationType.Resources getResources()
    {
        // The whole lookup runs under monitor(), the same lock every setter here takes, so a read
        // never interleaves with another thread's find-then-add sequence on this object.
        synchronized ( monitor() )
        {
            // Fails fast when this object is no longer attached to its store, instead of reading
            // from a node that has left the document.
            check_orphaned();
            ValidationType.Resources target = null;
            // Index 0 selects the first resources child; if addNewResources has created more than
            // one, the later ones are never returned here.
            target = (ValidationType.Resources) get_store().find_element_user( RESOURCES$0, 0 );
            if ( target == null )
            {
                return null;
            }
            return target;
        }
    }


    /**
     * True if has "resources" element
     */
    public boolean isSetResources()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // count_elements counts children with this exact QName, so the result is true for one
            // or more resources elements and false only when there are none.
            return get_store().count_elements( RESOURCES$0 ) != 0;
        }
    }


    /**
     * Sets the "resources" element
     */
    public void setResources( ValidationType.Resources resources )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            ValidationType.Resources target = null;
            // Looks for an existing child first so that repeated calls rewrite the same node
            // instead of appending another resources element each time.
            target = (ValidationType.Resources) get_store().find_element_user( RESOURCES$0, 0 );
            if ( target == null )
            {
                // Reached only when there is no resources child yet; the new element starts empty
                // and is filled by the set call below.
                target = (ValidationType.Resources) get_store().add_element_user( RESOURCES$0 );
            }
            // Writes the argument's content into the element found or created above, replacing
            // whatever that element held before.
            target.set( resources );
        }
    }


    /**
     * Appends and returns a new empty "resources" element
     */
    public ValidationType.Resources addNewResources()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            ValidationType.Resources target = null;
            // Appends without checking for an existing child: called when one is already present,
            // it leaves two resources elements, and getResources and setResources keep working on
            // the first.
            target = (ValidationType.Resources) get_store().add_element_user( RESOURCES$0 );
            return target;
        }
    }


    /**
     * Unsets the "resources" element
     */
    public void unsetResources()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Targets index 0 only, so after extra addNewResources calls one unset removes just
            // the first resources element.
            get_store().remove_element( RESOURCES$0, 0 );
        }
    }


    /**
     * Gets the "hint" element
     */
    public String getHint()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // A missing hint element gives null, while an element present with empty text gives an
            // empty string, so callers can tell "no hint" from "blank hint".
            target = (SimpleValue) get_store().find_element_user( HINT$2, 0 );
            if ( target == null )
            {
                return null;
            }
            return target.getStringValue();
        }
    }


    /**
     * Gets (as xml) the "hint" element
     */
    public XmlString xgetHint()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            // Hands back the live typed node, or null when absent; changes made through the
            // returned XmlString go straight into this document.
            target = (XmlString) get_store().find_element_user( HINT$2, 0 );
            return target;
        }
    }


    /**
     * True if has "hint" element
     */
    public boolean isSetHint()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Presence test only; it says nothing about whether the text is empty.
            return get_store().count_elements( HINT$2 ) != 0;
        }
    }


    /**
     * Sets the "hint" element
     */
    public void setHint( String hint )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // Same find-or-add order as setResources: index 0 is reused, so this setter never
            // produces a second hint element.
            target = (SimpleValue) get_store().find_element_user( HINT$2, 0 );
            if ( target == null )
            {
                target = (SimpleValue) get_store().add_element_user( HINT$2 );
            }
            // Replaces the element's text with the given string.
            target.setStringValue( hint );
        }
    }


    /**
     * Sets (as xml) the "hint" element
     */
    public void xsetHint( XmlString hint )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            // The typed variant accepts an XmlString and transfers its value with set, rather than
            // taking a plain Java string.
            target = (XmlString) get_store().find_element_user( HINT$2, 0 );
            if ( target == null )
            {
                target = (XmlString) get_store().add_element_user( HINT$2 );
            }
            target.set( hint );
        }
    }


    /**
     * Unsets the "hint" element
     */
    public void unsetHint()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After this, getHint returns null and xgetHint returns null until a setter adds the
            // element again.
            get_store().remove_element( HINT$2, 0 );
        }
    }


    /**
     * Gets the "stackTrace" element
     */
    public String getStackTrace()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // Reads the first stackTrace child; its text comes back unchanged as a String, or null
            // when the element is missing.
            target = (SimpleValue) get_store().find_element_user( STACKTRACE$4, 0 );
            if ( target == null )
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
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            // No null check is needed before returning, because casting a null lookup result
            // yields null.
            target = (XmlString) get_store().find_element_user( STACKTRACE$4, 0 );
            return target;
        }
    }


    /**
     * True if has "stackTrace" element
     */
    public boolean isSetStackTrace()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Counts stackTrace children; any count above zero means set.
            return get_store().count_elements( STACKTRACE$4 ) != 0;
        }
    }


    /**
     * Sets the "stackTrace" element
     */
    public void setStackTrace( String stackTrace )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // The lookup must come before add_element_user; adding first would leave the old
            // element in place next to a new one.
            target = (SimpleValue) get_store().find_element_user( STACKTRACE$4, 0 );
            if ( target == null )
            {
                target = (SimpleValue) get_store().add_element_user( STACKTRACE$4 );
            }
            target.setStringValue( stackTrace );
        }
    }


    /**
     * Sets (as xml) the "stackTrace" element
     */
    public void xsetStackTrace( XmlString stackTrace )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user( STACKTRACE$4, 0 );
            if ( target == null )
            {
                // Only runs when no stackTrace element exists; the typed value is then written
                // into the fresh empty node.
                target = (XmlString) get_store().add_element_user( STACKTRACE$4 );
            }
            target.set( stackTrace );
        }
    }


    /**
     * Unsets the "stackTrace" element
     */
    public void unsetStackTrace()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Index 0 is the only stackTrace element these setters ever create, so one call clears
            // a value written through them.
            get_store().remove_element( STACKTRACE$4, 0 );
        }
    }


    /**
     * Gets the "results" element
     */
    public ValidationType.Results getResults()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            ValidationType.Results target = null;
            // Returns the first results child as a live Results object, so rows added through it
            // land inside this document's results element.
            target = (ValidationType.Results) get_store().find_element_user( RESULTS$6, 0 );
            if ( target == null )
            {
                return null;
            }
            return target;
        }
    }


    /**
     * True if has "results" element
     */
    public boolean isSetResults()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // True as soon as one results element exists, even if it holds no result rows.
            return get_store().count_elements( RESULTS$6 ) != 0;
        }
    }


    /**
     * Sets the "results" element
     */
    public void setResults( ValidationType.Results results )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            ValidationType.Results target = null;
            // Reuses the existing results element when there is one, so calling setResults twice
            // leaves a single element holding the second value.
            target = (ValidationType.Results) get_store().find_element_user( RESULTS$6, 0 );
            if ( target == null )
            {
                target = (ValidationType.Results) get_store().add_element_user( RESULTS$6 );
            }
            // The results element's content, including its result rows, is replaced by the
            // argument's content.
            target.set( results );
        }
    }


    /**
     * Appends and returns a new empty "results" element
     */
    public ValidationType.Results addNewResults()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            ValidationType.Results target = null;
            // Appends unconditionally; a second call leaves two results elements, and getResults
            // still returns the first.
            target = (ValidationType.Results) get_store().add_element_user( RESULTS$6 );
            return target;
        }
    }


    /**
     * Unsets the "results" element
     */
    public void unsetResults()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Removes the first results element together with all result rows inside it.
            get_store().remove_element( RESULTS$6, 0 );
        }
    }


    /**
     * Gets the "code" attribute
     */
    public CodeType.Enum getCode()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // find_attribute_user takes no index because an element can carry at most one
            // attribute of a given name.
            target = (SimpleValue) get_store().find_attribute_user( CODE$8 );
            if ( target == null )
            {
                return null;
            }
            // getEnumValue maps the attribute text onto a CodeType.Enum constant; the cast relies
            // on the attribute's schema type being CodeType, the type xgetCode casts the same node
            // to.
            return (CodeType.Enum) target.getEnumValue();
        }
    }


    /**
     * Gets (as xml) the "code" attribute
     */
    public CodeType xgetCode()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            CodeType target = null;
            // Returns the attribute as a typed CodeType node, or null when the code attribute is
            // absent.
            target = (CodeType) get_store().find_attribute_user( CODE$8 );
            return target;
        }
    }


    /**
     * Sets the "code" attribute
     */
    public void setCode( CodeType.Enum code )
    {
        synchronized ( monitor() )
        {
            // The code attribute has no isSet or unset accessor in this class, so once written it
            // can be changed through these methods but not removed.
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( CODE$8 );
            if ( target == null )
            {
                // Creates the attribute only when it is missing; an existing code attribute is
                // rewritten in place below.
                target = (SimpleValue) get_store().add_attribute_user( CODE$8 );
            }
            // setEnumValue writes the constant's string form as the attribute text.
            target.setEnumValue( code );
        }
    }


    /**
     * Sets (as xml) the "code" attribute
     */
    public void xsetCode( CodeType code )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            CodeType target = null;
            target = (CodeType) get_store().find_attribute_user( CODE$8 );
            if ( target == null )
            {
                target = (CodeType) get_store().add_attribute_user( CODE$8 );
            }
            // Takes its value from another CodeType instance instead of from an enum constant.
            target.set( code );
        }
    }


    /**
     * Gets the "type" attribute
     */
    public TypeType.Enum getType()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // Same lookup as getCode, applied to the type attribute; null means the attribute is
            // not present.
            target = (SimpleValue) get_store().find_attribute_user( TYPE$10 );
            if ( target == null )
            {
                return null;
            }
            // The cast matches xgetType, which treats the same attribute node as a TypeType.
            return (TypeType.Enum) target.getEnumValue();
        }
    }


    /**
     * Gets (as xml) the "type" attribute
     */
    public TypeType xgetType()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            TypeType target = null;
            target = (TypeType) get_store().find_attribute_user( TYPE$10 );
            return target;
        }
    }


    /**
     * Sets the "type" attribute
     */
    public void setType( TypeType.Enum type )
    {
        synchronized ( monitor() )
        {
            // Like code, type has no isSet or unset accessor here; absence can only be detected by
            // getType or xgetType returning null.
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( TYPE$10 );
            if ( target == null )
            {
                target = (SimpleValue) get_store().add_attribute_user( TYPE$10 );
            }
            // Stores the enum constant's text form in the type attribute created or found above.
            target.setEnumValue( type );
        }
    }


    /**
     * Sets (as xml) the "type" attribute
     */
    public void xsetType( TypeType type )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            TypeType target = null;
            target = (TypeType) get_store().find_attribute_user( TYPE$10 );
            if ( target == null )
            {
                target = (TypeType) get_store().add_attribute_user( TYPE$10 );
            }
            // Copies the typed value across rather than going through a TypeType.Enum constant.
            target.set( type );
        }
    }


    /**
     * Gets the "startTime" attribute
     */
    public Calendar getStartTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( STARTTIME$12 );
            if ( target == null )
            {
                return null;
            }
            // getCalendarValue parses the xs:dateTime text into a Calendar; its fields and time
            // zone come from the lexical form in the document.
            return target.getCalendarValue();
        }
    }


    /**
     * Gets (as xml) the "startTime" attribute
     */
    public XmlDateTime xgetStartTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlDateTime target = null;
            // The XmlDateTime view keeps the attribute's schema typing, which the Calendar
            // returned by getStartTime does not carry.
            target = (XmlDateTime) get_store().find_attribute_user( STARTTIME$12 );
            return target;
        }
    }


    /**
     * True if has "startTime" attribute
     */
    public boolean isSetStartTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Presence is a null check on the lookup rather than a count, since an attribute can
            // appear at most once.
            return get_store().find_attribute_user( STARTTIME$12 ) != null;
        }
    }


    /**
     * Sets the "startTime" attribute
     */
    public void setStartTime( Calendar startTime )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( STARTTIME$12 );
            if ( target == null )
            {
                // Adds the startTime attribute on first use; later calls rewrite the same
                // attribute.
                target = (SimpleValue) get_store().add_attribute_user( STARTTIME$12 );
            }
            // setCalendarValue turns the Calendar back into dateTime text stored on the attribute.
            target.setCalendarValue( startTime );
        }
    }


    /**
     * Sets (as xml) the "startTime" attribute
     */
    public void xsetStartTime( XmlDateTime startTime )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user( STARTTIME$12 );
            if ( target == null )
            {
                target = (XmlDateTime) get_store().add_attribute_user( STARTTIME$12 );
            }
            // Transfers the value of another XmlDateTime, keeping it in its typed form.
            target.set( startTime );
        }
    }


    /**
     * Unsets the "startTime" attribute
     */
    public void unsetStartTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Afterwards getStartTime returns null and isSetStartTime returns false.
            get_store().remove_attribute( STARTTIME$12 );
        }
    }


    /**
     * Gets the "endTime" attribute
     */
    public Calendar getEndTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // Same shape as getStartTime: null when the endTime attribute is absent, otherwise the
            // parsed Calendar.
            target = (SimpleValue) get_store().find_attribute_user( ENDTIME$14 );
            if ( target == null )
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }


    /**
     * Gets (as xml) the "endTime" attribute
     */
    public XmlDateTime xgetEndTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user( ENDTIME$14 );
            return target;
        }
    }


    /**
     * True if has "endTime" attribute
     */
    public boolean isSetEndTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // True only when the endTime attribute exists on this element; its value is not
            // inspected.
            return get_store().find_attribute_user( ENDTIME$14 ) != null;
        }
    }


    /**
     * Sets the "endTime" attribute
     */
    public void setEndTime( Calendar endTime )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( ENDTIME$14 );
            if ( target == null )
            {
                // Creates endTime only when missing, so the element never gets two endTime
                // attributes from this setter.
                target = (SimpleValue) get_store().add_attribute_user( ENDTIME$14 );
            }
            target.setCalendarValue( endTime );
        }
    }


    /**
     * Sets (as xml) the "endTime" attribute
     */
    public void xsetEndTime( XmlDateTime endTime )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user( ENDTIME$14 );
            if ( target == null )
            {
                target = (XmlDateTime) get_store().add_attribute_user( ENDTIME$14 );
            }
            target.set( endTime );
        }
    }


    /**
     * Unsets the "endTime" attribute
     */
    public void unsetEndTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Removes endTime; startTime and duration are separate attributes and are left
            // untouched.
            get_store().remove_attribute( ENDTIME$14 );
        }
    }


    /**
     * Gets the "lastModificationTime" attribute
     */
    public Calendar getLastModificationTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // Looks up lastModificationTime and returns null when it is absent rather than a
            // default time.
            target = (SimpleValue) get_store().find_attribute_user( LASTMODIFICATIONTIME$16 );
            if ( target == null )
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }


    /**
     * Gets (as xml) the "lastModificationTime" attribute
     */
    public XmlDateTime xgetLastModificationTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user( LASTMODIFICATIONTIME$16 );
            return target;
        }
    }


    /**
     * True if has "lastModificationTime" attribute
     */
    public boolean isSetLastModificationTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Presence test for lastModificationTime, independent of the other time attributes.
            return get_store().find_attribute_user( LASTMODIFICATIONTIME$16 ) != null;
        }
    }


    /**
     * Sets the "lastModificationTime" attribute
     */
    public void setLastModificationTime( Calendar lastModificationTime )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( LASTMODIFICATIONTIME$16 );
            if ( target == null )
            {
                // First write creates the attribute; afterwards the existing one is updated in
                // place by setCalendarValue.
                target = (SimpleValue) get_store().add_attribute_user( LASTMODIFICATIONTIME$16 );
            }
            target.setCalendarValue( lastModificationTime );
        }
    }


    /**
     * Sets (as xml) the "lastModificationTime" attribute
     */
    public void xsetLastModificationTime( XmlDateTime lastModificationTime )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user( LASTMODIFICATIONTIME$16 );
            if ( target == null )
            {
                target = (XmlDateTime) get_store().add_attribute_user( LASTMODIFICATIONTIME$16 );
            }
            target.set( lastModificationTime );
        }
    }


    /**
     * Unsets the "lastModificationTime" attribute
     */
    public void unsetLastModificationTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After removal getLastModificationTime returns null.
            get_store().remove_attribute( LASTMODIFICATIONTIME$16 );
        }
    }


    /**
     * Gets the "duration" attribute
     */
    public GDuration getDuration()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( DURATION$18 );
            if ( target == null )
            {
                return null;
            }
            // getGDurationValue parses xs:duration text; duration="PT1M30S" gives a GDuration with
            // one minute and thirty seconds held as separate fields, not folded into ninety
            // seconds.
            return target.getGDurationValue();
        }
    }


    /**
     * Gets (as xml) the "duration" attribute
     */
    public XmlDuration xgetDuration()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlDuration target = null;
            target = (XmlDuration) get_store().find_attribute_user( DURATION$18 );
            // Typed view of the duration attribute, or null when it is not set.
            return target;
        }
    }


    /**
     * True if has "duration" attribute
     */
    public boolean isSetDuration()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // True when the duration attribute is present on this element, whatever its value.
            return get_store().find_attribute_user( DURATION$18 ) != null;
        }
    }


    /**
     * Sets the "duration" attribute
     */
    public void setDuration( GDuration duration )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( DURATION$18 );
            if ( target == null )
            {
                // Adds the duration attribute on first set so setGDurationValue has a node to
                // write to.
                target = (SimpleValue) get_store().add_attribute_user( DURATION$18 );
            }
            // Writes the GDuration back in its lexical duration form.
            target.setGDurationValue( duration );
        }
    }


    /**
     * Sets (as xml) the "duration" attribute
     */
    public void xsetDuration( XmlDuration duration )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlDuration target = null;
            target = (XmlDuration) get_store().find_attribute_user( DURATION$18 );
            if ( target == null )
            {
                target = (XmlDuration) get_store().add_attribute_user( DURATION$18 );
            }
            target.set( duration );
        }
    }


    /**
     * Unsets the "duration" attribute
     */
    public void unsetDuration()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After this getDuration returns null rather than a zero-length duration.
            get_store().remove_attribute( DURATION$18 );
        }
    }


    /**
     * Gets the "sourceRefs" attribute
     */
    public List getSourceRefs()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( SOURCEREFS$20 );
            if ( target == null )
            {
                return null;
            }
            // getListValue splits the whitespace-separated IDREFS text into items: sourceRefs="a b
            // c" yields a three-item list "a", "b", "c".
            return target.getListValue();
        }
    }


    /**
     * Gets (as xml) the "sourceRefs" attribute
     */
    public XmlIDREFS xgetSourceRefs()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlIDREFS target = null;
            // XmlIDREFS is the list-typed view of the same attribute that getSourceRefs decodes
            // into a java.util.List.
            target = (XmlIDREFS) get_store().find_attribute_user( SOURCEREFS$20 );
            return target;
        }
    }


    /**
     * True if has "sourceRefs" attribute
     */
    public boolean isSetSourceRefs()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Presence test only; a present attribute may still hold few or many references.
            return get_store().find_attribute_user( SOURCEREFS$20 ) != null;
        }
    }


    /**
     * Sets the "sourceRefs" attribute
     */
    public void setSourceRefs( List sourceRefs )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( SOURCEREFS$20 );
            if ( target == null )
            {
                // Created on first use so the list value has an attribute to be written into.
                target = (SimpleValue) get_store().add_attribute_user( SOURCEREFS$20 );
            }
            // setListValue writes the items as one space-separated value, so a list of "x" and "y"
            // is stored as "x y".
            target.setListValue( sourceRefs );
        }
    }


    /**
     * Sets (as xml) the "sourceRefs" attribute
     */
    public void xsetSourceRefs( XmlIDREFS sourceRefs )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlIDREFS target = null;
            target = (XmlIDREFS) get_store().find_attribute_user( SOURCEREFS$20 );
            if ( target == null )
            {
                target = (XmlIDREFS) get_store().add_attribute_user( SOURCEREFS$20 );
            }
            target.set( sourceRefs );
        }
    }


    /**
     * Unsets the "sourceRefs" attribute
     */
    public void unsetSourceRefs()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After removal getSourceRefs returns null, not an empty list.
            get_store().remove_attribute( SOURCEREFS$20 );
        }
    }


    /**
     * Gets the "tpRefs" attribute
     */
    public List getTpRefs()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( TPREFS$22 );
            if ( target == null )
            {
                return null;
            }
            // Same list decoding as getSourceRefs; a missing attribute yields null rather than an
            // empty list, so check for null or call isSetTpRefs before iterating.
            return target.getListValue();
        }
    }


    /**
     * Gets (as xml) the "tpRefs" attribute
     */
    public XmlIDREFS xgetTpRefs()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlIDREFS target = null;
            target = (XmlIDREFS) get_store().find_attribute_user( TPREFS$22 );
            return target;
        }
    }


    /**
     * True if has "tpRefs" attribute
     */
    public boolean isSetTpRefs()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // True when the tpRefs attribute exists on this element.
            return get_store().find_attribute_user( TPREFS$22 ) != null;
        }
    }


    /**
     * Sets the "tpRefs" attribute
     */
    public void setTpRefs( List tpRefs )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( TPREFS$22 );
            if ( target == null )
            {
                target = (SimpleValue) get_store().add_attribute_user( TPREFS$22 );
            }
            // The whole list is replaced; there is no accessor here that appends a single
            // reference to the existing value.
            target.setListValue( tpRefs );
        }
    }


    /**
     * Sets (as xml) the "tpRefs" attribute
     */
    public void xsetTpRefs( XmlIDREFS tpRefs )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlIDREFS target = null;
            target = (XmlIDREFS) get_store().find_attribute_user( TPREFS$22 );
            if ( target == null )
            {
                target = (XmlIDREFS) get_store().add_attribute_user( TPREFS$22 );
            }
            target.set( tpRefs );
        }
    }


    /**
     * Unsets the "tpRefs" attribute
     */
    public void unsetTpRefs()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Drops the whole tpRefs attribute in one step.
            get_store().remove_attribute( TPREFS$22 );
        }
    }


    /**
     * Gets the "policyReportRef" attribute
     */
    public String getPolicyReportRef()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( POLICYREPORTREF$24 );
            if ( target == null )
            {
                return null;
            }
            // Returns the raw IDREF text; this accessor does not look up the element whose ID it
            // names.
            return target.getStringValue();
        }
    }


    /**
     * Gets (as xml) the "policyReportRef" attribute
     */
    public XmlIDREF xgetPolicyReportRef()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlIDREF target = null;
            // Typed as XmlIDREF, the single-reference counterpart of the list-typed sourceRefs and
            // tpRefs.
            target = (XmlIDREF) get_store().find_attribute_user( POLICYREPORTREF$24 );
            return target;
        }
    }


    /**
     * True if has "policyReportRef" attribute
     */
    public boolean isSetPolicyReportRef()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            return get_store().find_attribute_user( POLICYREPORTREF$24 ) != null;
        }
    }


    /**
     * Sets the "policyReportRef" attribute
     */
    public void setPolicyReportRef( String policyReportRef )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( POLICYREPORTREF$24 );
            if ( target == null )
            {
                target = (SimpleValue) get_store().add_attribute_user( POLICYREPORTREF$24 );
            }
            // Writes the referenced ID as plain text on the policyReportRef attribute found or
            // created above.
            target.setStringValue( policyReportRef );
        }
    }


    /**
     * Sets (as xml) the "policyReportRef" attribute
     */
    public void xsetPolicyReportRef( XmlIDREF policyReportRef )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlIDREF target = null;
            target = (XmlIDREF) get_store().find_attribute_user( POLICYREPORTREF$24 );
            if ( target == null )
            {
                target = (XmlIDREF) get_store().add_attribute_user( POLICYREPORTREF$24 );
            }
            target.set( policyReportRef );
        }
    }


    /**
     * Unsets the "policyReportRef" attribute
     */
    public void unsetPolicyReportRef()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After removal getPolicyReportRef returns null.
            get_store().remove_attribute( POLICYREPORTREF$24 );
        }
    }


    /**
     * Gets the "child" attribute
     */
    public boolean getChild()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( CHILD$26 );
            if ( target == null )
            {
                // A missing attribute reads as false, the same as child="false"; only isSetChild
                // tells the two apart.
                return false;
            }
            // getBooleanValue decodes xs:boolean text, so child="true" and child="1" both give
            // true, and "false" or "0" give false.
            return target.getBooleanValue();
        }
    }


    /**
     * Gets (as xml) the "child" attribute
     */
    public XmlBoolean xgetChild()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user( CHILD$26 );
            return target;
        }
    }


    /**
     * True if has "child" attribute
     */
    public boolean isSetChild()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // The only way to learn whether child was written at all, since getChild returns false
            // in both the absent and the false case.
            return get_store().find_attribute_user( CHILD$26 ) != null;
        }
    }


    /**
     * Sets the "child" attribute
     */
    public void setChild( boolean child )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( CHILD$26 );
            if ( target == null )
            {
                target = (SimpleValue) get_store().add_attribute_user( CHILD$26 );
            }
            // Writes the primitive boolean as xs:boolean text on the attribute.
            target.setBooleanValue( child );
        }
    }


    /**
     * Sets (as xml) the "child" attribute
     */
    public void xsetChild( XmlBoolean child )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user( CHILD$26 );
            if ( target == null )
            {
                target = (XmlBoolean) get_store().add_attribute_user( CHILD$26 );
            }
            target.set( child );
        }
    }


    /**
     * Unsets the "child" attribute
     */
    public void unsetChild()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After this getChild returns false again, indistinguishable from an explicit false
            // except through isSetChild.
            get_store().remove_attribute( CHILD$26 );
        }
    }


    /**
     * Gets the "expectedCount" attribute
     */
    public int getExpectedCount()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( EXPECTEDCOUNT$28 );
            if ( target == null )
            {
                // Absent reads as 0, so getExpectedCount() == 0 cannot distinguish a missing
                // attribute from expectedCount="0" without isSetExpectedCount.
                return 0;
            }
            // getIntValue parses the attribute text as an int: expectedCount="12" returns 12.
            return target.getIntValue();
        }
    }


    /**
     * Gets (as xml) the "expectedCount" attribute
     */
    public XmlInt xgetExpectedCount()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt) get_store().find_attribute_user( EXPECTEDCOUNT$28 );
            return target;
        }
    }


    /**
     * True if has "expectedCount" attribute
     */
    public boolean isSetExpectedCount()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Distinguishes a missing expectedCount from an explicit zero.
            return get_store().find_attribute_user( EXPECTEDCOUNT$28 ) != null;
        }
    }


    /**
     * Sets the "expectedCount" attribute
     */
    public void setExpectedCount( int expectedCount )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( EXPECTEDCOUNT$28 );
            if ( target == null )
            {
                target = (SimpleValue) get_store().add_attribute_user( EXPECTEDCOUNT$28 );
            }
            // Writes the int as decimal text; setExpectedCount(0) makes the attribute present with
            // value 0, so isSetExpectedCount becomes true.
            target.setIntValue( expectedCount );
        }
    }


    /**
     * Sets (as xml) the "expectedCount" attribute
     */
    public void xsetExpectedCount( XmlInt expectedCount )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt) get_store().find_attribute_user( EXPECTEDCOUNT$28 );
            if ( target == null )
            {
                target = (XmlInt) get_store().add_attribute_user( EXPECTEDCOUNT$28 );
            }
            // Takes the value from an XmlInt node instead of a Java int.
            target.set( expectedCount );
        }
    }


    /**
     * Unsets the "expectedCount" attribute
     */
    public void unsetExpectedCount()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After removal getExpectedCount falls back to 0 and isSetExpectedCount returns false.
            get_store().remove_attribute( EXPECTEDCOUNT$28 );
        }
    }


    /**
     * Gets the "validationTime" attribute
     */
    public Calendar getValidationTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( VALIDATIONTIME$30 );
            if ( target == null )
            {
                return null;
            }
            // Parses validationTime into a Calendar, or returns null when the attribute is absent.
            return target.getCalendarValue();
        }
    }


    /**
     * Gets (as xml) the "validationTime" attribute
     */
    public XmlDateTime xgetValidationTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user( VALIDATIONTIME$30 );
            return target;
        }
    }


    /**
     * True if has "validationTime" attribute
     */
    public boolean isSetValidationTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Presence test for validationTime only.
            return get_store().find_attribute_user( VALIDATIONTIME$30 ) != null;
        }
    }


    /**
     * Sets the "validationTime" attribute
     */
    public void setValidationTime( Calendar validationTime )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( VALIDATIONTIME$30 );
            if ( target == null )
            {
                // Added on first use so the Calendar value has an attribute to land in.
                target = (SimpleValue) get_store().add_attribute_user( VALIDATIONTIME$30 );
            }
            target.setCalendarValue( validationTime );
        }
    }


    /**
     * Sets (as xml) the "validationTime" attribute
     */
    public void xsetValidationTime( XmlDateTime validationTime )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user( VALIDATIONTIME$30 );
            if ( target == null )
            {
                target = (XmlDateTime) get_store().add_attribute_user( VALIDATIONTIME$30 );
            }
            target.set( validationTime );
        }
    }


    /**
     * Unsets the "validationTime" attribute
     */
    public void unsetValidationTime()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Removes validationTime; the other time attributes stay as they are.
            get_store().remove_attribute( VALIDATIONTIME$30 );
        }
    }


    /**
     * Gets the "lifecycleRoot" attribute
     */
    public String getLifecycleRoot()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( LIFECYCLEROOT$32 );
            if ( target == null )
            {
                return null;
            }
            // Returns the UuidType attribute as plain text; the schema-typed form is exposed only
            // through xgetLifecycleRoot.
            return target.getStringValue();
        }
    }


    /**
     * Gets (as xml) the "lifecycleRoot" attribute
     */
    public UuidType xgetLifecycleRoot()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            UuidType target = null;
            // Cast to UuidType, the same schema type the uuid attribute uses.
            target = (UuidType) get_store().find_attribute_user( LIFECYCLEROOT$32 );
            return target;
        }
    }


    /**
     * True if has "lifecycleRoot" attribute
     */
    public boolean isSetLifecycleRoot()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // True when lifecycleRoot is present on this element.
            return get_store().find_attribute_user( LIFECYCLEROOT$32 ) != null;
        }
    }


    /**
     * Sets the "lifecycleRoot" attribute
     */
    public void setLifecycleRoot( String lifecycleRoot )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( LIFECYCLEROOT$32 );
            if ( target == null )
            {
                target = (SimpleValue) get_store().add_attribute_user( LIFECYCLEROOT$32 );
            }
            // The string goes in through setStringValue, the same path setUuid uses for its value.
            target.setStringValue( lifecycleRoot );
        }
    }


    /**
     * Sets (as xml) the "lifecycleRoot" attribute
     */
    public void xsetLifecycleRoot( UuidType lifecycleRoot )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            UuidType target = null;
            target = (UuidType) get_store().find_attribute_user( LIFECYCLEROOT$32 );
            if ( target == null )
            {
                target = (UuidType) get_store().add_attribute_user( LIFECYCLEROOT$32 );
            }
            // Copies from another UuidType node, keeping the value in its typed form.
            target.set( lifecycleRoot );
        }
    }


    /**
     * Unsets the "lifecycleRoot" attribute
     */
    public void unsetLifecycleRoot()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After removal getLifecycleRoot returns null.
            get_store().remove_attribute( LIFECYCLEROOT$32 );
        }
    }


    /**
     * Gets the "uuid" attribute
     */
    public String getUuid()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( UUID$34 );
            if ( target == null )
            {
                return null;
            }
            // Text of the uuid attribute, or null when absent; the String form carries no schema
            // typing.
            return target.getStringValue();
        }
    }


    /**
     * Gets (as xml) the "uuid" attribute
     */
    public UuidType xgetUuid()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            UuidType target = null;
            target = (UuidType) get_store().find_attribute_user( UUID$34 );
            return target;
        }
    }


    /**
     * True if has "uuid" attribute
     */
    public boolean isSetUuid()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Presence test for uuid, independent of lifecycleRoot, which shares its type.
            return get_store().find_attribute_user( UUID$34 ) != null;
        }
    }


    /**
     * Sets the "uuid" attribute
     */
    public void setUuid( String uuid )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user( UUID$34 );
            if ( target == null )
            {
                // Created on the first set; later sets rewrite the same attribute.
                target = (SimpleValue) get_store().add_attribute_user( UUID$34 );
            }
            target.setStringValue( uuid );
        }
    }


    /**
     * Sets (as xml) the "uuid" attribute
     */
    public void xsetUuid( UuidType uuid )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            UuidType target = null;
            target = (UuidType) get_store().find_attribute_user( UUID$34 );
            if ( target == null )
            {
                target = (UuidType) get_store().add_attribute_user( UUID$34 );
            }
            // Typed setter counterpart of setUuid, taking a UuidType node as the source.
            target.set( uuid );
        }
    }


    /**
     * Unsets the "uuid" attribute
     */
    public void unsetUuid()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After removal getUuid and xgetUuid both return null.
            get_store().remove_attribute( UUID$34 );
        }
    }

    /**
     * An XML resources(@http://ixretia.com/2007/10/soa/policy/report).
     * <p/>
     * This is a complex type.
     */
    public static class ResourcesImpl extends XmlComplexContentImpl implements ValidationType.Resources
    {
        /**
         * Every indexed accessor below counts only children with this exact QName, so index i
         * means the i-th resource child in document order, skipping any other siblings.
         */
        private static final QName RESOURCE$0 =
            new QName( "http://ixretia.com/2007/10/soa/policy/report", "resource" );

        /**
         * Passes the schema type up; the repeated children are added later through the accessors
         * below.
         */
        public ResourcesImpl( SchemaType schemaType )
        {
            super( schemaType );
        }


        /**
         * Gets array of all "resource" elements
         */
        public ResourceType[] getResourceArray()
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                // find_all_element_users fills this list in document order with the live resource
                // child objects.
                List targetList = new ArrayList();
                get_store().find_all_element_users( RESOURCE$0, targetList );
                // Sizing the array from the list means no resource children give an empty array,
                // never null; three children give an array of length 3.
                ResourceType[] result = new ResourceType[targetList.size()];
                // toArray fills the presized typed array, so the returned array's runtime type is
                // ResourceType[] rather than Object[].
                targetList.toArray( result );
                return result;
            }
        }


        /**
         * Gets ith "resource" element
         */
        public ResourceType getResourceArray( int i )
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                ResourceType target = null;
                // find_element_user returns null when there is no i-th match.
                target = (ResourceType) get_store().find_element_user( RESOURCE$0, i );
                if ( target == null )
                {
                    // The null lookup is turned into an exception: with two resources,
                    // getResourceArray(2) throws instead of returning null.
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }


        /**
         * Returns number of "resource" element
         */
        public int sizeOfResourceArray()
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                // Counts resource children only; this is the exclusive upper bound for the indexed
                // get and set methods.
                return get_store().count_elements( RESOURCE$0 );
            }
        }


        /**
         * Sets array of all "resource" element
         */
        public void setResourceArray( ResourceType[] resourceArray )
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                // arraySetterHelper rewrites the resource children to match the array, adding or
                // removing nodes so the final count equals the array length and writing each entry
                // in order.
                arraySetterHelper( resourceArray, RESOURCE$0 );
            }
        }


        /**
         * Sets ith "resource" element
         */
        public void setResourceArray( int i, ResourceType resource )
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                ResourceType target = null;
                // Only overwrites an existing child; unlike the single-element setters it never
                // appends, so i must be below sizeOfResourceArray().
                target = (ResourceType) get_store().find_element_user( RESOURCE$0, i );
                if ( target == null )
                {
                    // With three resources, setResourceArray(3, r) throws here rather than adding
                    // a fourth element.
                    throw new IndexOutOfBoundsException();
                }
                target.set( resource );
            }
        }


        /**
         * Inserts and returns a new empty value (as xml) as the ith "resource" element
         */
        public ResourceType insertNewResource( int i )
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                ResourceType target = null;
                // The new empty element goes before the current i-th resource child: with children
                // A and B, insertNewResource(1) yields A, new, B.
                target = (ResourceType) get_store().insert_element_user( RESOURCE$0, i );
                return target;
            }
        }


        /**
         * Appends and returns a new empty value (as xml) as the last "resource" element
         */
        public ResourceType addNewResource()
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                ResourceType target = null;
                // Appended after the last resource child; the returned object is live, so filling
                // it in fills the document.
                target = (ResourceType) get_store().add_element_user( RESOURCE$0 );
                return target;
            }
        }


        /**
         * Removes the ith "resource" element
         */
        public void removeResource( int i )
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                // Later children shift down by one: after removeResource(0) on A, B, C, element B
                // is at index 0.
                get_store().remove_element( RESOURCE$0, i );
            }
        }
    }

    /**
     * An XML results(@http://ixretia.com/2007/10/soa/policy/report).
     * <p/>
     * This is a complex type.
     */
    public static class ResultsImpl extends XmlComplexContentImpl implements ValidationType.Results
    {
        /**
         * QName of the repeated result child; the indexed methods below count only children with
         * this name.
         */
        private static final QName RESULT$0 =
            new QName( "http://ixretia.com/2007/10/soa/policy/report", "result" );

        /**
         * Hands the schema type to the superclass; no result children exist until they are added.
         */
        public ResultsImpl( SchemaType schemaType )
        {
            super( schemaType );
        }


        /**
         * Gets array of all "result" elements
         */
        public ResultType[] getResultArray()
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                // The list is filled in document order with the live result objects, not detached
                // copies.
                List targetList = new ArrayList();
                get_store().find_all_element_users( RESULT$0, targetList );
                ResultType[] result = new ResultType[targetList.size()];
                // A presized ResultType[] is filled, so callers get a typed array, empty when
                // there are no results.
                targetList.toArray( result );
                return result;
            }
        }


        /**
         * Gets ith "result" element
         */
        public ResultType getResultArray( int i )
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                ResultType target = null;
                // Looks up the i-th result child, which is null when i is past the last one.
                target = (ResultType) get_store().find_element_user( RESULT$0, i );
                if ( target == null )
                {
                    // Index errors surface as an exception, not a null return: with one result,
                    // getResultArray(1) throws.
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }


        /**
         * Returns number of "result" element
         */
        public int sizeOfResultArray()
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                // Number of result children; valid indices for the indexed get and set run from 0
                // to this value minus one.
                return get_store().count_elements( RESULT$0 );
            }
        }


        /**
         * Sets array of all "result" element
         */
        public void setResultArray( ResultType[] resultArray )
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                // Replaces the complete set of result children with the array's entries, in array
                // order.
                arraySetterHelper( resultArray, RESULT$0 );
            }
        }


        /**
         * Sets ith "result" element
         */
        public void setResultArray( int i, ResultType result )
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                ResultType target = null;
                // Requires an existing i-th result; this setter overwrites in place and never
                // appends.
                target = (ResultType) get_store().find_element_user( RESULT$0, i );
                if ( target == null )
                {
                    // With no results at all, setResultArray(0, r) throws here; use addNewResult
                    // to create the first one.
                    throw new IndexOutOfBoundsException();
                }
                target.set( result );
            }
        }


        /**
         * Inserts and returns a new empty value (as xml) as the ith "result" element
         */
        public ResultType insertNewResult( int i )
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                ResultType target = null;
                // Inserts an empty result at position i, shifting the current i-th and later
                // results up by one index.
                target = (ResultType) get_store().insert_element_user( RESULT$0, i );
                return target;
            }
        }


        /**
         * Appends and returns a new empty value (as xml) as the last "result" element
         */
        public ResultType addNewResult()
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                ResultType target = null;
                // Appends a new empty result after the existing ones and returns it for the caller
                // to fill.
                target = (ResultType) get_store().add_element_user( RESULT$0 );
                return target;
            }
        }


        /**
         * Removes the ith "result" element
         */
        public void removeResult( int i )
        {
            synchronized ( monitor() )
            {
                check_orphaned();
                // Removes the i-th result; results after it move down one index, so removing in a
                // loop by rising index would skip entries.
                get_store().remove_element( RESULT$0, i );
            }
        }
    }
}
