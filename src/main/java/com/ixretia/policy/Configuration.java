/*
 * Provides the policy manager's settings through static getters backed by one shared, layered
 * commons-configuration view. getConfiguration builds that view on first use, or
 * setupConfiguration builds it explicitly, from system properties, property or XML files, optional
 * database tables and bundled defaults, and stores it as a caching read-only wrapper. Typed
 * getters read keys from that wrapper, and several URI getters join shared base URLs with fixed
 * path constants, caching the result in static fields. BlobConfiguration reads and writes keyed
 * rows holding either a string or a binary value, and DriverManagerDataSource gives it connections
 * built from JDBC properties. listKnownKey uses reflection over the public PROPERTY_ constants to
 * report the keys the class declares.
 */
package com.ixretia.policy;

import com.hp.ixretia.configuration.file.FileConfiguration;
import com.hp.ixretia.configuration.filter.PropertyFilter;
import com.hp.ixretia.configuration.util.PropertiesFacade;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.sql.DataSource;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.configuration.AbstractConfiguration;
import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.ConfigurationUtils;
import org.apache.commons.configuration.DatabaseConfiguration;
import org.apache.commons.configuration.MapConfiguration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.SystemConfiguration;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.policy.localization.L10n;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Every member is static or a nested type, so all callers that load this class through the same
 * class loader share one configuration and one set of cached URIs.
 */
public class Configuration {
    private static final Log log = LogFactory.getLog(Configuration.class);

    /**
     * Holds the ReadOnlyConfiguration built by setupConfiguration. It is null until the first
     * getConfiguration call or an explicit setup, and each later setupConfiguration call replaces
     * it entirely.
     */
    private static org.apache.commons.configuration.Configuration config = null;

    /**
     * The getters fill these URI and directory fields on first call and nothing resets them, so a
     * later setupConfiguration does not change a value once it has been computed.
     */
    private static String repositoryURI = null;
    private static String serviceCatalogURI = null;

    private static String restRepositoryURI = null;
    private static String reportingURI = null;
    private static String reportingRestURI = null;

    private static String policyManagerLocalDir = null;

    private static String sharedURI = null;
    private static String sharedSecureURI = null;
    private static String sharedApplicationContext = null;

    /**
     * Names a JVM system property, not a configuration key. When it is set, setupConfiguration
     * loads this one file instead of the two default names, and the file then has to exist.
     */
    public static final String PROPERTIES_LOCATION_PROPERTY = "policy.manager.properties.file";
    private static final String PROPERTIES_DEFAULT_FILE = "policy-manager.properties";
    private static final String PROPERTIES_DEFAULT_XML_FILE = "policy-manager.xml";
    /**
     * Classpath resource paths built from this class's package: package com.ixretia.policy gives
     * "com/ixretia/policy/default.properties" here and "com/ixretia/policy/server.properties"
     * below.
     */
    private static final String DEFAULT_PROPERTIES = Configuration.class.getPackage().getName().replace('.', '/') + "/default.properties";
    private static final String SERVER_PROPERTIES = Configuration.class.getPackage().getName().replace('.', '/') + "/server.properties";

    /**
     * setupConfiguration reads these keys while it is still adding layers. The datasource key is
     * therefore seen only from system properties and files, and the JDBC keys also from the
     * JNDI-backed table.
     */
    public static final String CONFIGURATION_DATASOURCE_PROPERTY = "policy.manager.configuration.datasource";
    public static final String CONFIGURATION_JDBC_DRIVER_PROPERTY = "policy.manager.jdbc.driver";
    public static final String CONFIGURATION_JDBC_URL_PROPERTY = "policy.manager.jdbc.url";
    public static final String CONFIGURATION_JDBC_USER_PROPERTY = "policy.manager.jdbc.user";
    public static final String CONFIGURATION_JDBC_PASSWORD_PROPERTY = "policy.manager.jdbc.password";
    /**
     * JNDI name used when CONFIGURATION_DATASOURCE_PROPERTY is unset; setupConfiguration and
     * getDataSourceName both fall back to it.
     */
    private static final String CONFIGURATION_DATASOURCE = "java:comp/env/jdbc/DataSource";
    /**
     * Table and column names handed to BlobConfiguration. The sValue column holds text values and
     * bValue binary ones; a non-null bValue takes priority on reads.
     */
    private static final String CONFIGURATION_TABLE_NAME = "systemConfiguration";
    private static final String CONFIGURATION_KEY_COLUMN_NAME = "name";
    private static final String CONFIGURATION_STRING_VALUE_COLUMN_NAME = "sValue";
    private static final String CONFIGURATION_BINARY_VALUE_COLUMN_NAME = "bValue";

    /**
     * The name and min-priority keys get "-" plus a zero-based index appended, for example
     * "policymgr.queue.name-0", and the count key sets how many indices are read.
     */
    private static final String CONFIGURATION_QUEUE_DEFAULT = "policymgr.queue.default";
    private static final String CONFIGURATION_QUEUE_NAME = "policymgr.queue.name";
    private static final String CONFIGURATION_QUEUE_COUNT = "policymgr.queues.count";
    private static final String CONFIGURATION_QUEUE_MIN_PRIORITY = "policymgr.queue.min-priority";

    public static final String PROPERTY_MAX_HTTP_CONNECTIONS_PER_HOST = "shared.http.connections.per.host";
    public static final String PROPERTY_MAX_TOTAL_HTTP_CONNECTIONS = "shared.http.total.connections";
    public static final String PROPERTY_SEND_EXCEPTION_STACK_TRACE = "policymgr.send.exception.stack.trace";
    public static final String PROPERTY_MAX_EXCEPTION_STACK_TRACE_LENGTH = "policymgr.max.exception.stack.trace.length";
    public static final String PROPERTY_REPOSITORY_PATH = "policymgr.repository.path";

    public static final String PATH_IXRETIA_PLATFORM = "ixretia/platform";
    public static final String PATH_REPORTING = "reporting/";
    public static final String PATH_REST = "rest/";
    public static final String PATH_REST_SECURE = "restSecure/";
    public static final String PATH_REST_BASIC = "restBasic/";
    public static final String PATH_TECHNICAL_POLICIES = "hpsoaTechnicalPolicies/";
    public static final String PATH_ASSERTIONS = "assertions/";
    public static final String PATH_POLICYMGR = "policymgr";

