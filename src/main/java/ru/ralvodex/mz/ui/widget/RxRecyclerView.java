package ru.ralvodex.mz.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.util.RxUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RxRecyclerView extends RecyclerView {

  public RxRecyclerView(Context context) {
    this(context, null);
  }

  public RxRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Emits item count whenever the view scrolls near the bottom.
   * @param anticipateCount when number of elements left to scroll to, reaches this mark in the list,
   */
  public Observable<Integer> scrollBottomDetector(final int anticipateCount) {
    return Observable.<Integer>create(
        subscriber -> {
          if (!subscriber.isUnsubscribed()) {
            final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
              // The layout manager is read once, when the listener is created at subscription. It
              // must be a LinearLayoutManager or the cast throws.
              LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

              @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!subscriber.isUnsubscribed()) {
                  int visibleItemCount = layoutManager.getChildCount();
                  int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                  int adapterItemCount = layoutManager.getItemCount();

                  // Emits when the last visible position is within anticipateCount of the end.
                  // With 100 items, first visible 80, 6 visible and anticipateCount 15, 86 >= 85
                  // emits. It fires on every scroll event while near the bottom.
                  if ((firstVisiblePos + visibleItemCount) >= adapterItemCount - anticipateCount) {
                    subscriber.onNext(adapterItemCount);
                  }
                }
              }
            };
            // The listener is removed on the UI thread when the subscriber unsubscribes, and it is
            // added on the main thread via subscribeOn.
            final Subscription subscription =
                RxUtils.unsubscribeInUiThread(() -> removeOnScrollListener(listener));
            addOnScrollListener(listener);
            subscriber.add(subscription);
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread());
  }

  public interface PaginatedDataProvider<T> {
    Observable<T> getDataPage(int pageNumber, int pageSize);
  }

  /**
   * Start paginated loading, with per page strategy. This call is tightly bound
   * to {@link PaginatedDataHolder}. If RecyclerView's adapter doesn't implement {@link PaginatedDataHolder} interface,
   * an exception will immediately be thrown upon call
   * @param dataProvider a object providing real data page to be loaded
   * @return an observable of paginated data
   */
  public <T> Observable<T> startPaginatedLoading(PaginatedDataProvider<T> dataProvider) {

    if (!(getAdapter() instanceof PaginatedDataHolder)) {
      throw new RuntimeException("adapter must implement PaginatedDataHolder interface");
    }

    // startWith(0) loads the first page without any scroll. distinctUntilChanged drops the
    // repeated counts from the detector. concatMap loads pages one at a time, in order.
    return scrollBottomDetector(Consts.PAGED_DATA_ANTICIPATE_NUM_ITEMS)
       .startWith(0)
       .distinctUntilChanged()
       .concatMap(count -> {
          final PaginatedDataHolder dataHolder = (PaginatedDataHolder) getAdapter();
          final int itemCount = dataHolder.itemCount();
          final int pageSize = dataHolder.pageSize();
          // Pages are numbered from zero, and a partly filled page counts as used. With page size
          // 20, 45 items request page 3, 40 request page 2, and 0 request page 0.
          final int nextPageNumber = (itemCount / pageSize) + (itemCount % pageSize > 0 ? 1 : 0);

          // The first page is always requested. Later pages are requested only while the last
          // loaded data reported a next page.
          return (itemCount == 0 || dataHolder.getLastDataHasNextFlag())
              ? dataProvider.getDataPage(nextPageNumber, pageSize)
              : Observable.<T>empty();
        });
  }
}
