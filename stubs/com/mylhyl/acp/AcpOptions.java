// Stand-in for the Acp runtime-permission library's AcpOptions (com.mylhyl.acp), which no registry serves.
// Written from the app's callers: the permissions one request asks for.
package com.mylhyl.acp;

public class AcpOptions {

    private String[] permissions;

    private AcpOptions(Builder builder) {
        permissions = builder.permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public static class Builder {

        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
