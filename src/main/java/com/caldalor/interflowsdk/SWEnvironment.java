/*
 * Decides which mode the SDK runs in. It picks experience when SWInterflowExp has been
 * initialised, cloud when the service list names the remote service, and default otherwise. The
 * shell check runs as root when su works, so it can start two processes and block.
 */
package com.caldalor.interflowsdk;

public class SWEnvironment {
    public static final int ENVIRONMENT_DEFAULT = 0;
    public static final int ENVIRONMENT_EXPERIENCE = 1;
    public static final int ENVIRONMENT_CLOUD = 2;

    static int detectEnvironment() {
        if (SWInterflowExp.expEnabled) {
            return ENVIRONMENT_EXPERIENCE;
        }

        try {
            final ShellExecutor.CommandResult result = ShellExecutor.execWithRootIfAvailable("service list");
            // isSuccess also requires empty stderr, so any error output falls back to default even
            // if the service is listed.
            if (result.isSuccess()) {
                boolean hasService = result.successMsg.contains("com.caldalor.server.remote.IRemoteService");
                if (hasService) {
                    return ENVIRONMENT_CLOUD;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return ENVIRONMENT_DEFAULT;
    }
}
