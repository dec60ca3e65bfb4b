package app.lorvotra.support;

import com.obtatec.gameservice.utils.ThreadPoolUtil;

/**
 * A FetchTask run on the thread pool; valid content is handed to onContentReady.
 */
public abstract class CachedFetchTask extends FetchTask {
    protected final String cacheGroup;

    public CachedFetchTask() {
        this("");
    }

    public CachedFetchTask(String cacheGroup) {
        this.cacheGroup = cacheGroup;
    }

    @Override
    protected void onValid(String content) {
        onContentReady(content);
    }

    protected void onContentReady(String content) {
    }

    public void execute() {
        ThreadPoolUtil.execute2(this);
    }
}
