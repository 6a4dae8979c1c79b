/* Stand-in for the host's access to its running command engine. Only the members this project calls. */
package com.mathworks.mvm.context;

import com.mathworks.mvm.MVM;

public final class MvmContext {
    private static final MVM MVM_INSTANCE = new MVM();

    private MvmContext() {
    }

    public static MVM get() {
        return MVM_INSTANCE;
    }
}
