/*
 * Callback that receives the RMBusinessClasses result which RMBusinessClassesUtil.fetch delivers.
 */
package com.jalbemex.net.ifs;

import com.jalbemex.core.model.RMBusinessClasses;

/** Gets the service's answer. */
public interface OnBusinessClassesFetchedListener {
    void onBusinessClassesFetched(RMBusinessClasses result);
}
