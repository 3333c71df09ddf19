/*
 * Builds a vertical layout with a clickable header and a content view that can be expanded and
 * collapsed. The constructor reads header text, padding, the content layout, initial state and an
 * inflate-now flag from XML attributes. It adds the header first so it sits above the content.
 * Content is inflated either at once or on first expansion. Each header click toggles the state
 * and then posts every registered action with the content view and the new state.
 */
package ru.ralvodex.mz.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.util.BitmapUtils;

import rx.functions.Action2;

public class ExpandableLayout extends LinearLayout {


    /**
     * The header is always the first child and shows an up or down arrow drawable to match
     * isExpanded.
     */
    private TextView headerView;

    /**
     * Stays null until inflateContentView runs, either right away or on the first expansion.
     */
    @Nullable
    private View contentView;

    /**
     * Zero until setContentViewResource runs; a zero id is rejected there.
     */
    @LayoutRes
    private int contentViewResId;

    /**
     * Created on the first addOnExpandAction call, so a layout without actions does no posting on
     * click.
     */
    @Nullable
    private List<Action2<View, Boolean>> onExpandActions;

    private final Drawable openDrawable;

    private final Drawable closedDrawable;

    private boolean isExpanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        openDrawable = BitmapUtils.tint(getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp),
                getResources().getColor(R.color.light_gray));
        closedDrawable = BitmapUtils.tint(getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp),
                getResources().getColor(R.color.light_gray));
        // Attributes are read by position, 0 to 5, so these indices must match the attribute order
        // in R.styleable.ExpandableLayout.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);

        int contentResId = a.getResourceId(0, 0);
        String headerText = a.getString(1);
        isExpanded = a.getBoolean(2, false);
        boolean isInstantlyInflate = a.getBoolean(3, false);
        int headerPaddingLeft = a.getDimensionPixelOffset(4, 0);
        int headerPaddingRight = a.getDimensionPixelOffset(5, 0);

        a.recycle();

        setHeaderView(headerText, headerPaddingLeft, 0, headerPaddingRight, 0);

        // A layout made in code gets its content later through setContentViewResource.
        if (attrs != null) {
            // Throws IllegalArgumentException when the XML attributes lack a content layout,
            // because contentResId then stays 0.
            setContentViewResource(contentResId, isInstantlyInflate);
        }
        if (headerText != null) {
            setHeaderText(headerText);
        }
    }

    private void setHeaderView(String headerText, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        headerView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.section_header, this, false);
        headerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // The state is toggled before the actions are posted, so each action sees the new
        // isExpanded. When expanding for the first time, each action also gets the freshly
        // inflated contentView.
        headerView.setOnClickListener(view -> {
            setExpanded(!isExpanded);
            if (onExpandActions != null) {
                view.post(() -> {
                    for(Action2<View, Boolean> action : onExpandActions) {
                        action.call(contentView, isExpanded);
                    }
                });
            }
        });
        if (headerText != null) {
            headerView.setText(headerText);
        }

        addView(headerView);
    }

    public void setContentViewResource(@LayoutRes int contentResId, boolean isInstantlyInflating) {
        if (contentResId == 0) {
            throw new IllegalArgumentException("content layout resource must be provided");
        }
        contentViewResId = contentResId;
        if (isInstantlyInflating) {
            inflateContentView(contentResId);
        }
        // Forced, so the visibility and arrow are applied even though isExpanded did not change.
        // If it starts expanded without instant inflation, this call inflates the content.
        setExpanded(isExpanded, true);
    }

    private void inflateContentView(@LayoutRes int contentResId) {
        contentView = LayoutInflater.from(getContext())
                .inflate(contentResId, this, false);
        addView(contentView);
    }

    @Nullable
    public View getContentView() {
        return contentView;
    }

    public void setExpanded(boolean expanded) {
        setExpanded(expanded, false);
    }

    /**
     * Returns early when the state is unchanged unless force is set. Collapsing before any
     * inflation only swaps the arrow drawable, which keeps inflation lazy.
     */
    private void setExpanded(boolean expanded, boolean force) {
        if (force || isExpanded != expanded) {
            isExpanded = expanded;
            if (isExpanded && contentView == null) {
                inflateContentView(contentViewResId);
            }
            if (contentView != null) {
                contentView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            }

            headerView.setCompoundDrawablesWithIntrinsicBounds(null, null, isExpanded ? openDrawable : closedDrawable, null);
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Does nothing before setHeaderView has run, and treats null as empty text.
     */
    public void setHeaderText(@Nullable String headerText) {
        if (headerView != null) {
            headerView.setText(headerText == null ? "" : headerText);
        }
    }

    public void addOnExpandAction(Action2<View, Boolean> onExpandAction) {
        if (onExpandActions == null) {
            // The list grows past 3 as more actions are added; actions run in the order they were
            // added.
            onExpandActions = new ArrayList<>(3);
        }
        onExpandActions.add(onExpandAction);
    }
}
