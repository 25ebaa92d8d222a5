/*
 * Converts validation data between the client model objects and the XML report document, in both
 * directions. Writing walks the validation, its results, their assertions and their locations,
 * turning each into its XML type. A per-call ResourceRegistry gives every referenced resource a
 * short id, stores its XML form once, and finally writes them all into one resources list, so
 * results and assertions point to resources by id. Reading goes the other way: it first builds a
 * map from those ids to model resources, then resolves each reference through that map. Codes,
 * roles and types are translated by paired switch methods, and timestamps become calendars and
 * durations.
 */
package com.ixretia.policy.client.model;

import com.hp.ixretia.policy.rest.RestResource;
import com.hp.ixretia.policy.rest.RestResourceImpl;
import com.ixretia.policy.Configuration;
import com.ixretia.policy.util.CollectionHelper;
import com.ixretia.policy.util.URIHelper;
import com.ixretia.x2007.x10.soa.policy.report.AssertionType;
import com.ixretia.x2007.x10.soa.policy.report.CodeType;
import com.ixretia.x2007.x10.soa.policy.report.LocationType;
import com.ixretia.x2007.x10.soa.policy.report.ResourceType;
import com.ixretia.x2007.x10.soa.policy.report.ResultType;
import com.ixretia.x2007.x10.soa.policy.report.RoleType;
import com.ixretia.x2007.x10.soa.policy.report.TypeType;
import com.ixretia.x2007.x10.soa.policy.report.ValidationDocument;
import com.ixretia.x2007.x10.soa.policy.report.ValidationType;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.GDurationBuilder;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.ixretia.policy.client.model.Assertion;
import org.ixretia.policy.client.model.Location;
import org.ixretia.policy.client.model.Resource;
import org.ixretia.policy.client.model.Result;
import org.ixretia.policy.client.model.ResultCode;
import org.ixretia.policy.client.model.Status;
import org.ixretia.policy.client.model.Type;
import org.ixretia.policy.client.model.ValidationData;
import org.ixretia.policy.localization.L10n;

public class XmlHelper {
	private static final Log LOG = LogFactory.getLog(XmlHelper.class);

	/**
	 * A fresh registry per call keeps ids starting at r1 and scoped to this one document. It is
	 * shared by every result, assertion and location converted below, so the same resource gets
	 * the same id everywhere.
	 */
	private static ValidationType getXmlRepresentation(ValidationData valData, boolean includeAssertions) {
		ResourceRegistry registry = new ResourceRegistry();

		ValidationType valType = ValidationType.Factory.newInstance();
		if (valData.getResultCode() != null) {
			valType.setCode(getXmlResultCode(valData.getResultCode()));
		}
		if (valData.getStartTime() != null) {
			valType.setStartTime(getTime(valData.getStartTime()));
		}
		if (valData.getEndTime() != null) {
			valType.setEndTime(getTime(valData.getEndTime()));
			// The duration also reads the start time, so it is derived only once an end time
			// exists.
			valType.setDuration(getDuration(valData.getStartTime(), valData.getEndTime()));
		}
		if (valData.getLastModificationTime() != null) {
			valType.setLastModificationTime(getTime(valData.getLastModificationTime()));
		}
		if (valData.getHint() != null) {
			valType.setHint(valData.getHint());
		}
		if (valData.getUuid() != null) {
			valType.setUuid(valData.getUuid());
		}
		if (valData.getResults() != null) {
			List<ResultType> resultTypeList = new ArrayList<ResultType>();
			for (Result result : valData.getResults()) {
				// With includeAssertions false no assertions are converted. Resources referenced
				// only by assertions or their locations are then never registered and do not
				// appear in the resources list.
				resultTypeList.add(getXmlRepresentation(result, registry, includeAssertions));
			}
			ValidationType.Results results = valType.addNewResults();
			results.setResultArray(resultTypeList.toArray(new ResultType[resultTypeList.size()]));
		}
		if (valData.getSources() != null) {
			valType.setSourceRefs(registry.getResourceIds(valData.getSources()));
		}
		if (valData.getStackTrace() != null) {
			valType.setStackTrace(valData.getStackTrace());
		}
		if (valData.getTechnicalPolicies() != null) {
			valType.setTpRefs(registry.getResourceIds(valData.getTechnicalPolicies()));
		}
		List<Resource> bps = valData.getPolicyReports();
		if (bps != null && bps.size() > 0) {
			// Only the first policy report is written; any further ones in the list are not
			// referenced.
			valType.setPolicyReportRef(registry.getResourceId(bps.get(0)));
		}
		if (valData.getType() != null) {
			valType.setType(getXmlType(valData.getType()));
		}
		// This must run after every reference above has been resolved, since each getResourceId
		// call may add a resource. Calling it earlier would leave later resources out of the
		// document.
		registry.writeTo(valType);
		return valType;
	}

