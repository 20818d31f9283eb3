/*
 * Exposes one media URI to a player as a single-period source whose periods load through
 * extractors. prepareSource publishes a placeholder timeline of unset duration. The same object
 * also receives later timeline updates from the periods it creates, because it passes itself to
 * each ExtractorMediaPeriod. It forwards an update only if that update does not replace a known
 * duration with an unknown one. Periods are created on demand and torn down through releasePeriod.
 */
package ads.internal.di;

import android.net.Uri;
import android.os.Handler;

import ads.common.util.Assertions;

import java.io.IOException;

public final class AdMediaSource implements MediaSourceListener, MediaSource {
  public final Uri uri;
  public final DataSourceFactory dataSourceFactory;
  public final ExtractorsFactory extractorsFactory;
  public final int continueLoadingCheckInterval;
  public final Handler eventHandler;
  public final MediaEventListener eventListener;
  public final int maxRetryCount;
  public final TimelineWindow window;

  public MediaSourceListener sourceListener;
  public Timeline timeline;
  public boolean timelineHasDuration;

  public AdMediaSource(
      Uri uri,
      DataSourceFactory dataSourceFactory,
      ExtractorsFactory extractorsFactory,
      int minLoadableRetries,
      Handler eventHandler,
      MediaEventListener eventListener,
      int continueLoadingCheckInterval) {
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
    this.extractorsFactory = extractorsFactory;
    this.maxRetryCount = minLoadableRetries;
    this.continueLoadingCheckInterval = continueLoadingCheckInterval;
    this.eventHandler = eventHandler;
    this.eventListener = eventListener;
    this.window = new TimelineWindow();
  }

  @Override
  public final void prepareSource(
      Player player, boolean isTopLevelSource, MediaSourceListener listener) {
    this.sourceListener = listener;
    // The placeholder uses the same unset-duration value that onSourceInfoRefreshed tests for, so
    // the first update carrying a real duration always replaces it.
    this.timeline = new SinglePeriodTimeline(-9223372036854775807L, false);
    listener.onSourceInfoRefreshed(timeline, null);
  }

  @Override
  public final void maybeThrowSourceInfoRefreshError() throws IOException {
    // Do nothing.
  }

  @Override
  public final MediaPeriod createPeriod(int index, Allocator allocator) {
    // Only period index 0 is accepted, matching the single-period timeline; each call builds a
    // fresh data source and a fresh set of extractors.
    Assertions.checkArgument(index == 0);
    return new ExtractorMediaPeriod(
        uri,
        dataSourceFactory.createDataSource(),
        extractorsFactory.createExtractors(),
        maxRetryCount,
        eventHandler,
        eventListener,
        this,
        allocator,
        continueLoadingCheckInterval);
  }

  @Override
  public final void releasePeriod(MediaPeriod mediaPeriod) {
    ExtractorMediaPeriod period = (ExtractorMediaPeriod) mediaPeriod;
    ExtractorHolder extractorHolder = period.extractorHolder;
    Loader loader = period.loader;
    // Order matters here: any running load is cancelled first, and the release task goes to the
    // download executor before that executor is shut down.
    ReleaseTask releaseTask = new ReleaseTask(period, extractorHolder);
    LoadTask currentTask = loader.currentTask;
    if (currentTask != null) {
      currentTask.cancel(true);
    }
    loader.downloadExecutor.execute(releaseTask);
    loader.downloadExecutor.shutdown();
    period.handler.removeCallbacksAndMessages(null);
    period.released = true;
  }

  @Override
  public final void releaseSource() {
    sourceListener = null;
  }

  // MediaSourceListener implementation.

  @Override
  public final void onSourceInfoRefreshed(Timeline timeline, Object manifest) {
    boolean newTimelineHasDuration =
        timeline.getWindow(0, window, false).durationUs != -9223372036854775807L;
    // Once a known duration was seen, a timeline with unset duration is ignored.
    if (!timelineHasDuration || newTimelineHasDuration) {
      this.timeline = timeline;
      this.timelineHasDuration = newTimelineHasDuration;
      sourceListener.onSourceInfoRefreshed(timeline, null);
    }
  }
}
