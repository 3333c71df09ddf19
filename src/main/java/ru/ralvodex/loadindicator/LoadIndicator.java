/*
 * Shows load state inside a container view by wrapping an Observable through its Transformer call.
 * Subscribing hides the container's children and shows the progress bar from an inflated shell
 * layout. Each emitted item is tested against the emptiness predicate to show an empty message.
 * Completion or unsubscription hides the indicator unless a message is showing, and an error shows
 * the error message. With the retry flag set, a failed stream resubscribes after the retry view is
 * clicked. All four view actions are wrapped with Actions.postToUiThread, and they share the
 * inflated views and the showingMessage flag. A Builder collects the settings, fills defaults and
 * validates them in build().
 */
package ru.ralvodex.loadindicator;

import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;

/**
 * Loading indicator shows either progress bar, and/or error with retry button, and empty state message, depending
 * on the configuration
 *
 * All its methods are thread safe, but are not required to be called from UI-thread.
 * Usual indicator's usage pattern is create in .onCreate() and removeAllFrom when container view is detached,
 * though it is possible to use indicator disregarding lifecycle events
 */
@SuppressWarnings("unused") // api
public class LoadIndicator<T> implements Observable.Transformer<T, T> {

    /**
     * Ids that the shell and content layouts must contain; the assert methods check them each time
     * the layouts are inflated.
     */
    public static final int PROGRESS_BAR_RES_ID = android.R.id.progress;

    public static final int TEXT_VIEW_RES_ID = android.R.id.text1;

    public static final int IMAGE_VIEW_RES_ID = android.R.id.icon1;

    public static final int RETRY_VIEW_RES_ID = android.R.id.button1;

    /**
     * Same id that removeAllFrom searches for, so a removal can find any shell this class adds.
     */
    public static final int SHELL_TOP_VIEW_RES_ID = R.id.load_indicator_layout;

    /**
     * These actions are built once in the constructor, already wrapped to run on the main thread,
     * and are reused by every Observable passed through call.
     */
    private final Action0 showProgressBar;
    private final Action1<T> showEmptyMessageIfNeeded;
    private final Action0 hideProgressBar;
    private final Action1<Throwable> showErrorMessage;

    private final Config<T> config;

    /**
     * Assigned together with indicatorTopLayoutView when the shell is inflated; it is not cleared
     * when the shell is removed, and the next inflation replaces it.
     */
    private ViewGroup indicatorContentView;
    /**
     * Null until the first progress show inflates the shell, and again after
     * hideIndicatorViewsFromContainer removes it.
     */
    @Nullable
    private ViewGroup indicatorTopLayoutView;
    /**
     * Set once an empty or error message is displayed, so that hideProgressBar leaves the message
     * on screen; cleared when progress restarts or the indicator is hidden.
     */
    private boolean showingMessage;


    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    private LoadIndicator(Config<T> config) {
        this.config = config;

        this.showProgressBar = Actions.postToUiThread(config.containerView, showProgressBar());
        this.showEmptyMessageIfNeeded = Actions.postToUiThread(config.containerView, showEmptyMessageIfNeeded());
        this.hideProgressBar = Actions.postToUiThread(config.containerView, hideProgressBar());
        // The error action shows the error text and drawable, shows the retry view only when the
        // retry flag is set, and reports true to the message callback.
        this.showErrorMessage = Actions.postToUiThread(config.containerView, showMessage(this.config.errorMessageResId, this.config.errorMessageDrawableId, this.config.useRetryAction, true));
    }