	/**
	 * Resource entries are decoded first into a map keyed by their document id, because sources,
	 * technical policies, the policy report and each result refer to resources only through those
	 * ids.
	 */
	private static ValidationData getModelRepresentation(ValidationType valType) {
		// Code and type are optional in the document; when present, their int values are mapped
		// back, and an unknown value throws IllegalArgumentException.
		ResultCode resultCode = valType.getCode() != null ? getModelResultCode(valType.getCode().intValue()) : null;
		// The XML form carries no status, so the model gets none.
		Status status = null;
		Type type = valType.getType() != null ? getModelType(valType.getType().intValue()) : null;
		Date startTime = valType.getStartTime() != null ? valType.getStartTime().getTime() : null;
		Date endTime = valType.getEndTime() != null ? valType.getEndTime().getTime() : null;
		Date lastModificationTime = valType.getLastModificationTime() != null ? valType.getLastModificationTime()
				.getTime() : null;
		String hint = valType.getHint();
		String stackTrace = valType.getStackTrace();
		Map<String, Resource> resources = new HashMap<String, Resource>();
		if (valType.getResources() != null) {
			for (ResourceType resType : valType.getResources().getResourceArray()) {
				Resource res = getModelRepresentation(resType);
				// Keys are document ids such as r1, not the ids the resources had before they were
				// written.
				resources.put(resType.getId(), res);
			}
		}
		List<Resource> sources = new ArrayList<Resource>();
		if (valType.getSourceRefs() != null) {
			for (Object srcRef : valType.getSourceRefs()) {
				String srcRefStr = (String) srcRef;
				Resource src = resources.get(srcRefStr);
				// A reference with no matching resource entry is skipped rather than failing the
				// read.
				if (src != null) {
					sources.add(src);
				}
			}
		}
		// The single policy report reference is looked up and wrapped as a list, matching the list
		// the writer takes its first element from.
		List<Resource> policyReports = CollectionHelper.getList(resources.get(valType.getPolicyReportRef()));
		List<Resource> technicalPolicies = new ArrayList<Resource>();
		if (valType.getTpRefs() != null) {
			for (Object tpRef : valType.getTpRefs()) {
				String tpStr = (String) tpRef;
				Resource tp = resources.get(tpStr);
				if (tp != null) {
					technicalPolicies.add(tp);
				}
			}
		}
		List<Result> results = new ArrayList<Result>();
		List<RestResource<Result>> restResults = new ArrayList<RestResource<Result>>();
		if (valType.getResults() != null) {
			for (ResultType resType : valType.getResults().getResultArray()) {
				// Each result keeps its href alongside the model result, and both lists are filled
				// in the same order.
				RestResource<Result> restResult = getModelRepresentation(resType, resources);
				results.add(restResult.getResource());
				restResults.add(restResult);
			}
		}
		// The document uuid is passed for both of the first two constructor arguments.
		ValidationDataImpl data = new ValidationDataImpl(valType.getUuid(), valType.getUuid(), resultCode, status,
				type, startTime, endTime, lastModificationTime, sources, policyReports, technicalPolicies, results,
				hint, stackTrace);
		data.setRestResults(restResults);
		return data;
	}

