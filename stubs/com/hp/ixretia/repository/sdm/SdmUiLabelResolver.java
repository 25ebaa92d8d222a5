// Stand-in for the repository (a server that can't be had here): its display labels of artifact types.
package com.hp.ixretia.repository.sdm;

import org.hp.ixretia.localization.L10n;

/**
 * Gives the display label of an artifact type, made from the type's name: "businessService"
 * gives "Business Service".
 */
public class SdmUiLabelResolver {

    public L10n getArtifactLabel(String artifactSdmName) {
        StringBuilder label = new StringBuilder();
        for (int i = 0; i < artifactSdmName.length(); i++) {
            char c = artifactSdmName.charAt(i);
            if (i == 0) {
                label.append(Character.toUpperCase(c));
            } else {
                if (Character.isUpperCase(c) && !Character.isUpperCase(artifactSdmName.charAt(i - 1))) {
                    label.append(' ');
                }
                label.append(c);
            }
        }
        return new L10n(label.toString());
    }
}
