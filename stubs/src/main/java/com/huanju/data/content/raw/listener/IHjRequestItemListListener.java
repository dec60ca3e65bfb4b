package com.huanju.data.content.raw.listener;

import com.huanju.data.content.raw.info.HjAlbumInfo;

import java.util.List;

/** Stand-in for the content SDK's list callback. */
public interface IHjRequestItemListListener<T> {
    void onSuccess(long totalCount, boolean hasMore, List<String> tags, HjAlbumInfo albumInfo, List<T> list);

    void onFailed(int httpStatusCode, int errorCode, String errorMessage);

    void onEmpty();
}