	private static AssertionType getXmlRepresentation(Assertion assertion, ResourceRegistry registry) {
		AssertionType assType = AssertionType.Factory.newInstance();
		// The code is set without a null check; a null result code becomes null through
		// getXmlResultCode.
		assType.setCode(getXmlResultCode(assertion.getResultCode()));
		if (assertion.getDefinition() != null) {
			assType.setDefinitionRef(registry.getResourceId(assertion.getDefinition()));
		}
		assType.setInstanceID(assertion.getInstanceId());
		// Only true is written; false leaves the optional flag unset in the document.
		if (assertion.isOptional()) {
			assType.setOptional(assertion.isOptional());
		}
		if (assertion.getTechnicalPolicy() != null) {
			assType.setPolicyRef(registry.getResourceId(assertion.getTechnicalPolicy()));
		}
		assType.setSeverity(assertion.getSeverity());
		assType.setSeverityName(assertion.getSeverityName());
		if (assertion.getErrorLocation() != null) {
			assType.setLocation(getXmlRepresentation(assertion.getErrorLocation(), registry));
		}
		if (assertion.getStackTrace() != null) {
			assType.setStackTrace(assertion.getStackTrace());
		}
		if (assertion.getHint() != null) {
			assType.setHint(assertion.getHint());
		}
		if (assertion.getSubcode() != null) {
			assType.setSubcode(assertion.getSubcode());
		}
		return assType;
	}

	/**
	 * The definition and technical policy refs are resolved through the map built from the
	 * resources list, and a ref with no entry gives null. The first constructor argument is passed
	 * as null.
	 */
	private static Assertion getModelRepresentation(AssertionType assType, Map<String, Resource> resources) {
		Resource definition = resources.get(assType.getDefinitionRef());
		Resource technicalPolicy = resources.get(assType.getPolicyRef());
		return new AssertionImpl(null, getModelResultCode(assType.getCode().intValue()), assType.getSeverity(),
				assType.getSeverityName(), assType.getOptional(), assType.getInstanceID(), definition, technicalPolicy);
	}

	/**
	 * Each part of the location is optional and is set only when present. The document becomes a
	 * resource reference through the shared registry.
	 */
	private static LocationType getXmlRepresentation(Location location, ResourceRegistry registry) {
		LocationType locType = LocationType.Factory.newInstance();
		if (location.getDocument() != null) {
			locType.setDocumentRef(registry.getResourceId(location.getDocument()));
		}
		if (location.getColumn() != null) {
			locType.setColumn(location.getColumn());
		}
		if (location.getLine() != null) {
			locType.setLine(location.getLine());
		}
		if (location.getXpointer() != null) {
			locType.setXpointer(location.getXpointer());
		}
		return locType;
	}

	/**
	 * Assigns short ids ("r1", "r2", ...) to resources and collects their XML form.
	 */
	private static class ResourceRegistry {
		/**
		 * Next number to hand out; the first new resource gets r1 and the second distinct one r2.
		 */
		private int number = 1;
		/**
		 * XML forms in the order their ids were assigned, written out later by writeTo.
		 */
		private List<ResourceType> resourceTypeList = new ArrayList<ResourceType>();
		/**
		 * Maps a resource's own id to its document id, so registering the same resource twice
		 * yields one entry.
		 */
		private Map<String, String> resourceIds = new HashMap<String, String>();

		public String getResourceId(Resource resource) {
			// Lookup uses resource.getId(). For example, registering A, B, then A again returns
			// r1, r2, r1 and stores only two ResourceTypes.
			String id = resourceIds.get(resource.getId());
			if (id == null) {
				id = "r" + (number++);
				ResourceType rt = getXmlRepresentation(resource, id);
				resourceTypeList.add(rt);
				resourceIds.put(resource.getId(), id);
			}
			return id;
		}

		public List<String> getResourceIds(List<Resource> resources) {
			// The returned ids keep the order and duplicates of the input list.
			List<String> ids = new ArrayList<String>(resources.size());
			for (Resource resource : resources) {
				ids.add(getResourceId(resource));
			}
			return ids;
		}

		public void writeTo(ValidationType valType) {
			ValidationType.Resources resources = valType.addNewResources();
			resources.setResourceArray(resourceTypeList.toArray(new ResourceType[resourceTypeList.size()]));
		}
	}