    private static final String PATH_REST_REPOSITORY = PATH_REST + "repository";
    private static final String PATH_SERVICE_CATALOG = "web/service-catalog";
    private static final String PATH_ARTIFACT = "artifact/";
    private static final String PATH_DOCUMENT = "document/";
    public static final String PATH_RELATIVE_PREFIX = "../";
    public static final String PATH_DOCUMENTATION = "documentation/";

    public static final String PROPERTY_EXTENSIONS_DIRECTORY = "policymgr.extensions.dir";

    private static final String SHARED_HTTP_URL = "shared.http.urlbase";
    private static final String SHARED_HTTPS_URL = "shared.https.urlbase";
    private static final String SHARED_HTTPS_USE = "shared.https.use";
    private static final String SHARED_APPLICATION_CONTEXT = "shared.application.context";

    public static final String PROPERTY_LOCAL_PM_DIRECTORY = "policymgr.local.dir";
    private static final String LOCAL_ASSERTIONS_LOCATION = "data/assertions/";
    private static final String LOCAL_TECHNICAL_POLICY_LOCATION = "data/policies/";

    public static final String PROPERTY_LOCAL_SOA_MODEL_DIRECTORY = "policymgr.soa.model.local.dir";
    public static final String PROPERTY_SOA_MODEL_SYNC_PERIOD = "policymgr.soa.model.sync.check.period";

    public static final String PROPERTY_SEVERITIES_COUNT = "policymgr.severities.count";
    /**
     * Base for indexed keys: index i gives "policymgr.severity.label-" + i, read for i from 0 up
     * to the severities count minus one.
     */
    public static final String PROPERTY_SEVERITY_LABEL_BASE = "policymgr.severity.label-";
    public static final String PROPERTY_SEVERITY_OPTIONAL = "policymgr.severity.optional";
    public static final String PROPERTY_SEVERITY_DEFAULT = "policymgr.severity.default";

    public static final String PROPERTY_VALIDATION_CLIENT_MODE = "policymgr.client.validation.mode";
    public static final String VALIDATION_CLIENT_MODE_AUTO = "auto";
    public static final String VALIDATION_CLIENT_MODE_REST = "rest";
    public static final String VALIDATION_CLIENT_MODE_JAVA = "java";
    public static final String PROPERTY_VALIDATION_WAIT_TIME = "policymgr.validation.wait.time";
    public static final String PROPERTY_VALIDATION_WAIT_TIMEOUT = "policymgr.validation.wait.timeout";
    public static final String PROPERTY_VALIDATION_WAIT_ITERATION_COEF = "policymgr.validation.wait.iteration.coef";
    public static final String PROPERTY_VALIDATION_REUSE_REPORTS = "policymgr.validation.reuse.reports";
    public static final String PROPERTY_VALIDATION_UI_WAIT_TIME = "policymgr.validation.ui.wait.time";

    public static final String PROPERTY_DEFAULT_TECHNICAL_POLICY_STORE_URI = "policymgr.technical.policy.store.uri";
    public static final String PROPERTY_DEFAULT_ASSERTION_STORE_URI = "policymgr.assertion.store.uri";

    public static final String PROPERTY_DEFAULT_RESULT_DETAIL_REPORT_DEFINITION = "policymgr.reporting.result_detail.default";
    public static final String PROPERTY_DEFAULT_ARTIFACT_SUMMARY_REPORT_DEFINITION = "policymgr.reporting.artifact_summary.default";
    public static final String PROPERTY_DEFAULT_ARTIFACT_COMPLIANCE_REPORT_DEFINITION = "policymgr.reporting.artifact_compliance.default";
    public static final String PROPERTY_DEFAULT_TREND_SUMMARY_REPORT_DEFINITION = "policymgr.reporting.trend_summary.default";
    public static final String PROPERTY_DEFAULT_TREND_ARTIFACT_LIST_REPORT_DEFINITION = "policymgr.reporting.trend_artifact_list.default";
    public static final String PROPERTY_SELECTED_VIEW_COOKIE_AGE = "policymgr.reporting.selected.view.cookie.age";
    /**
     * This constant is private, so listKnownKey does not report it even though its name starts
     * with PROPERTY_.
     */
    private static final String PROPERTY_COMPLIANCE_STATUS_CACHING = "policymgr.reporting.compliance.caching";

    /**
     * Constant names must match the configured text exactly, because
     * getComplianceStatusCachingTimeUnit uses the case-sensitive Enum.valueOf.
     */
    public static enum ComplianceStatusCachingTimeUnit {DAY, HOUR, MINUTE, NONE};

    /**
     * Each Hibernate type key has a shared fallback key. The policymgr key is read first with a
     * null default, and the shared key is read only when the first one is unset.
     */
    public static final String PROPERTY_HIBERNATE_DBTYPE = "policymgr.hibernate.config.dbtype";
    public static final String PROPERTY_HIBERNATE_DBTYPE_DEFAULT = "shared.db.type";
    public static final String HIBERNATE_DBTYPE_ORACLE = "oracle";
    public static final String HIBERNATE_DBTYPE_DB2 = "db2";
    public static final String HIBERNATE_DBTYPE_MSSQL = "mssql";
    public static final String PROPERTY_HIBERNATE_APPSERVER = "policymgr.hibernate.config.appserver";
    public static final String PROPERTY_HIBERNATE_APPSERVER_DEFAULT = "shared.as.server";
    public static final String HIBERNATE_APPSERVER_NONE = "none";
    public static final String HIBERNATE_APPSERVER_JBOSS = "jboss";
    public static final String HIBERNATE_APPSERVER_WEBLOGIC = "weblogic";
    public static final String HIBERNATE_APPSERVER_WEBSPHERE = "websphere";
    public static final String HIBERNATE_APPSERVER_ORACLEAS = "oracleas";
    public static final String PROPERTY_HIBERNATE_CONN_DRIVERCLASS = "policymgr.hibernate.config.db.driverclass";
    public static final String PROPERTY_HIBERNATE_CONN_URL = "policymgr.hibernate.config.db.connectionurl";
    public static final String PROPERTY_HIBERNATE_CONN_USER = "policymgr.hibernate.config.db.user";
    public static final String PROPERTY_HIBERNATE_CONN_PASSWORD = "policymgr.hibernate.config.db.password";

    public static final String PROPERTY_JMS_MESSAGE_TTL = "policymgr.jms.message.ttl";
    public static final String PROPERTY_JMS_MESSAGE_BATCH_SIZE = "policymgr.jms.message.batch.size";

