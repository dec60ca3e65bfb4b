/*
 * Turns the HTTP response of an UploadWorker into one of its notifications by reading the integer
 * "status" header into the worker's resultCode. A code of 900 leads to notifyOkAndCleanUp and 901
 * to notifySuccess. Any other code, or any exception while reading, leads to notifyRetryError, and
 * a failed request goes to notifyError.
 */
package com.zaltavia.statistics.task;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import com.zaltavia.statistics.core.callback.HttpCallback;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.SdkLogger;

class UploadResponseHandler extends HttpCallback {

    final UploadWorker owner;

    UploadResponseHandler(UploadWorker owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse resp) {
        handleResponse(resp);
    }

    private void handleResponse(HttpResponse response) {
        try {
            parseResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
            owner.notifyRetryError();
            return;
        }

        if (isErrorCode()) {
            owner.notifyRetryError();
        } else if (isRetryCode()) {
            owner.notifyOkAndCleanUp();
        } else {
            owner.notifySuccess();
        }
    }

    private boolean isErrorCode() {
        if ((owner.resultCode != 901) && (owner.resultCode != 900)) {
            return true;
        }
        return false;
    }

    private boolean isRetryCode() {
        if (owner.resultCode == 900) {
            return true;
        }
        return false;
    }

    private void parseResponse(HttpResponse response) {
        readStatusHeader(response);
    }

    private void readStatusHeader(HttpResponse response) {
        Header header = response.getFirstHeader("status");
        parseStatusHeader(header);
    }

    private void parseStatusHeader(Header statusHeader) {
        // Without a status header, resultCode keeps the worker's initial 500, which then takes the
        // notifyRetryError path.
        if (DeviceInfoUtils.isNull(statusHeader)) {
            return;
        }
        String value = statusHeader.getValue();
        // A non-numeric value throws NumberFormatException, which handleResponse catches.
        owner.resultCode = Integer.parseInt(value);
        SdkLogger.debug("UploadWorker", SdkLogger.formatCallerTag("parseHeader") + " mResultCode = " + owner.resultCode);
    }


    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        owner.notifyError();
    }
}
