/*
 * Callback for an RMNewBusinessClasses result; its method has the same name as the one in
 * OnBusinessClassesFetchedListener but takes the other type.
 */
package com.jalbemex.net.ifs;

import com.jalbemex.core.model.RMNewBusinessClasses;

/** Gets the service's answer. */
public interface OnNewBusinessClassesFetchedListener {
    void onBusinessClassesFetched(RMNewBusinessClasses result);
}