	private static ResourceType getXmlRepresentation(Resource resource, String id) {
		ResourceType resType = ResourceType.Factory.newInstance();
		resType.setId(id);
		String uri = resource.getURI();
		if (uri != null) {
			// A relative href is made absolute by joining it to the configured REST repository
			// URI, so readers of the document get a full link. URI.create throws
			// IllegalArgumentException if the string is not a valid URI.
			if (!URI.create(uri).isAbsolute()) {
				uri = URIHelper.oneSlashAppend(Configuration.getRestRepositoryURI(), uri);
			}
			resType.setHref(uri);
		}
		if (resource.getUUID() != null) {
			resType.setUuid(resource.getUUID());
		}
		if (resource.getModificationTime() != null) {
			resType.setModificationTime(getTime(resource.getModificationTime()));
		}
		resType.setName(resource.getName());
		if (resource.getRevision() != null) {
			resType.setRevision(resource.getRevision());
		}
		resType.setRole(getXmlRole(resource.getRole()));
		return resType;
	}

	private static Resource getModelRepresentation(ResourceType resType) {
		// The model resource takes the document id (for example r1) as its id and the href as its
		// URI. The revision stays null when the attribute is absent.
		return new ResourceImpl(resType.getId(), resType.getHref(), resType.getUuid(), resType.getName(),
				resType.isSetRevision() ? Long.valueOf(resType.getRevision()) : null, getModelRole(resType.getRole().intValue()), resType.getModificationTime() != null ? resType.getModificationTime().getTime() : null);
	}

	private static ResultType getXmlRepresentation(Result result, ResourceRegistry registry, boolean includeAssertions) {
		ResultType resultType = ResultType.Factory.newInstance();
		if (includeAssertions && result.getAssertions() != null) {
			List<AssertionType> assertionList = new ArrayList<AssertionType>();
			for (Assertion assertion : result.getAssertions()) {
				AssertionType assType = getXmlRepresentation(assertion, registry);
				assertionList.add(assType);
			}
			ResultType.Assertions assertions = resultType.addNewAssertions();
			assertions.setAssertionArray(assertionList.toArray(new AssertionType[assertionList.size()]));
		}
		// Unlike the validation level, the result code is set even when it converts to null.
		resultType.setCode(getXmlResultCode(result.getResultCode()));
		if (result.getEndTime() != null) {
			resultType.setEndTime(getTime(result.getEndTime()));
			resultType.setDuration(getDuration(result.getStartTime(), result.getEndTime()));
		}
		// The href is a relative reference built from the result id; the reader keeps it in the
		// RestResource wrapper.
		resultType.setHref("../validation-results/" + result.getId());
		if (result.getHints() != null && result.getHints().size() > 0) {
			// Only the first hint is written, and likewise only the first stack trace below.
			resultType.setHint(result.getHints().get(0));
		}
		if (result.getSource() != null) {
			resultType.setSourceRef(registry.getResourceId(result.getSource()));
		}
		if (result.getPolicyReport() != null) {
			resultType.setPolicyReportRef(registry.getResourceId(result.getPolicyReport()));
		}
		if (result.getStackTraces() != null && result.getStackTraces().size() > 0) {
			resultType.setStackTrace(result.getStackTraces().get(0));
		}
		if (result.getStartTime() != null) {
			resultType.setStartTime(getTime(result.getStartTime()));
		}
		if (result.getLastModificationTime() != null) {
			resultType.setLastModificationTime(getTime(result.getLastModificationTime()));
		}
		if (result.getUuid() != null) {
			resultType.setUuid(result.getUuid());
		}
		if (result.getTechnicalPolicies() != null) {
			resultType.setTpRefs(registry.getResourceIds(result.getTechnicalPolicies()));
		}
		return resultType;
	}

