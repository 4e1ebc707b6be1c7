// Stand-in for Acp (com.mylhyl.acp.AcpOptions), a library that no registry here serves: the permissions that
// one request asks for.
package com.mylhyl.acp;

public class AcpOptions {

    final String[] mPermissions;

    private AcpOptions(String[] permissions) {
        mPermissions = permissions;
    }

    public static class Builder {

        private String[] mPermissions = new String[0];

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(mPermissions);
        }
    }
}
