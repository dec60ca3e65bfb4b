package com.zaltavia.statistics.task;

import static org.junit.Assert.assertEquals;

import com.zaltavia.statistics.core.callback.SendCallback;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * How the agent takes the statistics server's answer to an upload (its "status" header).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadResponseHandlerTest {

    private static String answer(String status) {
        StringBuilder outcome = new StringBuilder();
        UploadWorker worker = new UploadWorker(new byte[0], false, new SendCallback() {
            @Override
            public void onSuccess() {
                outcome.append("success");
            }

            @Override
            public void onSuccessAndSync() {
                outcome.append("success, sync config");
            }

            @Override
            public void onFailure(int returnCode) {
                outcome.append("failure ").append(returnCode);
            }

            @Override
            public void onError() {
                outcome.append("error");
            }
        });
        UploadResponseHandler handler = new UploadResponseHandler(worker);
        if (status == null) {
            handler.onFailure(new IOException("no answer"));
        } else {
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
            if (!status.isEmpty()) response.addHeader("status", status);
            handler.onSuccess(response);
        }
        return outcome.toString();
    }

    @Test
    public void statusCodesDecideTheOutcome() {
        assertEquals("success", answer("901"));
        assertEquals("success, sync config", answer("900"));
        assertEquals("failure 4001", answer("4001"));
        assertEquals("failure 500", answer(""));
        assertEquals("failure 500", answer("busy"));
        assertEquals("error", answer(null));
    }
}