	private static RestResource<Result> getModelRepresentation(ResultType resType, Map<String, Resource> resources) {
		// Source and policy report are looked up by their refs in the map built from the
		// validation's resources list; a missing ref gives null.
		Resource source = resources.get(resType.getSourceRef());
		Resource policyReport = resources.get(resType.getPolicyReportRef());
		List<Resource> technicalPolicies = new ArrayList<Resource>();
		if (resType.getTpRefs() != null) {
			for (Object tp : resType.getTpRefs()) {
				String tpStr = (String) tp;
				Resource tpRes = resources.get(tpStr);
				if (tpRes != null) {
					technicalPolicies.add(tpRes);
				}
			}
		}
		List<Assertion> assertions = new ArrayList<Assertion>();
		if (resType.getAssertions() != null) {
			for (AssertionType assType : resType.getAssertions().getAssertionArray()) {
				Assertion ass = getModelRepresentation(assType, resources);
				assertions.add(ass);
			}
		}
		List<String> hints = CollectionHelper.getList(resType.getHint());
		List<String> stackTraces = CollectionHelper.getList(resType.getStackTrace());
		Date startTime = resType.getStartTime() != null ? resType.getStartTime().getTime() : null;
		Date endTime = resType.getEndTime() != null ? resType.getEndTime().getTime() : null;
		Date lastModificationTime = resType.getLastModificationTime() != null ? resType.getLastModificationTime()
				.getTime() : null;
		// The uuid fills both leading constructor arguments, as at the validation level.
		Result result = new ResultImpl(resType.getUuid(), resType.getUuid(),
				getModelResultCode(resType.getCode().intValue()), startTime, endTime, lastModificationTime, source,
				technicalPolicies, policyReport, assertions, hints, stackTraces);
		return new RestResourceImpl<Result>(result, resType.getHref());
	}

	private static Calendar getTime(Date dateTime) {
		// Calendar.getInstance uses the default time zone and locale, so the written timestamp
		// carries that zone's offset.
		Calendar calTime = Calendar.getInstance();
		calTime.setTime(dateTime);
		return calTime;
	}

	private static GDuration getDuration(Date startTime, Date endTime) {
		GDurationBuilder db = new GDurationBuilder();
		// Milliseconds are truncated to whole seconds before normalizing. For example, start
		// 10:00:00.000 and end 10:01:30.900 give 90900 ms, which becomes 90 seconds, which
		// normalize turns into 1 minute 30 seconds.
		db.setSecond((int) ((endTime.getTime() - startTime.getTime()) / 1000));
		db.normalize();
		return db.toGDuration();
	}

	/**
	 * Writes the validation data to a specified writer in XML format.
	 * 
	 * @param writer
	 *            A writer to write data validation to.
	 * @param validation
	 *            the data validation
	 * @param includeAssertions
	 *            If <code>false</code>, the assertions are not printed.
	 */
	public static void writeTo(Writer writer, ValidationData validation, boolean includeAssertions) throws IOException {
		// The registry output is embedded in valType, so the document holds the resources and
		// their references together.
		ValidationType valType = getXmlRepresentation(validation, includeAssertions);
		ValidationDocument valDoc = ValidationDocument.Factory.newInstance();
		valDoc.setValidation(valType);
		XmlOptions xmlOptions = new XmlOptions();
		// Pretty printing changes only the whitespace of the output.
		xmlOptions.setSavePrettyPrint();
		valDoc.save(writer, xmlOptions);
	}

	/**
	 * Reads a validation data from specified reader (XML format expected).
	 * 
	 * @param reader
	 *            A reader to read the data from.
	 * @return The validation data read from the reader.
	 */
	public static ValidationData readFrom(Reader reader) throws IOException {
		try {
			// Parse errors from XMLBeans surface as XmlException, which is turned into an
			// IOException below.
			ValidationDocument valDoc = ValidationDocument.Factory.parse(reader);
			return getModelRepresentation(valDoc.getValidation());
		} catch (XmlException e) {
			// The message is localized and includes the parser's message. The original exception
			// is only logged, not attached to the IOException.
			String message = new L10n("rest.xml.validation-data-parsing-error").arg(e.getMessage()).toString();
			LOG.error(message, e);
			throw new IOException(message);
		}
	}