    public static final String PROPERTY_VALIDATION_REPORTS_TTL_LAST = "policymgr.validation.reports.ttl.last";
    public static final String PROPERTY_VALIDATION_REPORTS_TTL_NOT_LAST = "policymgr.validation.reports.ttl.not_last";
    public static final String PROPERTY_UI_EXCLUDED_ARTIFACT_TYPES_COUNT = "policymgr.ui.excluded.artifact.types.count";
    /**
     * Base for indexed keys, from "policymgr.ui.excluded.artifact.type-0" up to "-" + (count - 1).
     * The count comes from PROPERTY_UI_EXCLUDED_ARTIFACT_TYPES_COUNT.
     */
    public static final String PROPERTY_UI_EXCLUDED_ARTIFACT_TYPE_BASE = "policymgr.ui.excluded.artifact.type-";
    public static final String PROPERTY_UI_TREND_CHART_BARS_COUNT = "policymgr.ui.trends.bars_count";
    public static final String PROPERTY_AUTHENTICATE_RSS_REPORTS = "policymgr.rss.reports.authenticate";

    public static final String PROPERTY_SITEMINDER_ENABLED = "shared.siteminder.enabled";

    public static final String PROPERTY_UI_STATUS_BAD = "policymgr.ui.compliance.status.bad";

    /**
     * In commons-configuration, a typed getter called without a default throws
     * NoSuchElementException when no layer has the key, and a conversion exception when the text
     * cannot be parsed. The bundled default.properties, added last, is the final layer that can
     * supply such keys.
     */
    public static int getMaxHTTPConnectionsPerHost() {
        return getConfiguration().getInt(PROPERTY_MAX_HTTP_CONNECTIONS_PER_HOST);
    }

    public static int getMaxTotalHTTPConnections() {
        return getConfiguration().getInt(PROPERTY_MAX_TOTAL_HTTP_CONNECTIONS);
    }

    /**
     * A missing key or text that does not parse as a boolean throws an exception; it does not read
     * as false.
     */
    public static boolean canSendExceptionStackTrace() {
        return getConfiguration().getBoolean(PROPERTY_SEND_EXCEPTION_STACK_TRACE);
    }

    public static int getMaxExceptionStackTraceLength() {
        return getConfiguration().getInt(PROPERTY_MAX_EXCEPTION_STACK_TRACE_LENGTH);
    }

    /**
     * Chooses the HTTPS or HTTP shared base using shared.https.use and appends the platform path.
     * A base of "base" gives "base/ixretia/platform/", because getSlashedProperty has already
     * ended the base with "/". The result is cached after the first call.
     */
    public static String getRepositoryURI() {
        if (repositoryURI == null) {
            if (isSharedSecureURI()) {
                repositoryURI = getSharedSecureURI() + PATH_IXRETIA_PLATFORM + '/';
            } else {
                repositoryURI = getSharedURI() + PATH_IXRETIA_PLATFORM + '/';
            }
        }
        return repositoryURI;
    }

    /**
     * Chooses the base the same way as getRepositoryURI; a base of "base" gives
     * "base/web/service-catalog/".
     */
    public static String getServiceCatalogURI() {
        if (serviceCatalogURI == null) {
            if (isSharedSecureURI()) {
                serviceCatalogURI = getSharedSecureURI() + PATH_SERVICE_CATALOG + '/';
            } else {
                serviceCatalogURI = getSharedURI() + PATH_SERVICE_CATALOG + '/';
            }
        }
        return serviceCatalogURI;
    }

    /**
     * Builds on getRepositoryURI, so a base of "base" gives
     * "base/ixretia/platform/rest/repository/". The assertion and technical policy store URIs
     * append their folder names to this.
     */
    public static String getRestRepositoryURI() {
        if (restRepositoryURI == null) {
            String repoUri = getRepositoryURI();
            restRepositoryURI = repoUri + PATH_REST_REPOSITORY + '/';
        }
        return restRepositoryURI;
    }

    /**
     * A base of "base" gives "base/reporting/"; PATH_REPORTING already ends with a slash, so no
     * extra one is appended.
     */
    public static String getReportingURI() {
        if (reportingURI == null) {
            if (isSharedSecureURI()) {
                reportingURI = getSharedSecureURI() + PATH_REPORTING;
            } else {
                reportingURI = getSharedURI() + PATH_REPORTING;
            }
        }
        return reportingURI;
    }

    /**
     * Derived from getReportingURI on the first call and cached. An empty reporting URI raises
     * IllegalStateException with a localized message.
     */
    public static String getReportingRestURI() {
        if (reportingRestURI == null) {
            reportingRestURI = getReportingURI();

            if (reportingRestURI == null || reportingRestURI.length() < 1) {
                throw new IllegalStateException(new L10n("helper-reporting-url-missing").toString());
            }

            if (!reportingRestURI.endsWith(PATH_REST) || !reportingRestURI.endsWith(PATH_REST_SECURE)) {
                reportingRestURI += PATH_REST;
            }
        }

        return reportingRestURI;
    }

    /**
     * Gets the location of the extensions directory inside the local policy manager directory.
     *
     * @return The location of the extensions directory.
     */
    public static String getExtensionsDir() {
        // Relies on getPolicyManagerLocalDirectory ending in "/" and on getSlashedProperty ending
        // the value in "/". A local directory "/opt/pm/" and the value "ext" give "/opt/pm/ext/".
        String extdir = getSlashedProperty(PROPERTY_EXTENSIONS_DIRECTORY);
        return getPolicyManagerLocalDirectory() + extdir;
    }

    /**
     * When the store key is missing, getSlashedProperty throws NoSuchElementException because the
     * read-only view throws on missing keys. That exception is what switches the result to the
     * repository assertion store.
     */
    public static String getDefaultAssertionStoreURI() {
        try {
            return getSlashedProperty(PROPERTY_DEFAULT_ASSERTION_STORE_URI);
        } catch (NoSuchElementException e) {
            return getRepositoryAssertionStoreURI();
        }
    }

    public static String getLocalAssertionStoreURI() {
        // File.toURI gives a file: URI and ends it with "/" only when the directory exists at call
        // time. If data/assertions/ is absent, the result has no trailing slash.
        return new File(getPolicyManagerLocalDirectory() + LOCAL_ASSERTIONS_LOCATION).toURI().toString();
    }

