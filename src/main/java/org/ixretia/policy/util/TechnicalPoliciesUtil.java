package org.ixretia.policy.util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.ixretia.policy.technical.PolicyAssertion;
import org.ixretia.policy.technical.PolicyReference;
import org.ixretia.policy.technical.TechnicalPolicy;

/**
 * Static helpers that gather the policy assertions reachable from technical policies; not
 * instantiable.
 */
public final class TechnicalPoliciesUtil {

  private TechnicalPoliciesUtil() {
  }

  /**
   * Return set of {@link PolicyAssertion}s owned or referenced directly from
   * the TechnicalPolicy.
   *
   * @param technicalPolicy the TechnicalPolicy
   * @return set of assertions
   */
  public static Set<PolicyAssertion> getTechnicalPolicyAssertions(TechnicalPolicy technicalPolicy) {
    // A set, so a policy reached both directly and through a reference is scanned once; an
    // unresolved reference throws and is skipped, so no null is held.
    Set<TechnicalPolicy> allPolicies = new HashSet<TechnicalPolicy>();
    allPolicies.add(technicalPolicy);
    // The true argument is passed to getAllPolicyReferences; each reference found is resolved one
    // level only, without following that policy's own references.
    for (PolicyReference policyReference : technicalPolicy.getAllPolicyReferences(true)) {
      try {
        TechnicalPolicy rtp = policyReference.getReferencedPolicy();
        allPolicies.add(rtp);
      } catch (IllegalStateException e) {
        // Unresolvable references are skipped.
      }
    }

    Set<PolicyAssertion> assertions = new HashSet<PolicyAssertion>();
    for (TechnicalPolicy tp : allPolicies) {
      // Passes false to getAllAssertions for each collected policy; the result set drops
      // assertions that appear in more than one policy.
      List<PolicyAssertion> as = tp.getAllAssertions(false);
      assertions.addAll(as);
    }
    return assertions;
  }

  /**
   * Return set of {@link PolicyAssertion}s owned or referenced directly from
   * the TechnicalPolicies.
   *
   * @param tps the TechnicalPolicies
   * @return set of assertions
   */
  public static Set<PolicyAssertion> getTechnicalPoliciesAssertions(Iterable<TechnicalPolicy> tps) {
    Set<PolicyAssertion> assertions = new HashSet<PolicyAssertion>();
    // Results of each policy are merged into one set, so an assertion shared by several policies
    // appears once; an empty iterable yields an empty set.
    for (TechnicalPolicy tp : tps) {
      assertions.addAll(getTechnicalPolicyAssertions(tp));
    }
    return assertions;
  }
}
