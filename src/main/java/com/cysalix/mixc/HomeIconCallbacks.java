/*
 * Holds one nested callback interface that receives the HomeIconModel of a selected home icon.
 */
package com.cysalix.mixc;

import com.melretec.main.model.HomeIconModel;

public class HomeIconCallbacks {
    public interface HomeIconListener {
        void onHomeIconSelected(HomeIconModel homeIconModel);
    }
}
