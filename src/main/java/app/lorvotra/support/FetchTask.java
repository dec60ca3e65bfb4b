/*
 * Runs one fetch-and-check cycle: the subclass supplies the content, isValid checks it with
 * UrlSigner.verify, onValid or onInvalid receives it, and onFinished runs last in both cases.
 */
package app.lorvotra.support;

import com.obtatec.gameservice.utils.UrlSigner;

public abstract class FetchTask implements Runnable {

    protected abstract void onValid(String content);

    protected abstract String fetchContent();

    protected boolean isValid(String content) {
        return UrlSigner.verify(content);
    }

    protected void onInvalid(String content) {

    }

    protected void onFinished() {
    }

    @Override
    public void run() {
        String content = fetchContent();
        if (isValid(content)) {
            onValid(content);
        } else {
            onInvalid(content);
        }
        onFinished();
    }

}