    public static String getRepositoryAssertionStoreURI() {
        // For example "base/ixretia/platform/rest/repository/assertions/".
        return getRestRepositoryURI() + PATH_ASSERTIONS;
    }

    /**
     * Uses the same fallback as getDefaultAssertionStoreURI, with the technical policy key and
     * folder.
     */
    public static String getDefaultTechnicalPolicyStoreURI() {
        try {
            return getSlashedProperty(PROPERTY_DEFAULT_TECHNICAL_POLICY_STORE_URI);
        } catch (NoSuchElementException e) {
            return getRepositoryTechnicalPolicyStoreURI();
        }
    }

    /**
     * Follows the same file: URI rule as getLocalAssertionStoreURI, for data/policies/ under the
     * local directory.
     */
    public static String getLocalTechnicalPolicyStoreURI() {
        return new File(getPolicyManagerLocalDirectory() + LOCAL_TECHNICAL_POLICY_LOCATION).toURI().toString();
    }

    public static String getRepositoryTechnicalPolicyStoreURI() {
        return getRestRepositoryURI() + PATH_TECHNICAL_POLICIES;
    }

    /**
     * The service catalog base plus "artifact/", for example "base/web/service-catalog/artifact/";
     * getDocumentDataURI does the same with "document/".
     */
    public static String getArtifactViewURI() {
        return getServiceCatalogURI() + PATH_ARTIFACT;
    }

    public static String getDocumentDataURI() {
        return getServiceCatalogURI() + PATH_DOCUMENT;
    }

    /**
     * Resolves the configured directory to a canonical absolute path once and caches it. A
     * relative value is resolved against the JVM working directory. getCanonicalPath drops the
     * trailing separator, so "/" is appended again and callers can join subpaths straight on.
     */
    public static String getPolicyManagerLocalDirectory() {
        if (policyManagerLocalDir == null) {
            String dir = getSlashedProperty(PROPERTY_LOCAL_PM_DIRECTORY);

            try {
                policyManagerLocalDir = new File(dir).getCanonicalPath() + "/";
            } catch (IOException e) {
                // Rethrows the IOException as a NoSuchElementException that keeps its cause, so
                // callers that handle a missing key also handle a directory that cannot be
                // resolved.
                throw (NoSuchElementException) new NoSuchElementException(
                        new L10n("configuration.exception.wrong.directory").arg(dir)
                                .arg(e.getMessage()).getString()).initCause(e);
            }
        }
        return policyManagerLocalDir;
    }

    public static String getLocalSoaModelDirectory() {
        return getSlashedProperty(PROPERTY_LOCAL_SOA_MODEL_DIRECTORY);
    }

    public static int getSoaModelSyncPeriod() {
        return getConfiguration().getInt(PROPERTY_SOA_MODEL_SYNC_PERIOD);
    }

    public static String getResultDetailDefaultDefinition() {
        return getConfiguration().getString(PROPERTY_DEFAULT_RESULT_DETAIL_REPORT_DEFINITION);
    }

    public static String getArtifactSummaryDefaultDefinition() {
        return getConfiguration().getString(PROPERTY_DEFAULT_ARTIFACT_SUMMARY_REPORT_DEFINITION);
    }

    public static String getArtifactComplianceDefaultDefinition() {
        return getConfiguration().getString(PROPERTY_DEFAULT_ARTIFACT_COMPLIANCE_REPORT_DEFINITION);
    }

    public static int getSelectedViewCookieMaxAge() {
        return getConfiguration().getInt(PROPERTY_SELECTED_VIEW_COOKIE_AGE);
    }

    public static ComplianceStatusCachingTimeUnit getComplianceStatusCachingTimeUnit() {
        // This read sits outside the try, so a missing key still throws NoSuchElementException.
        // Only an unrecognized value reaches the catch, gets logged and falls back to HOUR; for
        // example "hour" fails because valueOf is case-sensitive.
        String stringValue = getConfiguration().getString(PROPERTY_COMPLIANCE_STATUS_CACHING);
        try {
            return ComplianceStatusCachingTimeUnit.valueOf(stringValue);
        } catch (RuntimeException e) {
            log.error(new L10n("configuration-unrecognized-property").arg(PROPERTY_COMPLIANCE_STATUS_CACHING).arg(stringValue), e);
        }
        return ComplianceStatusCachingTimeUnit.HOUR;
    }

    /**
     * Gets the number of known severity levels.
     *
     * @return The severity levels count.
     */
    public static int getSeveritiesCount() {
        return getConfiguration().getInt(PROPERTY_SEVERITIES_COUNT);
    }

    /**
     * Gets the all severity levels.
     *
     * @return The severity levels.
     */
    public static String[] getSeverityLabels() {
        // The array length comes from getSeveritiesCount. A count of 3 reads label-0, label-1 and
        // label-2, and any missing label throws NoSuchElementException.
        org.apache.commons.configuration.Configuration cfg = getConfiguration();
        String[] labels = new String[Configuration.getSeveritiesCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = cfg.getString(PROPERTY_SEVERITY_LABEL_BASE + i);
        }
        return labels;
    }

    /**
     * Gets the optional severity assertion identifier.
     *
     * @return The optional severity assertion identifier.
     */
    public static int getOptionalSeverity() {
        return getConfiguration().getInt(PROPERTY_SEVERITY_OPTIONAL);
    }

    /**
     * Gets the default severity assertion identifier.
     *
     * @return The default severity assertion identifier.
     */
    public static int getDefaultSeverity() {
        return getConfiguration().getInt(PROPERTY_SEVERITY_DEFAULT);
    }

    /**
     * Returns the raw text. The VALIDATION_CLIENT_MODE_* constants name the expected values, but
     * nothing here checks the value against them.
     */
    public static String getValidationClientMode() {
        return getConfiguration().getString(PROPERTY_VALIDATION_CLIENT_MODE);
    }



    public static int getValidationWaitTime() {
        return getConfiguration().getInt(PROPERTY_VALIDATION_WAIT_TIME);
    }

    public static int getValidationUiWaitTime() {
        return getConfiguration().getInt(PROPERTY_VALIDATION_UI_WAIT_TIME);
    }

    public static long getJmsMessageTtl() {
        return getConfiguration().getLong(PROPERTY_JMS_MESSAGE_TTL);
    }

    /**
     * Zero or a negative value means no limit and maps to Integer.MAX_VALUE. For example, 0 gives
     * 2147483647 and 50 is returned unchanged.
     */
    public static int getJmsMessageBatchSize() {
        int val = getConfiguration().getInt(PROPERTY_JMS_MESSAGE_BATCH_SIZE);
        return val > 0 ? val : Integer.MAX_VALUE;
    }

