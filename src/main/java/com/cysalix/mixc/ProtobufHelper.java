/*
 * Extension registration hook whose method adds nothing to the given registry.
 */
package com.cysalix.mixc;

import androidx.datastore.preferences.protobuf.ExtensionRegistryLite;

public final class ProtobufHelper {
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
