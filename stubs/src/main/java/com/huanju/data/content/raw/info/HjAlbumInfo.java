package com.huanju.data.content.raw.info;

/** Stand-in for the content SDK's album of a list (unused by the callers). */
public class HjAlbumInfo {
}
