/*
 * Runs the library the way a host application would and prints everything to standard output. It
 * first sets the two default store URIs as system properties, pointing at the assertions and
 * policies folders under the data folder, and only then fetches the assertion and technical policy
 * store instances. It loads technical policy 1.xml and resolves it against both stores with one
 * credentials object. A hand-built validation is then wrapped as the collection, validation,
 * result and assertion resources, each printed as title, id, categories and XML. Last, the failed
 * result's XML is read back into an empty result resource, as a PUT would do.
 */
package com.ixretia.policy.example;

import com.hp.ixretia.policy.rest.assertion.AssertionExt;
import com.hp.ixretia.policy.rest.assertion.AssertionResource;
import com.hp.ixretia.policy.rest.result.ResultResource;
import com.hp.ixretia.policy.rest.validation.ValidationCollectionResource;
import com.hp.ixretia.policy.rest.validation.ValidationResource;
import com.ixretia.policy.Configuration;
import com.ixretia.policy.client.model.AssertionImpl;
import com.ixretia.policy.client.model.LocationImpl;
import com.ixretia.policy.client.model.ResourceImpl;
import com.ixretia.policy.client.model.ResultImpl;
import com.ixretia.policy.client.model.ValidationDataImpl;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;

import org.hp.ixretia.http.CredentialsList;
import org.hp.symphony.rest.resource.meta.DocumentMetadata;
import org.hp.symphony.rest.resource.meta.model.CategoryBean;
import org.hp.symphony.rest.resource.model.DocumentResource;
import org.ixretia.policy.assertion.AssertionStore;
import org.ixretia.policy.client.model.Assertion;
import org.ixretia.policy.client.model.Resource;
import org.ixretia.policy.client.model.Result;
import org.ixretia.policy.client.model.ResultCode;
import org.ixretia.policy.client.model.Status;
import org.ixretia.policy.client.model.Type;
import org.ixretia.policy.client.model.ValidationData;
import org.ixretia.policy.technical.PolicyAssertion;
import org.ixretia.policy.technical.TechnicalPolicy;
import org.ixretia.policy.technical.TechnicalPolicyStore;

/**
 * Plays the host of the library: points the settings at the sample stores, resolves the sample
 * policy, and answers four REST requests from a sample validation as the REST framework would.
 * The one argument is the folder of the sample data.
 */
public class PolicyManagerExample {

    public static void main(String[] args) throws Exception {
        // The argument, or example/data when there is none, is made absolute against the working
        // directory. For an existing directory toURI ends with a slash, so policies + "1.xml"
        // below names the file inside the folder, e.g. file:/.../data/policies/1.xml; a missing
        // folder gets no slash and the joined name points beside it.
        File data = new File(args.length > 0 ? args[0] : "example/data").getCanonicalFile();
        String assertions = new File(data, "assertions").toURI().toString();
        String policies = new File(data, "policies").toURI().toString();
        // Both properties hold folder URIs, not single files, and are set before either
        // getInstance call below.
        System.setProperty(Configuration.PROPERTY_DEFAULT_ASSERTION_STORE_URI, assertions);
        System.setProperty(Configuration.PROPERTY_DEFAULT_TECHNICAL_POLICY_STORE_URI, policies);

        CredentialsList credentials = new CredentialsList();
        AssertionStore assertionStore = AssertionStore.getInstance();
        TechnicalPolicyStore policyStore = TechnicalPolicyStore.getInstance();

        System.out.println("== Technical policy " + policies + "1.xml, resolved");
        // The name is relative to the policy folder; the header printed above joins the same two
        // parts to show the full URI.
        TechnicalPolicy policy = policyStore.get("1.xml", false, credentials);
        // resolve works against both stores with the same credentials; only the size of the
        // collection it returns is printed, as the count of unresolved assertions.
        System.out.println("unresolved assertions: " + policy.resolve(assertionStore, policyStore, credentials, true).size());
        // getSeverity is used as an index into these labels, so each severity must lie between 0
        // and the label count minus one, or the loop throws ArrayIndexOutOfBoundsException.
        String[] severities = Configuration.getSeverityLabels();
        for (PolicyAssertion instance : policy.getAllAssertions(true)) {
            System.out.println("  " + instance.getAssertionDefinition().getMetadata().getName()
                    + " " + instance.getParameters() + " severity " + severities[instance.getSeverity()]);
        }

        // The sample reuses the same folder URIs, so its policy and assertion resources name the
        // files just resolved.
        ValidationData validation = sampleValidation(policies, assertions);
        // Index 1 is the second result, the failing one for billing; its first assertion, id 3, is
        // the one shown as failing below.
        Result failed = validation.getResults().get(1);

        System.out.println();
        System.out.println("== GET /validations");
        // The collection takes a supplier rather than a list; this one always yields the single
        // sample validation, so one entry is printed.
        ValidationCollectionResource collection = new ValidationCollectionResource(() -> Arrays.asList(validation));
        System.out.println("title: " + collection.getMetadata().getTitle().getText() + ", id: " + collection.getMetadata().getId());
        for (DocumentResource<ValidationData> entry : collection.getEntries()) {
            System.out.println("  entry: " + entry.getMetadata().getTitle().getText() + ", " + entry.getMetadata().getId());
        }

        // Each GET passes true as the last argument; RestResourcesTest shows that this flag makes
        // the entry's content inlined.
        print("GET /validations/" + validation.getId(), new ValidationResource(validation, true));
        print("GET /validation-results/" + failed.getId(), new ResultResource(failed, true));
        Assertion failing = failed.getAssertions().get(0);
        // The path joins the err prefix and the assertion id, giving /assertions/err-3 for the
        // sample; AssertionExt pairs the assertion with its result.
        print("GET /validation-results/" + failed.getId() + "/assertions/err-" + failing.getId(),
                new AssertionResource(failed, new AssertionExt(failing, failed), true));

        System.out.println();
        System.out.println("== PUT /validation-results/" + failed.getId());
        // A PUT starts from an empty resource whose first representation parses the XML that a GET
        // of the failed result sends.
        ResultResource put = new ResultResource();
        put.getRepresentations().get(0).from(new StringReader(xml(new ResultResource(failed, true))));
        // Printing uuid, code and assertion count lets the read-back result be compared with the
        // failed result printed above; RestResourcesTest checks that uuid and assertion count
        // survive such a round trip.
        System.out.println("read back: result " + put.getData().getUuid() + ", " + put.getData().getResultCode()
                + ", " + put.getData().getAssertions().size() + " assertions");
    }

