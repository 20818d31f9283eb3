// Stand-ins for the ad SDK's ExoPlayer-like media types that ads/internal/di uses: only the members its
// files call; nothing is loaded or played.
package ads.internal.di;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

interface MediaSource {
    void prepareSource(Player player, boolean isTopLevelSource, MediaSourceListener listener);

    void maybeThrowSourceInfoRefreshError() throws IOException;

    MediaPeriod createPeriod(int index, Allocator allocator);

    void releasePeriod(MediaPeriod mediaPeriod);

    void releaseSource();
}

interface MediaSourceListener {
    void onSourceInfoRefreshed(Timeline timeline, Object manifest);
}

interface DataSourceFactory {
    DataSource createDataSource();
}

interface ExtractorsFactory {
    Extractor[] createExtractors();
}

interface Player {}
interface Allocator {}
interface MediaPeriod {}
interface MediaEventListener {}
interface DataSource {}
interface Extractor {}

class Timeline {
    TimelineWindow getWindow(int index, TimelineWindow window, boolean setIds) {
        return window;
    }
}

// One period of a fixed duration (microseconds; Long.MIN_VALUE + 1 means unset).
final class SinglePeriodTimeline extends Timeline {
    final long durationUs;

    /**
     * The stub keeps only the duration and drops isSeekable, while ExoPlayer's
     * SinglePeriodTimeline also records seekability on the window it fills.
     */
    SinglePeriodTimeline(long durationUs, boolean isSeekable) {
        this.durationUs = durationUs;
    }

    @Override
    TimelineWindow getWindow(int index, TimelineWindow window, boolean setIds) {
        window.durationUs = durationUs;
        return window;
    }
}

final class TimelineWindow {
    long durationUs;
}

final class ExtractorMediaPeriod implements MediaPeriod {
    ExtractorHolder extractorHolder;
    Loader loader;
    Handler handler;
    boolean released;

    /**
     * Every argument is ignored, so extractorHolder, loader and handler stay null and released
     * stays false; ExoPlayer's ExtractorMediaPeriod creates its Loader and ExtractorHolder in the
     * constructor.
     */
    ExtractorMediaPeriod(Uri uri, DataSource dataSource, Extractor[] extractors, int minLoadableRetryCount, Handler eventHandler,
            MediaEventListener eventListener, MediaSourceListener sourceListener, Allocator allocator, int continueLoadingCheckInterval) {}
}

final class ExtractorHolder {}

final class Loader {
    LoadTask currentTask;
    ExecutorService downloadExecutor;
}

final class LoadTask {
    /**
     * This stub does nothing, whereas ExoPlayer's loader task cancels the load in progress when
     * this is called.
     */
    void cancel(boolean released) {}
}

final class ReleaseTask implements Runnable {
    ReleaseTask(ExtractorMediaPeriod period, ExtractorHolder extractorHolder) {}

    public void run() {}
}

class BufferedMedia {
    BufferedMedia(MediaFile file, int chunkIndex) {}
}

final class MediaFile {}
