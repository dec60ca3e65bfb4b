/*
 * Runs shell commands by starting su or sh and writing each command plus exit to its stdin. It
 * then optionally reads stdout and stderr in full before waiting for the exit code. Results come
 * back as a CommandResult, and failures are captured there instead of thrown. isRootAvailable
 * probes root by running echo through su, and execWithRootIfAvailable uses that answer to choose
 * the shell.
 */
package com.caldalor.interflowsdk;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellExecutor {
    public static boolean isRootAvailable() {
        CommandResult result = execCommand("echo root", true, false);
        // If su cannot be started, exitCode stays -1, which counts as no root.
        return result.exitCode == 0;
    }

    public static CommandResult execWithRootIfAvailable(String command) {
        // Starts two processes: the root probe, then the actual command.
        return execCommand(command, isRootAvailable());
    }

    /**
     * 执行shell命令，默认返回结果
     *
     * @param command       命令
     */
    public static CommandResult execCommand(String command, boolean requestPermit) {
        return execCommand(command, requestPermit, true);
    }

    /**
     * 执行shell命令
     *
     * @param command       命令
     * @param isNeedResult  true则需要返回结果
     */
    public static CommandResult execCommand(String command, boolean requestPermit, boolean isNeedResult) {
        return execCommands(new String[]{command}, requestPermit, isNeedResult);
    }

    /**
     * 执行shell命令
     *
     * @param commands      命令
     * @param isNeedResult  true则需要返回结果
     */
    public static CommandResult execCommands(String[] commands, boolean requestPermit, boolean isNeedResult) {
        int result = -1;
        if (commands == null || commands.length == 0) {
            // Null or empty input returns exitCode -1 and null outputs without starting a process.
            return new CommandResult(result, null, null, null);
        }

        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        String exceptionMsg = null;
        DataOutputStream outputStream = null;

        try {
            // a root shell when requestPermit is set, otherwise a plain shell
            process = Runtime.getRuntime().exec(requestPermit ? "su" : "sh");
            outputStream = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, and the rest run in order in one shell session.
                if (command == null) {
                    continue;
                }

                // getBytes uses the platform default charset.
                outputStream.write(command.getBytes());
                outputStream.writeBytes("\n");
                outputStream.flush();
            }
            // exit ends the shell after the commands, so the reads below reach end of stream and
            // waitFor returns.
            outputStream.writeBytes("exit\n");
            outputStream.flush();

            // When false, successMsg and errorMsg stay null and the output is not read.
            if (isNeedResult) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String line;
                // stdout is read to its end before stderr, and each line gets a trailing newline,
                // so one output line "ok" becomes "ok\n".
                while ((line = successResult.readLine()) != null) {
                    successMsg.append(line).append("\n");
                }
                while ((line = errorResult.readLine()) != null) {
                    errorMsg.append(line).append("\n");
                }
            }
            result = process.waitFor();

        } catch (Exception e) {
            // An exception here leaves result at -1 and stores the exception text.
            exceptionMsg = e.toString();
        } finally {
            closeQuietly(outputStream);
            closeQuietly(successResult);
            closeQuietly(errorResult);

            if (process != null) {
                // Runs after the streams are closed, and also ends a shell left running by an
                // exception.
                process.destroy();
            }
        }

        String successMsgStr = (successMsg == null ? null : successMsg.toString());
        String errorMsgStr = (errorMsg == null ? null : errorMsg.toString());
        return new ShellExecutor.CommandResult(result, successMsgStr, errorMsgStr, exceptionMsg);
    }

    public static class CommandResult {
        public int exitCode = -1;
        public String successMsg;
        public String errorMsg;
        public String exceptionMsg;

        private CommandResult(int result, String msg, String error, String exceptionMsg) {
            this.exitCode = result;
            this.successMsg = msg;
            this.errorMsg = error;
            this.exceptionMsg = exceptionMsg;
        }

        public boolean isSuccess() {
            // Needs exit code 0, no stderr text and no exception. For example, exit 0 with a
            // warning on stderr counts as failure.
            return (exitCode == 0 && TextUtils.isEmpty(errorMsg) && TextUtils.isEmpty(exceptionMsg));
        }

        @Override
        public String toString() {
            return "result:" + exitCode + ", successMsg:" + successMsg + ", errorMsg:" + errorMsg + ", exceptionMsg:" + exceptionMsg;
        }
    }


    /**
     * Close errors are printed and otherwise ignored, so the remaining resources still get closed.
     */
    private static void closeQuietly(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
