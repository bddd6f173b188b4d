/*
 * Overrides execute to set type 2, an empty payload and status 0.
 */
package com.cysalix.mixc;

public final class StateResetter extends Frame {
        @Override
        public void execute() throws Exception {
            type = 2;
            payload = new byte[0];
            status = 0;
    }
}