    @Override
    public Observable<T> call(Observable<T> observable) {
        // Order of hooks: subscription shows progress, each item may switch to the empty message,
        // and completion and unsubscription both try to hide. The showingMessage check in
        // hideProgressBar keeps an error or empty message visible when these hiding hooks fire
        // after it.
        Observable<T> wrappedObservable = observable
                .doOnSubscribe(showProgressBar)
                .doOnNext(showEmptyMessageIfNeeded)
                .doOnCompleted(hideProgressBar)
                .doOnUnsubscribe(hideProgressBar)
                .doOnError(showErrorMessage);
        if (config.useRetryAction) {
            // retryWhen sits after doOnError, so every error still shows the error message before
            // it is turned into a wait for a click.
            wrappedObservable = wrappedObservable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<Object>>() {
                @Override
                public Observable<Object> call(Observable<? extends Throwable> errors) {
                    // Errors are observed on the main thread before the retry view is looked up.
                    // Each error maps to the next single click, and that click's emission makes
                    // retryWhen resubscribe, which runs doOnSubscribe and shows the progress bar
                    // again.
                    return errors.
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribeOn(AndroidSchedulers.mainThread()).
                            flatMap(new Func1<Throwable, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(Throwable throwable) {
                                    Log.e("LoadIndicator", "an error occurred, showing retry action", throwable);
                                    // resubscribe once the retry view is clicked
                                    return (Observable<Object>) (Observable) RxView.clicks(indicatorContentView.findViewById(RETRY_VIEW_RES_ID)).take(1);
                                }
                            });
                }
            });
        }
        return wrappedObservable;
    }

    /**
     * Hides or removes the indicator on the main thread; the wrapper is built and called at once,
     * so a call from another thread only posts the work.
     */
    public void remove() {
        Actions.postToUiThread(config.containerView, new Action0() {
            @Override
            public void call() {
                hideIndicatorViewsFromContainer();
            }
        }).call();
    }


    /**
     * Repeats the ViewUtils.findById lookup for the shell id and removes each view it finds until
     * the lookup returns null. This also clears shells added by other LoadIndicator instances in
     * the same container.
     */
    public static void removeAllFrom(ViewGroup containerView) {
        View view = ViewUtils.findById(containerView, R.id.load_indicator_layout);
        while (view != null) {
            containerView.removeView(view);

            view = ViewUtils.findById(containerView, R.id.load_indicator_layout);
        }

    }

    private void hideIndicatorViewsFromContainer() {
        if (indicatorTopLayoutView != null) {
            // Removing the shell and nulling the reference makes the next progress show inflate
            // fresh layouts. build() always sets this flag to true.
            if (config.removeFromContainerOnFinish) {
                config.containerView.removeView(indicatorTopLayoutView);
                indicatorTopLayoutView = null;
            } else {
                indicatorTopLayoutView.setVisibility(View.GONE);
            }
        }
        showingMessage = false;

        // All children are made visible first. When saved states are respected, the restore runs
        // second, so what it sets is what remains.
        ViewUtils.setChildrenVisible(config.containerView, true);
        if (config.respectContainerChildrenVisibilityStates) {
            ViewUtils.restoreChildrenVisibilityState(config.containerView);
        }
    }

    private void showIndicatorViewsInContainer() {
        if (indicatorTopLayoutView == null) {
            final LayoutInflater inflater = LayoutInflater.from(config.containerView.getContext());
            // The container is passed only to derive layout params; attachToRoot is false, so the
            // required-id checks run before anything is attached.
            final ViewGroup topLayoutView = (ViewGroup) inflater.inflate(config.shellLayoutResId, config.containerView, false);
            final ViewGroup contentView = (ViewGroup) inflater.inflate(config.contentLayoutResId, topLayoutView, false);

            assertRequiredShellViewsPresent(topLayoutView);
            assertRequiredContentViewsPresent(contentView);

            topLayoutView.addView(contentView);

            // The shell is added as the container's last child.
            config.containerView.addView(topLayoutView);

            indicatorTopLayoutView = topLayoutView;
            indicatorContentView = contentView;
        } else {
            indicatorTopLayoutView.setVisibility(View.VISIBLE);
        }
    }

    private static void assertRequiredShellViewsPresent(ViewGroup topLayoutView) {
        if (topLayoutView.findViewById(SHELL_TOP_VIEW_RES_ID) == null) {
            throw new RuntimeException("A view passed to withShellLayout() must contain a ViewGroup with R.id.load_indicator_layout id");
        }
        if (topLayoutView.findViewById(PROGRESS_BAR_RES_ID) == null) {
            throw new RuntimeException("A view passed to withShellLayout() must contain a ProgressBarView with android.R.id.progress id");
        }
    }

    private static void assertRequiredContentViewsPresent(ViewGroup contentView) {
        if (contentView.findViewById(TEXT_VIEW_RES_ID) == null) {
            throw new RuntimeException("A view passed to withContentLayout() must contain a TextView with android.R.id.text1 id");
        }
        if (contentView.findViewById(IMAGE_VIEW_RES_ID) == null) {
            throw new RuntimeException("A view passed to withContentLayout() must contain a ImageView with android.R.id.icon1 id");
        }
        if (contentView.findViewById(RETRY_VIEW_RES_ID) == null) {
            throw new RuntimeException("A view passed to withContentLayout() must contain a View with android.R.id.button1 id");
        }
    }

    /**
     * Runs for every emitted item. Without a predicate nothing happens, and checkConfig guarantees
     * that a predicate comes with an empty message id.
     */
    private Action1<T> showEmptyMessageIfNeeded() {
        return new Action1<T>() {
            @Override
            public void call(T t) {
                if (config.emptyPredicate != null && config.emptyPredicate.call(t)) {
                    // The empty message never shows the retry view and reports false to the
                    // message callback. The whole action already runs on the main thread, so the
                    // inner action is called directly.
                    showMessage(config.emptyMessageResId, config.emptyMessageDrawableId, false, false).call(t);
                }
            }
        };
    }

    /**
     * Skips hiding while a message is showing, so completion after an empty item leaves the empty
     * message on screen.
     */
    private Action0 hideProgressBar() {
        return new Action0() {
            @Override
            public void call() {
                if (!showingMessage) {
                    hideIndicatorViewsFromContainer();
                }
            }
        };
    }

    private Action0 showProgressBar() {
        return new Action0() {
            @Override
            public void call() {
                // States are saved before the children are hidden, so the restore step returns
                // them to their state before loading.
                if (config.respectContainerChildrenVisibilityStates) {
                    ViewUtils.saveChildrenVisibilityState(config.containerView);
                }

                ViewUtils.setChildrenVisible(config.containerView, false);

                showingMessage = false;
                showIndicatorViewsInContainer();

                if (indicatorTopLayoutView != null) {
                    // The content (text, image, retry) is hidden, so only the progress bar in the
                    // shell is visible while loading.
                    ViewUtils.setVisible(indicatorContentView, false);
                    indicatorTopLayoutView.findViewById(PROGRESS_BAR_RES_ID).setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * Generic in E so one method serves both emitted items and the Throwable passed to the error
     * action; the argument itself is never read.
     */
    private <E> Action1<E> showMessage(@StringRes final int messageResId, @DrawableRes final int drawableResId, final boolean retryActionAvailable, final boolean isErrorMessage) {
        return new Action1<E>() {
            @Override
            public void call(E t) {
                if (indicatorTopLayoutView != null) {
                    ViewUtils.setVisible(indicatorContentView, true);
                    final View progressBarView = ViewUtils.findById(indicatorTopLayoutView, PROGRESS_BAR_RES_ID);
                    final TextView messageTextView = ViewUtils.findById(indicatorTopLayoutView, TEXT_VIEW_RES_ID);
                    final ImageView imageView = ViewUtils.findById(indicatorTopLayoutView, IMAGE_VIEW_RES_ID);
                    final View retryView = ViewUtils.findById(indicatorTopLayoutView, RETRY_VIEW_RES_ID);

                    // The image shows only for a non-zero drawable id. build() always supplies a
                    // loader, so the loader null check matters only for a Config built some other
                    // way.
                    if (drawableResId != 0 && config.imageLoadAction != null) {
                        config.imageLoadAction.call(imageView, drawableResId);
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }

                    progressBarView.setVisibility(View.GONE);
                    ViewUtils.setVisible(retryView, retryActionAvailable);
                    // An id of 0 leaves the text view's previous text in place.
                    if (messageResId != 0) {
                        messageTextView.setText(messageResId);
                    }
                    showingMessage = true;

                    if (config.postMessageShowAction != null) {
                        config.postMessageShowAction.call(isErrorMessage);
                    }
                }
            }
        };
    }

    /**
     * Settings shared between Builder and LoadIndicator; build() fills in defaults and hands this
     * same object to the indicator.
     */
    @SuppressWarnings("SameParameterValue")
    private static final class Config<T> {

        @StringRes
        private int errorMessageResId;
        @DrawableRes
        public int errorMessageDrawableId;

        @StringRes
        private int emptyMessageResId;
        @DrawableRes
        public int emptyMessageDrawableId;
        @LayoutRes
        private int contentLayoutResId;
        @LayoutRes
        private int shellLayoutResId;

        private ViewGroup containerView;

        @Nullable
        public Func1<T, Boolean> emptyPredicate;

        public boolean useRetryAction;

        /**
         * Boxed so that build() can tell "never set" (null) apart from false and default it to
         * false.
         */
        public Boolean respectContainerChildrenVisibilityStates;
        /**
         * Always forced to true by build().
         */
        public boolean removeFromContainerOnFinish;

        @Nullable
        public Action2<ImageView, Integer> imageLoadAction;

        @Nullable
        public Action1<Boolean> postMessageShowAction;

    }

    public static class Builder<T> {

        /**
         * The Config created here is the same object that build() passes to the new LoadIndicator.
         */
        private final Config<T> config;

        private Builder() {
            this.config = new Config<>();
        }

        /**
         * Set a text message for errors.
         * Note that retry action would be displayed if an error has occurred,
         * when only {@link Builder#withShowRetryActionFlag(boolean)} is set to {@code true}
         *
         * @param errorMessageResId errorMessageResId
         * @return this
         */
        public Builder<T> withErrorMessage(@StringRes int errorMessageResId) {
            config.errorMessageResId = errorMessageResId;
            return this;
        }

        /**
         * Set a drawable res id for errors
         *
         * @param errorMessageDrawableId errorMessageDrawableId
         * @return this
         */
        public Builder<T> withErrorDrawable(@DrawableRes int errorMessageDrawableId) {
            config.errorMessageDrawableId = errorMessageDrawableId;
            return this;
        }

        /**
         * Same as {@link Builder#withErrorMessage(int)}, except that this message would
         * be shown when emptinessPredicate returns true
         *
         * @param emptyMessageResId emptyMessageResId
         * @return this
         */
        public Builder<T> withEmptyMessage(@StringRes int emptyMessageResId) {
            config.emptyMessageResId = emptyMessageResId;
            return this;
        }

        /**
         * Set a drawable res id for the empty state
         *
         * @param emptyMessageDrawableId emptyMessageDrawableId
         * @return this
         */
        public Builder<T> withEmptyDrawable(@DrawableRes int emptyMessageDrawableId) {
            config.emptyMessageDrawableId = emptyMessageDrawableId;
            return this;
        }

        /**
         * Set a predicate to test whether a loaded object is empty and show an empty message
         * with {@link Builder#withEmptyMessage(int)}
         *
         * @param emptinessPredicate emptinessPredicate
         * @return this
         */
        public Builder<T> withEmptinessTest(Func1<T, Boolean> emptinessPredicate) {
            config.emptyPredicate = emptinessPredicate;
            return this;
        }

        /**
         * Set image loading cancellation strategy and image loading library.
         * By default, Picasso's centerCrop() is used
         *
         * @param imageLoadAction imageLoadAction
         * @return this
         */
        public Builder<T> withImageLoader(Action2<ImageView, Integer> imageLoadAction) {
            config.imageLoadAction = imageLoadAction;
            return this;
        }

        /**
         * On progress bar show and removal, save and restore visibility states of other {@link android.view.View}'s in container
         * @param respect res
         * @return this
         */
        public Builder<T> respectContainerChildrenVisibilityStates(boolean respect) {
            config.respectContainerChildrenVisibilityStates = respect;
            return this;
        }

        /**
         * Indicator can show clickable retry action on error instead of just an error text.
         *
         * @param showRetryAction whether action is shown
         * @return this
         */
        @SuppressWarnings("JavaDoc")
        public Builder<T> withShowRetryActionFlag(boolean showRetryAction) {
            config.useRetryAction = showRetryAction;
            return this;
        }

        /**
         * Set callback function to be executed on text/error message show, passes whether it was error message to param
         *
         * @param postMessageShowAction postMessageShowAction
         * @return this
         */
        public Builder<T> doOnMessageShown(@Nullable Action1<Boolean> postMessageShowAction) {
            config.postMessageShowAction = postMessageShowAction;
            return this;
        }

        /**
         * Required: checkConfig rejects a build without a container.
         */
        public Builder<T> showIn(ViewGroup containerView) {
            config.containerView = containerView;
            return this;
        }

        /**
         * Layout to be inflated inside the shell layout, in charge of an icon, text message and retry action.
         * It must contain views with android.R.id.text1, android.R.id.icon1 and android.R.id.button1 ids,
         * respectively for text, image and retry action.
         *
         * @param layoutResId layoutResId
         * @return this
         */
        public Builder<T> withContentLayout(@LayoutRes int layoutResId) {
            config.contentLayoutResId = layoutResId;
            return this;
        }

        /**
         * Set the main container's layout id
         *
         * @param layoutResId layoutResId
         * @return this
         */
        public Builder<T> withShellLayout(@LayoutRes int layoutResId) {
            config.shellLayoutResId = layoutResId;
            return this;
        }

        /**
         * Defaults: the library's content and shell layouts when no layout ids are given, a
         * Picasso loader when none is set, and no visibility saving. Validation runs after the
         * defaults are filled in.
         */
        public LoadIndicator<T> build() {
            config.removeFromContainerOnFinish = true;
            if (config.contentLayoutResId == 0) {
                config.contentLayoutResId = R.layout.load_indicator_default_content;
            }
            if (config.shellLayoutResId == 0) {
                config.shellLayoutResId = R.layout.load_indicator_shell;
            }

            if (config.imageLoadAction == null) {
                config.imageLoadAction = createDefaultImageLoadAction();
            }

            if (config.respectContainerChildrenVisibilityStates == null) {
                config.respectContainerChildrenVisibilityStates = false;
            }
            checkConfig(config);
            return new LoadIndicator<>(config);
        }

        private Action2<ImageView, Integer> createDefaultImageLoadAction() {
            return new Action2<ImageView, Integer>() {
                @Override
                public void call(ImageView imageView, Integer drawableRes) {
                    // Loads the drawable resource id through Picasso, cropping to fill the image
                    // view once it has been measured.
                    Picasso.
                            with(imageView.getContext()).
                            load(drawableRes).
                            centerCrop().
                            fit().
                            into(imageView);
                }
            };
        }

        /**
         * Checks the container and that the empty message and emptiness predicate come as a pair.
         * For example, withEmptyMessage without withEmptinessTest throws, and so does the reverse.
         * Error and drawable ids are not checked.
         */
        private static void checkConfig(Config config) {
            if (config.containerView == null) {
                throw new IllegalArgumentException("LoadingIndicator configuration: containerView is not set");
            }
            if (config.emptyMessageResId != 0 && config.emptyPredicate == null) {
                throw new IllegalArgumentException("LoadingIndicator configuration: empty message is set, but emptyPredicate is missing");
            } else if (config.emptyPredicate != null && config.emptyMessageResId == 0) {
                throw new IllegalArgumentException("LoadingIndicator configuration: empty message is missing, while emptyPredicate is set");
            }
        }

    }

}
