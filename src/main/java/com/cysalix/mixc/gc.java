/*
 * Subclass of lr with vb6 for both type parameters; a() builds a new ub6 from the inherited field
 * a.
 */
package com.cysalix.mixc;

import java.util.List;

public class gc extends lr<vb6, vb6> {
    public gc(vb6 value) {
        super(value);
    }

    @Override // com.cysalix.mixc.lr
    public qs<vb6, vb6> a() {
        return new ub6(this.a);
    }

    public gc(List<qo3<vb6>> list) {
        super(list);
    }
}