    public static int getValidationWaitTimeout() {
        return getConfiguration().getInt(PROPERTY_VALIDATION_WAIT_TIMEOUT);
    }

    public static float getValidationWaitIterationCoef() {
        return getConfiguration().getFloat(PROPERTY_VALIDATION_WAIT_ITERATION_COEF);
    }

    public static boolean isValidationReuseReports() {
        return getConfiguration().getBoolean(PROPERTY_VALIDATION_REUSE_REPORTS);
    }

    /**
     * Reads the policymgr key with a null default so that its absence does not throw, then falls
     * back to shared.db.type. That fallback throws NoSuchElementException if it is missing too.
     * getHibAppServerType follows the same pattern.
     */
    public static String getHibDatabaseType() {
        String value = getConfiguration().getString(PROPERTY_HIBERNATE_DBTYPE, null);

        return (value != null) ? value : getConfiguration().getString(PROPERTY_HIBERNATE_DBTYPE_DEFAULT);
    }

    public static String getHibAppServerType() {
        String value = getConfiguration().getString(PROPERTY_HIBERNATE_APPSERVER, null);

        return (value != null) ? value : getConfiguration().getString(PROPERTY_HIBERNATE_APPSERVER_DEFAULT);
    }

    /**
     * The connection getters pass null as the default, so an unset key returns null and does not
     * throw.
     */
    public static String getHibConnectionDriverClass() {
        return getConfiguration().getString(PROPERTY_HIBERNATE_CONN_DRIVERCLASS, null);
    }

    public static String getHibConnectionUrl() {
        return getConfiguration().getString(PROPERTY_HIBERNATE_CONN_URL, null);
    }

    public static String getHibConnectionUser() {
        return getConfiguration().getString(PROPERTY_HIBERNATE_CONN_USER, null);
    }

    public static String getHibConnectionPassword() {
        return getConfiguration().getString(PROPERTY_HIBERNATE_CONN_PASSWORD, null);
    }

    public static String getQueueDefault() {
        return getConfiguration().getString(CONFIGURATION_QUEUE_DEFAULT);
    }

    /**
     * Defaults to 0, so without the count key getQueueNames and getQueuePriorities both return
     * empty arrays.
     */
    public static int getQueueCount() {
        return getConfiguration().getInt(CONFIGURATION_QUEUE_COUNT, 0);
    }

    /**
     * A count of 2 reads "policymgr.queue.name-0" and "policymgr.queue.name-1". A missing name
     * leaves a null element, which keeps indices aligned with getQueuePriorities. The loop
     * re-reads the count on every pass.
     */
    public static String[] getQueueNames() {
        ArrayList<String> queueNameList = new ArrayList<String>();
        for (int iterQueue = 0 ; iterQueue < getQueueCount() ; iterQueue++) {
            queueNameList.add(iterQueue, getConfiguration().getString(CONFIGURATION_QUEUE_NAME + "-" + iterQueue, null));
        }
        String[] queueNameArray = new String[queueNameList.size()];
        queueNameList.toArray(queueNameArray);
        return queueNameArray;
    }

    /**
     * Runs parallel to getQueueNames: element i is the minimum priority of queue i, or 0 when its
     * key is absent.
     */
    public static Integer[] getQueuePriorities() {
        ArrayList<Integer> queuePriorityList = new ArrayList<Integer>();
        for (int iterQueue = 0 ; iterQueue < getQueueCount() ; iterQueue++) {
            queuePriorityList.add(iterQueue, getConfiguration().getInt(CONFIGURATION_QUEUE_MIN_PRIORITY + "-" + iterQueue, 0));
        }
        Integer[] queuePriorityArray = new Integer[queuePriorityList.size()];
        queuePriorityList.toArray(queuePriorityArray);
        return queuePriorityArray;
    }

    /**
     * Gets the number of excluded artifact types.
     *
     * @return The excluded artifact types count.
     */
    protected static int getUiExcludedArtifactTypesCount() {
        return getConfiguration().getInt(PROPERTY_UI_EXCLUDED_ARTIFACT_TYPES_COUNT);
    }

    /**
     * Gets all excluded artifact types.
     *
     * @return The excluded artifact types.
     */
    public static Set<String> getUiExcludedArtifactTypes() {
        // A HashSet collapses repeated type names under different indices into one entry and does
        // not keep order. A missing indexed key throws NoSuchElementException.
        Set<String> result = new HashSet<String>();
        org.apache.commons.configuration.Configuration cfg = getConfiguration();
        for (int i = 0, count = getUiExcludedArtifactTypesCount(); i < count; i++) {
            result.add(cfg.getString(PROPERTY_UI_EXCLUDED_ARTIFACT_TYPE_BASE + i));
        }
        return result;
    }

    public static int getTrendChartBarsCount() {
        return getConfiguration().getInt(PROPERTY_UI_TREND_CHART_BARS_COUNT);
    }

    public static boolean isRssReportsAuthenticationOn() {
        return getConfiguration().getBoolean(PROPERTY_AUTHENTICATE_RSS_REPORTS);
    }

    /**
     * Reads through the finished configuration, so it can see the database layers and bundled
     * files. The lookup inside setupConfiguration sees only the layers added before it.
     */
    public static String getDataSourceName() {
        return getConfiguration().getString(CONFIGURATION_DATASOURCE_PROPERTY, CONFIGURATION_DATASOURCE);
    }

    /**
     * Cached after the first read. getSlashedProperty adds the trailing "/" that the path joins in
     * the URI getters depend on.
     */
    public static String getSharedURI() {
        if (sharedURI == null) {
            sharedURI = getSlashedProperty(SHARED_HTTP_URL);
        }
        return sharedURI;
    }

    public static String getSharedSecureURI() {
        if (sharedSecureURI == null) {
            sharedSecureURI = getSlashedProperty(SHARED_HTTPS_URL);
        }
        return sharedSecureURI;
    }

    /**
     * Read on every call and not cached. Each URI getter, though, caches whichever base this
     * returned at that getter's first call.
     */
    public static boolean isSharedSecureURI() {
        return getConfiguration().getBoolean(SHARED_HTTPS_USE);
    }