    /**
     * The validation as the validation service hands it over: two results, one failing an assertion.
     */
    private static ValidationData sampleValidation(String policies, String assertions) {
        // End is 42000 ms, that is 42 seconds, after start; both results and the validation use
        // these two dates.
        Date start = new Date(1200000000000L);
        Date end = new Date(1200000042000L);
        // Each source has its own uuid-like string; billing is the source of the failing result
        // and also the resource its error location points into.
        Resource orders = new ResourceImpl("src-1", "http://localhost:8080/services/orders?wsdl", "6f1c1a52-0d3c-4a59-9d2a-1b7e0f3e5a01",
                "Orders service", 2L, Resource.Role.SOURCE, start);
        Resource billing = new ResourceImpl("src-2", "http://localhost:8080/services/billing?wsdl", "6f1c1a52-0d3c-4a59-9d2a-1b7e0f3e5a02",
                "Billing service", 5L, Resource.Role.SOURCE, start);
        // Policy and assertion resources point at files in the store folders and pass null where
        // the sources give a uuid-like string, a number and a date.
        Resource policy = new ResourceImpl("tp-1", policies + "1.xml", null, "Message policy", null, Resource.Role.TECHNICAL_POLICY, null);
        Resource maxSize = new ResourceImpl("as-1", assertions + "1.xml", null, "Message size limit", null, Resource.Role.ASSERTION, null);
        Resource signed = new ResourceImpl("as-2", assertions + "2.xml", null, "Signed messages", null, Resource.Role.ASSERTION, null);

        // The compliant result for orders holds two compliant assertions, one per assertion
        // resource, both under the one policy.
        Result ok = new ResultImpl("1", "0d9e6f0a-7a7b-4c55-8a3e-5b3b1f6d1001", ResultCode.COMPLIANT, start, end, end, orders,
                Arrays.asList(policy), null, Arrays.<Assertion>asList(
                        new AssertionImpl("1", ResultCode.COMPLIANT, 3, "High", false, "wsp:1", maxSize, policy),
                        new AssertionImpl("2", ResultCode.COMPLIANT, 0, "Optional", true, "wsp:2", signed, policy)));
        // The failing assertion shares the instance id wsp:1 and the size-limit definition with
        // assertion 1 of the compliant result; only its code and error details differ.
        AssertionImpl tooLarge = new AssertionImpl("3", ResultCode.NOT_COMPLIANT, 3, "High", false, "wsp:1", maxSize, policy);
        // The error location points into the billing source at 12, 5 and carries the message that
        // the GET output shows; the last two arguments stay null.
        tooLarge.setErrorStuff(new LocationImpl(billing, "xpointer(/definitions[1]/types[1])", 12, 5),
                "The largest message is 48 kilobytes", null, null);
        Result notOk = new ResultImpl("2", "0d9e6f0a-7a7b-4c55-8a3e-5b3b1f6d1002", ResultCode.NOT_COMPLIANT, start, end, end, billing,
                Arrays.asList(policy), null, Arrays.<Assertion>asList(tooLarge,
                        new AssertionImpl("4", ResultCode.COMPLIANT, 0, "Optional", true, "wsp:2", signed, policy)));
        // The overall code NOT_COMPLIANT is given here, not derived, and matches the failing
        // second result; the order of the results list fixes the index 1 used in main.
        return new ValidationDataImpl("7", "0d9e6f0a-7a7b-4c55-8a3e-5b3b1f6d1000", ResultCode.NOT_COMPLIANT, Status.COMPLETE,
                Type.COLLECTION, start, end, end, Arrays.asList(orders, billing), null, Arrays.asList(policy), Arrays.asList(ok, notOk));
    }

    /**
     * Prints the request line, the entry's title and id, one line per category as scheme and
     * label, and then the entry's XML.
     */
    private static void print(String request, DocumentResource<?> entry) throws Exception {
        DocumentMetadata meta = entry.getMetadata();
        System.out.println();
        System.out.println("== " + request);
        System.out.println("title: " + meta.getTitle().getText() + ", id: " + meta.getId());
        for (CategoryBean category : meta.getCategories()) {
            System.out.println("  category " + category.getScheme() + ": " + category.getLabel());
        }
        System.out.println(xml(entry));
    }

    /**
     * Serializes through the first representation, the same one whose from method the PUT in main
     * uses to parse.
     */
    private static String xml(DocumentResource<?> entry) throws Exception {
        StringWriter writer = new StringWriter();
        entry.getRepresentations().get(0).to(writer);
        return writer.toString();
    }
}
