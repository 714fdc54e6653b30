/* Stand-in for a media player's download request (not served here), with just the members this project's dispatchers
 * call. */
package com.google.android.exoplayer2.offline;

public final class DownloadRequest {
}