    /**
     * Adds a "/" prefix to the raw value on the first call and caches the result; for example
     * "policymgr" becomes "/policymgr".
     */
    public static String getApplicationContext() {
        if (sharedApplicationContext == null) {
            sharedApplicationContext = "/" + getConfiguration().getString(SHARED_APPLICATION_CONTEXT);
        }
        return sharedApplicationContext;
    }

    public static int getComplianceStatusLimit() {
        return getConfiguration().getInt(PROPERTY_UI_STATUS_BAD);
    }


    /**
     * This method setup configuration from given location.
     * If no configuration is provided (cfg==null) standard configuration files are used.
     * The folowing resources with configuration are processed:
     * <ol>
     * <li> system properties
     * <li> configuration file named by the system property {@link #PROPERTIES_LOCATION_PROPERTY}, if it is set,
     * otherwise the default configuration files ({@link #PROPERTIES_DEFAULT_FILE} and {@link #PROPERTIES_DEFAULT_XML_FILE})
     * <li> configuration from file which name is stored in system property "hpsoa.config.properties"
     * <li> configuration stored in database (JNDI datasource and/or datasource built from the JDBC properties)
     * <li> configuration properties file with basic parameters ({@link #SERVER_PROPERTIES})
     * <li> configuration properties file with default parameters ({@link #DEFAULT_PROPERTIES})
     * </ol>
     *
     * @param cfg Configuration or null
     * @throws ConfigurationException if a required configuration file is missing, the JNDI datasource is not found
     * or the JDBC driver class cannot be loaded
     */
    public static void setupConfiguration(CompositeConfiguration cfg) throws ConfigurationException {
        // if configuration is not provided - use default configuration files
        if (cfg == null) {
            // CompositeConfiguration answers a key from the first added layer that holds it, so
            // the order of the addConfiguration calls below sets precedence: system properties
            // first, default.properties last. A composite passed in by the caller gets only the
            // two bundled files appended after its own layers.
            cfg = new CompositeConfiguration();

            // add system properties
            cfg.addConfiguration(new SystemConfiguration());

            // Read straight from the JVM system properties, not from the composite being built.
            String location = System.getProperty(PROPERTIES_LOCATION_PROPERTY);

            // add properties specified by PROPERTIES_LOCATION_PROPERTY
            if (location != null) {
                // A location given this way must exist. The two default file names are optional
                // and are not read at all when this property is set.
                addConfigurationFile(cfg, location, true);
            } else {
                // add default properties files
                addConfigurationFile(cfg, PROPERTIES_DEFAULT_FILE, false);
                addConfigurationFile(cfg, PROPERTIES_DEFAULT_XML_FILE, false);
            }

            // An extra file named by another system property. It is added after the main files, so
            // it has lower priority, and once it is named it has to exist.
            String hpsoacfg = System.getProperty("hpsoa.config.properties");
            if ( hpsoacfg != null ) {
                addConfigurationFile(cfg, hpsoacfg, true);
            }

            // Resolved from the layers added so far, falling back to the default JNDI name.
            String dsName = cfg.getString(CONFIGURATION_DATASOURCE_PROPERTY, CONFIGURATION_DATASOURCE);
            try {
                // Only a NameNotFoundException, thrown directly or found anywhere in the cause
                // chain, aborts setup. Any other failure, such as having no JNDI context at all,
                // just leaves the JNDI database layer out.
                DataSource ds = (DataSource)new InitialContext().lookup(dsName);
                cfg.addConfiguration(new BlobConfiguration(ds, CONFIGURATION_TABLE_NAME, CONFIGURATION_KEY_COLUMN_NAME, CONFIGURATION_STRING_VALUE_COLUMN_NAME, CONFIGURATION_BINARY_VALUE_COLUMN_NAME));
            } catch (NameNotFoundException e) {
                throw new ConfigurationException(e);
            } catch (Exception e) {
                // fail only if a NameNotFoundException is wrapped somewhere in the cause chain
                for (Throwable t = e; t != null; t = t.getCause()) {
                    if (t instanceof NameNotFoundException) {
                        throw new ConfigurationException(e);
                    }
                }
            }

            // if JDBC configuration elements are given, also use a datasource created from them
            String jdbcDriver = cfg.getString(CONFIGURATION_JDBC_DRIVER_PROPERTY, null);
            // Read after the JNDI layer has been added, so the JNDI-backed table can also supply
            // the JDBC keys.
            String jdbcURL = cfg.getString(CONFIGURATION_JDBC_URL_PROPERTY, null);

            // The JDBC layer is added only when both driver and URL are set. User and password
            // default to empty strings, and a driver class that cannot be loaded aborts setup.
            if (jdbcDriver != null && jdbcURL != null) {
                try {
                    // Loading the driver class lets it register with DriverManager, which
                    // DriverManagerDataSource uses for every connection.
                    Class.forName(jdbcDriver);

                    // This layer comes after the JNDI one, so the JNDI table wins for any key that
                    // both tables hold.
                    DataSource ds = new DriverManagerDataSource(
                            jdbcURL,
                            cfg.getString(Configuration.CONFIGURATION_JDBC_USER_PROPERTY, ""),
                            cfg.getString(Configuration.CONFIGURATION_JDBC_PASSWORD_PROPERTY, "")
                    );
                    cfg.addConfiguration(new BlobConfiguration(ds, CONFIGURATION_TABLE_NAME, CONFIGURATION_KEY_COLUMN_NAME, CONFIGURATION_STRING_VALUE_COLUMN_NAME, CONFIGURATION_BINARY_VALUE_COLUMN_NAME));
                } catch (ClassNotFoundException e) {
                    throw new ConfigurationException(e);
                }
            }
        }

        // add properties file with basic parameters
        addConfigurationFile(cfg, SERVER_PROPERTIES, false);

        // add properties file with default parameters
        cfg.addConfiguration(new PropertiesConfiguration(DEFAULT_PROPERTIES));

        // The view is published only after every layer is in place. An exception anywhere above
        // leaves the previous config, or null, unchanged.
        config = new ReadOnlyConfiguration(cfg);
    }