	/**
	 * A null code maps to null rather than an exception.
	 */
	private static CodeType.Enum getXmlResultCode(ResultCode resultCode) {

		if (resultCode == null) {
			return null;
		}

		// Mirrors getModelResultCode. The RUNNING and CANCELLED codes are not mapped in either
		// direction and are rejected when read.
		switch (resultCode) {
		case COMPLIANT:
			return CodeType.Enum.forInt(CodeType.INT_OK);
		case ERROR:
			return CodeType.Enum.forInt(CodeType.INT_ERROR);
		case NOT_APPLICABLE:
			return CodeType.Enum.forInt(CodeType.INT_NOT_APPLICABLE);
		case NOT_COMPLIANT:
			return CodeType.Enum.forInt(CodeType.INT_FAIL);
		case UNKNOWN:
			return CodeType.Enum.forInt(CodeType.INT_UNKNOWN);
		default:
			throw new IllegalArgumentException(new L10n("rest.xml.unknown-result-code").arg(resultCode).toString());
		}
	}

	/**
	 * Inverse of getXmlResultCode. Any int outside the five mapped codes throws
	 * IllegalArgumentException, which readFrom does not catch.
	 */
	private static ResultCode getModelResultCode(int code) {

		switch (code) {
		case CodeType.INT_OK:
			return ResultCode.COMPLIANT;
		case CodeType.INT_FAIL:
			return ResultCode.NOT_COMPLIANT;
		case CodeType.INT_ERROR:
			return ResultCode.ERROR;
		case CodeType.INT_NOT_APPLICABLE:
			return ResultCode.NOT_APPLICABLE;
		case CodeType.INT_UNKNOWN:
			return ResultCode.UNKNOWN;
		default:
			throw new IllegalArgumentException(new L10n("rest.xml.unknown-result-code").arg(code).toString());
		}
	}

	/**
	 * Each of the five roles maps to its RoleType constant, with technical policy using INT_TP;
	 * any unlisted role throws.
	 */
	private static RoleType.Enum getXmlRole(Resource.Role role) {
		switch (role) {
		case ASSERTION:
			return RoleType.Enum.forInt(RoleType.INT_ASSERTION);
		case POLICY_REPORT:
			return RoleType.Enum.forInt(RoleType.INT_POLICY_REPORT);
		case SOURCE:
			return RoleType.Enum.forInt(RoleType.INT_SOURCE);
		case TECHNICAL_POLICY:
			return RoleType.Enum.forInt(RoleType.INT_TP);
		case UNSPECIFIED:
			return RoleType.Enum.forInt(RoleType.INT_UNSPECIFIED);
		default:
			throw new IllegalArgumentException(new L10n("rest.xml.unknown-role").arg(role).toString());
		}
	}

	/**
	 * Inverse of getXmlRole, applied to every resource entry while reading; an unknown role number
	 * aborts the read with IllegalArgumentException.
	 */
	private static Resource.Role getModelRole(int role) {
		switch (role) {
		case RoleType.INT_POLICY_REPORT:
			return Resource.Role.POLICY_REPORT;
		case RoleType.INT_TP:
			return Resource.Role.TECHNICAL_POLICY;
		case RoleType.INT_SOURCE:
			return Resource.Role.SOURCE;
		case RoleType.INT_ASSERTION:
			return Resource.Role.ASSERTION;
		case RoleType.INT_UNSPECIFIED:
			return Resource.Role.UNSPECIFIED;
		default:
			throw new IllegalArgumentException(new L10n("rest.xml.unknown-role").arg(role).toString());
		}
	}

	/**
	 * Three validation types are mapped and anything else throws; getModelType below undoes the
	 * same mapping.
	 */
	private static TypeType.Enum getXmlType(Type type) {
		switch (type) {
		case ADHOC:
			return TypeType.Enum.forInt(TypeType.INT_ADHOC);
		case COLLECTION:
			return TypeType.Enum.forInt(TypeType.INT_COLLECTION);
		case POLICY_REPORT:
			return TypeType.Enum.forInt(TypeType.INT_POLICY_REPORT);
		default:
			throw new IllegalArgumentException(new L10n("rest.xml.unknown-type").arg(type).toString());
		}
	}

	private static Type getModelType(int type) {
		switch (type) {
		case TypeType.INT_ADHOC:
			return Type.ADHOC;
		case TypeType.INT_COLLECTION:
			return Type.COLLECTION;
		case TypeType.INT_POLICY_REPORT:
			return Type.POLICY_REPORT;
		default:
			throw new IllegalArgumentException(new L10n("rest.xml.unknown-type").arg(type).toString());
		}
	}
}