    /**
     * Adds configuration file to given <code>CompositeConfiguration</code>.
     *
     * @param cfg           Configuration to setup.
     * @param location      file location.
     * @param failOnMissing whether a missing file is an error.
     * @throws ConfigurationException if the file is missing and failOnMissing is set, or it cannot be loaded
     */
    public static void addConfigurationFile(CompositeConfiguration cfg, String location, boolean failOnMissing) throws ConfigurationException {
        // ConfigurationUtils.locate turns the location into a URL and returns null when it finds
        // nothing.
        URL url = ConfigurationUtils.locate(null, location);
        if (url != null) {
            // a file that parses as XML is loaded as XML, anything else as a simple "properties" file
            boolean xml = false;
            // The file is parsed once only to decide its format. The handler rethrows recoverable
            // errors as well as fatal ones, so any parse error counts as not XML, while warnings
            // are ignored.
            try {
                SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(url.openStream()), new DefaultHandler() {
                    public void fatalError(SAXParseException e) throws SAXException {
                        throw e;
                    }

                    public void error(SAXParseException e) throws SAXException {
                        throw e;
                    }
                });
                xml = true;
            } catch (Exception e) {
                // not XML
            }

            if (xml) {
                FileConfiguration f = new FileConfiguration(url);
                f.load(PropertyFilter.IDENTITY);
                cfg.addConfiguration(new MapConfiguration(new PropertiesFacade(f, null)));
            } else {
                cfg.addConfiguration(new PropertiesConfiguration(url));
            }
        } else if (failOnMissing) {
            // Reached only when the location cannot be found and the caller required it; an
            // optional missing file is skipped silently.
            throw new ConfigurationException(new L10n("configuration.missing-file").arg(location).getString());
        }

    }

    /**
     * Builds the default layered configuration on the first call. The checked
     * ConfigurationException is rethrown as IllegalStateException with its cause kept, so the
     * getters need no throws clause.
     */
    public static org.apache.commons.configuration.Configuration getConfiguration() {
        if (config == null) {
            try {
                setupConfiguration(null);
            } catch (ConfigurationException e) {
                IllegalStateException ise = new IllegalStateException(e.getMessage());
                ise.initCause(e);
                throw ise;
            }
        }
        return config;
    }

    /**
     * List all known configuration parameters, that is the are known thanks to having appropriate constant declared.
     * @return List of Strings identifying the keys
     */
    public static List listKnownKey() {
        // Reflection sees only the fields declared in this class. Names must start with
        // "PROPERTY_" and be public static, so CONFIGURATION_*, SHARED_* and the private
        // PROPERTY_COMPLIANCE_STATUS_CACHING are left out. A shared key such as "shared.db.type"
        // is still included through PROPERTY_HIBERNATE_DBTYPE_DEFAULT.
        final Class clazz = Configuration.class;
        final Field [] fields = clazz.getDeclaredFields();
        final List result = new ArrayList(fields.length - 10);

        // get all public constants that start with "PROPERTY_" as keys
        for (int i = 0; i < fields.length; i++) {
            final Field field = fields[i];
            final int m = field.getModifiers();

            if (field.getName().startsWith("PROPERTY_") && Modifier.isPublic(m) && Modifier.isStatic(m)) {
                try {
                    result.add(field.get(null));
                } catch (IllegalAccessException e) {
                    // we only collect public fields so this will never happen
                }
            }
        }

        // Sorts by the key strings' natural order, not by field name.
        Collections.sort(result);
        return result;
    }

    /**
     * Returns the property value, ensured to end with '/'.
     *
     * @param property Property name.
     * @return The property value ending with '/'.
     */
    private static String getSlashedProperty(String property) {
        // For example, "base" becomes "base/" and "base/" stays unchanged. An absent key throws
        // NoSuchElementException here because the read-only view throws on missing keys.
        String uri = getConfiguration().getString(property);

        if (!uri.endsWith("/")) {
            uri += "/";
        }

        return uri;
    }

    /**
     * Returns true, if siteminder is enabled.
     *
     * @return true if siteminder is enabled, false otherwise or if the property cannot be read.
     */
    public static boolean isSiteminderEnabled() {
        // Any failure, whether a missing key or a value that is not a boolean, reads as disabled.
        try {
            return getConfiguration().getBoolean(PROPERTY_SITEMINDER_ENABLED);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Minimal DataSource over DriverManager for the JDBC layer. Each getConnection call opens a
     * new connection, and the remaining DataSource methods throw UnsupportedOperationException.
     */
    private static class DriverManagerDataSource implements DataSource {
        private String url;
        private String user;
        private String password;

        public DriverManagerDataSource(String url, String user, String password) {
            this.url = url;
            this.user = user;
            this.password = password;
        }

        /**
         * Uses the credentials captured at construction, which setupConfiguration defaults to
         * empty strings.
         */
        public Connection getConnection() throws SQLException {
            return DriverManager.getConnection(url, user, password);
        }

        /**
         * The given user and password replace the stored ones for this call only; the URL stays
         * fixed.
         */
        public Connection getConnection(String user, String password) throws SQLException {
            return DriverManager.getConnection(url, user, password);
        }

        public PrintWriter getLogWriter() throws SQLException {
            throw new UnsupportedOperationException();
        }

        public int getLoginTimeout() throws SQLException {
            throw new UnsupportedOperationException();
        }

        public void setLogWriter(PrintWriter out) throws SQLException {
            throw new UnsupportedOperationException();
        }

        public void setLoginTimeout(int seconds) throws SQLException {
            throw new UnsupportedOperationException();
        }

        public boolean isWrapperFor(Class<?> iface) throws SQLException {
            throw new UnsupportedOperationException();
        }

        public <T> T unwrap(Class<T> iface) throws SQLException {
            throw new UnsupportedOperationException();
        }

        public java.util.logging.Logger getParentLogger() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Extends DatabaseConfiguration with a second value column. Reads prefer the binary column and
     * wrap it in BinaryHolder, and writes choose the column from the value's type. The SQL is
     * assembled once, in the constructor, from the table and column names.
     */
    public static class BlobConfiguration extends DatabaseConfiguration {
        /**
         * Logs under the DatabaseConfiguration category, so this class's errors appear alongside
         * the superclass's.
         */
        private static Log log = LogFactory.getLog(DatabaseConfiguration.class);

        private DataSource datasource;

        private String stringValueColumn;
        private String binaryValueColumn;

        private String getQuery;
        private String insertStringQuery;
        private String insertBinaryQuery;

        public BlobConfiguration(DataSource datasource, String table, String keyColumn, String stringValueColumn, String binaryValueColumn) {
            // The superclass receives only the string column; this class keeps the datasource and
            // both column names to run its own queries.
            super(datasource, table, keyColumn, stringValueColumn);

            this.datasource = datasource;

            this.stringValueColumn = stringValueColumn;
            this.binaryValueColumn = binaryValueColumn;

            // The key and value are bound through placeholders, but table and column names are
            // concatenated into the SQL text, so they must be valid identifiers.
            getQuery = "SELECT * FROM " + table + " WHERE " + keyColumn + "=?";
            insertStringQuery = "INSERT INTO " + table + " (" + keyColumn + ", " + stringValueColumn + ") VALUES (?, ?)";
            insertBinaryQuery = "INSERT INTO " + table + " (" + keyColumn + ", " + binaryValueColumn + ") VALUES (?, ?)";
        }

        /**
         * Returns a property from the database.
         *
         * @param key Key identifying the property.
         * @return If binary data is stored, it is returned wrapped in a {@link BinaryHolder},
         * otherwise the value of the string column; null if the key is not found or on error.
         */
        public Object getProperty(String key) {
            Object result = null;
            Connection conn = null;
            PreparedStatement pstmt = null;
            try {
                conn = datasource.getConnection();
                pstmt = conn.prepareStatement(getQuery);
                pstmt.setString(1, key);

                ResultSet rs = pstmt.executeQuery();

                // Only the first matching row is read. A non-null binary column wins even when the
                // string column is also set; otherwise the string column's object is returned,
                // which may be null.
                if (rs.next()) {
                    byte[] bytes = rs.getBytes(binaryValueColumn);

                    if (bytes != null) {
                        result = new BinaryHolder(bytes);
                    } else {
                        result = rs.getObject(stringValueColumn);
                    }
                }
            } catch (SQLException e) {
                // Database errors are logged and the method returns null instead of throwing.
                log.error(e.getMessage(), e);
            } finally {
                // Under JDBC, closing the statement also closes its ResultSet, so rs is not closed
                // separately.
                closeQuietly(conn, pstmt);
            }
            return result;
        }

        /**
         * Adds a property to the database.
         *
         * @param key Key identifying the property.
         * @param obj Value to store.
         */
        protected void addPropertyDirect(String key, Object obj) {
            Connection conn = null;
            PreparedStatement pstmt = null;
            try {
                conn = datasource.getConnection();

                // Only inserts a new row and never updates an existing key. A BinaryHolder goes to
                // the binary column; any other value goes to the string column through
                // String.valueOf, so null is stored as the text "null".
                if (obj instanceof BinaryHolder) {
                    pstmt = conn.prepareStatement(insertBinaryQuery);
                    pstmt.setString(1, key);
                    pstmt.setBytes(2, ((BinaryHolder)obj).get());
                } else {
                    pstmt = conn.prepareStatement(insertStringQuery);
                    pstmt.setString(1, key);
                    pstmt.setString(2, String.valueOf(obj));
                }

                pstmt.executeUpdate();
            } catch (SQLException e) {
                // Insert failures are only logged, so the caller is not told that the value was
                // not stored.
                log.error(e.getMessage(), e);
            } finally {
                closeQuietly(conn, pstmt);
            }
        }

        /**
         * Closes the statement before the connection it came from; a close failure is logged, not
         * thrown.
         */
        private void closeQuietly(Connection conn, Statement stmt) {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Wrapper for binary data stored to configuration.
     */
    public static class BinaryHolder {
        /**
         * Holds the array passed in rather than a copy, and get returns that same array, so a
         * change made through either reference shows through both.
         */
        private byte[] data;

        /**
         * Creates a new instance with given binary data.
         *
         * @param data Some binary data.
         */
        public BinaryHolder(byte[] data) {
            this.data = data;
        }

        /**
         * Get binary data.
         *
         * @return Stored binary data.
         */
        public byte[] get() {
            return data;
        }
    }

    /**
     * Read-only front for the composite. Mutators throw UnsupportedOperationException with a
     * localized message. Results of getProperty and containsKey are cached for the life of the
     * object, so changes in a database layer are not seen after a key's first read.
     */
    public static class ReadOnlyConfiguration extends AbstractConfiguration {
        private org.apache.commons.configuration.Configuration target;

        // missing keys are cached with the cache map itself as marker value
        private Map cache = new HashMap();

        public ReadOnlyConfiguration(org.apache.commons.configuration.Configuration target) {
            this.target = target;

            // With this flag, AbstractConfiguration's typed getters called without a default throw
            // NoSuchElementException for missing keys instead of returning null.
            // getSlashedProperty and the store URI fallbacks depend on this.
            setThrowExceptionOnMissing(true);
        }

        public void clear() {
            throw new UnsupportedOperationException(new L10n("configuration.read-only-configuration").getString());
        }

        protected void addPropertyDirect(String key, Object value) {
            throw new UnsupportedOperationException(new L10n("configuration.read-only-configuration").getString());
        }

        /**
         * The cache never stores null. Null from the map means the key has not been looked up yet,
         * the map itself as value means the key is known to be missing, and anything else is the
         * cached value. Only map access is locked; the target lookup runs outside the lock, so two
         * threads may fetch the same key and the later put wins.
         */
        public Object getProperty(String name) {
            Object result;

            synchronized (cache) {
                result = cache.get(name);
            }
            
            if (result == cache) {
                return null;
            }
            else if (result == null){
                result = target.getProperty(name);

                synchronized (cache) {
                    cache.put(name, result == null ? cache : result);
                }
            }
            
            return result;
        }

        /**
         * Key listing, getList and getStringArray go straight to the target and bypass the cache.
         */
        public Iterator getKeys() {
            return target.getKeys();
        }

        public Iterator getKeys(String prefix) {
            return target.getKeys(prefix);
        }

        public boolean isEmpty() {
            return target.isEmpty();
        }

        public void clearProperty(String key) {
            throw new UnsupportedOperationException(new L10n("configuration.read-only-configuration").getString());
        }

        /**
         * Only negative answers are cached here. A key found present is not stored, so a later
         * getProperty still fetches its value, and a value already cached by getProperty counts as
         * present.
         */
        public boolean containsKey(String key) {
            Object result;

            synchronized (cache) {
                result = cache.get(key);
            }

            if (result == cache) {
                return false;
            } else if (result == null) {
                boolean c = target.containsKey(key);

                if (!c) {
                    synchronized (cache) {
                        cache.put(key, cache);
                    }
                }

                return c;
            }

            return true;
        }

        public List getList(String key, List defaultValue) {
            return target.getList(key, defaultValue);
        }

        public String[] getStringArray(String key) {
            return target.getStringArray(key);
        }
    }
}
