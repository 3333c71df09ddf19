/*
 * Shows one hotel card per accommodation in a horizontal row and, when there are two or more,
 * draws a track line with a mark under each card's centre plus a centred text block per item
 * (nights, meal and room type if present). setItems inflates and fills the cards, sizes the
 * layouts array and decides whether anything is drawn. onMeasure sizes each card from the screen
 * width and, with the info shown, builds the StaticLayouts and adds room for the track and text.
 * onLayout places the cards left to right, and onDraw paints from the child positions and the
 * layouts. onDraw therefore relies on a measure pass having run after setItems. The click action
 * is stored so cards rebuilt later get it too.
 */
package ru.ralvodex.mz.ui.tours.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.network.entities.TourOfferFull;
import ru.ralvodex.mz.ui.util.UiUtils;
import ru.ralvodex.mz.util.StringUtils;

import rx.functions.Action1;

/****
 * Этот виджет отображает данные по размещению
 */
public class AccommodationsLayout extends ViewGroup {

    /**
     * Vertical band reserved under the cards for the track; the line and marks sit at its middle.
     */
    private static final int TRACK_AREA_HEIGHT_DP = 48;
    /**
     * Used both as extra spacing between text lines and, doubled, as room added to the measured
     * height.
     */
    private static final int LINE_SPACING_EXTRA_DP = 8;

    /**
     * Index i pairs the item with child i and with layouts[i].
     */
    private List<TourOfferFull.Accommodation> items;
    /**
     * Kept so setItems can attach it to cards it builds after setItemClickAction was called.
     */
    @Nullable private View.OnClickListener clickListener;

    private final int trackAreaHeight;

    private final int lineSpacingExtra;

    private final Paint trackPaint;

    private final TextPaint textPaint;

    private final Drawable markDrawable;

    /**
     * Created empty in setItems, filled in updateMeasureInfoForBottomTexts and read in onDraw.
     */
    private StaticLayout[] layouts;

    /**
     * True only when there is more than one item; it gates both the extra measured height and all
     * drawing.
     */
    private boolean showAccommodationInfo;

    public AccommodationsLayout(Context context) {
        this(context, null);
    }

    public AccommodationsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccommodationsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default, so drawing is enabled here; setItems toggles it
        // again per item count.
        setWillNotDraw(false);
        trackAreaHeight = UiUtils.dpToPx(getResources(), TRACK_AREA_HEIGHT_DP);
        lineSpacingExtra = UiUtils.dpToPx(getResources(), LINE_SPACING_EXTRA_DP);
        markDrawable = getResources().getDrawable(R.drawable.bt_discreteslider_circle);
        // Bounds sit at the origin; onDraw positions each mark by translating the canvas instead.
        markDrawable.setBounds(0, 0, markDrawable.getIntrinsicWidth(), markDrawable.getIntrinsicHeight());
        trackPaint = new Paint();
        trackPaint.setColor(getResources().getColor(R.color.primary));
        trackPaint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setColor(getResources().getColor(R.color.dark_gray));
        textPaint.setAntiAlias(true);
        // Text size is read from the Body1 text appearance style; if it has no textSize the paint
        // gets 0.
        TypedArray ta = context.obtainStyledAttributes(
                R.style.TextAppearance_Body1,
                new int[] { android.R.attr.textSize });
        textPaint.setTextSize(ta.getDimensionPixelSize(0, 0));
        ta.recycle();
    }

    /**
     * The width spec is not used; card widths come from the display width. Example: 1080 px screen
     * at density 3 gives parentWidth 1080 - 2*24 = 1032; with a first-child leftMargin of 12 px
     * the gap is 24, so two cards get (1032 - 24) / 2 = 504 each.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No cards or no items measures to zero, so nothing is laid out or drawn.
        if (getChildCount() == 0 || items == null || items.isEmpty()) {
            setMeasuredDimension(0, 0);
            return;
        }
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        View firstChild = getChildAt(0);
        // Measured with unlimited width only to learn the card's natural width for the comparison
        // below.
        firstChild.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                heightMeasureSpec);
        int itemWidth = firstChild.getMeasuredWidth();
        int midChildMargin = getMiddleMargin(this);
        int parentWidth = getParentWidth(this);
        int childCount = getChildCount();
        if (childCount > 1) {
            // For two or more cards, itemWidth ends as (parentWidth - gap) / 2 with integer
            // division, so an odd leftover pixel is dropped.
            if (itemWidth * 2 + midChildMargin != parentWidth) {
                itemWidth = (parentWidth - midChildMargin) / 2;
            }
        } else {
            // A single card takes the whole parentWidth.
            itemWidth = parentWidth;
        }
        int itemWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        int itemHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // First pass: exact width, free height, keeping the tallest card's height.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(itemWidthSpec, itemHeightSpec);
            width += child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (childHeight > height) height = childHeight;
        }
        // Second pass gives every card the tallest height, so all bottoms line up for the track
        // drawn under them.
        if (childCount > 1) {
            int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                child.measure(itemWidthSpec, childHeightSpec);
            }
        }
        // Gaps exist only between cards: n cards give n - 1 gaps.
        width += midChildMargin * (childCount - 1);
        setMeasuredDimension(width, height);
        if (showAccommodationInfo) {
            // Must come after the children are measured, because the text layouts use their
            // measured widths.
            updateMeasureInfoForBottomTexts();
        }
    }

    /**
     * Uses the screen width minus 8 dp on each side rather than the real parent's size.
     */
    private static int getParentWidth(View view) {
        int margin = UiUtils.dpToPx(view.getResources(), 8);
        return view.getResources().getDisplayMetrics().widthPixels - margin * 2;
    }

    /**
     * The gap between cards is twice the first card's left margin; the cast needs
     * MarginLayoutParams, which generateLayoutParams supplies.
     */
    private static int getMiddleMargin(ViewGroup view) {
        return view.getChildCount() == 0
                ? 0
                : ((ViewGroup.MarginLayoutParams) view.getChildAt(0).getLayoutParams()).leftMargin * 2;
    }

    /**
     * Builds one StaticLayout per item at its card's width and grows the measured height by the
     * tallest text, the track band and two spacings. Runs on every measure with the info shown,
     * hence the allocation warning is suppressed.
     */
    @SuppressLint("DrawAllocation") private void updateMeasureInfoForBottomTexts() {
        int maxH = 0;
        int count = items.size();
        for (int i = 0; i < count; i++) {
            TourOfferFull.Accommodation item = items.get(i);
            // The plural form is chosen by nights and nights is also the format argument.
            String text = getResources().getQuantityString(
                    R.plurals.label_night_count,
                    item.nights(),
                    item.nights()) +                      // n ночей
                    '\n' +
                    item.meal() +                         // питание
                    (item.roomType() == null              // (тип номера)
                            ? "" : "\n" + item.roomType());
            int width = getChildAt(i).getMeasuredWidth();
            // Line spacing multiplier 1 plus lineSpacingExtra; the last argument includes font
            // padding.
            layouts[i] = new StaticLayout(
                    text,
                    textPaint,
                    width,
                    Layout.Alignment.ALIGN_CENTER,
                    1,
                    lineSpacingExtra,
                    true);
            maxH = Math.max(layouts[i].getHeight(), maxH);
        }
        // Text starts right at the bottom of the track band in onDraw, so these two spacings only
        // add room after the text.
        int additionalH = lineSpacingExtra * 2;
        setMeasuredDimension(
                getMeasuredWidth(),
                getMeasuredHeight() + maxH + trackAreaHeight + additionalH);
    }

    /**
     * Positions are given relative to this view, so the first card starts at 0, 0.
     */
    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;
        // children are placed in this view's own coordinates
        layoutManyItems(0, 0, r - l, b - t);
    }

    /**
     * Cards are top-aligned and packed left to right with the gap after each. Example: widths 504
     * and gap 24 place them at 0..504 and 528..1032.
     */
    private void layoutManyItems(int l, int t, int r, int b) {
        int x1;
        int y1;
        int x2;
        int y2;
        int childCount = getChildCount();
        int margin = getMiddleMargin(this);
        x2 = l;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            x1 = x2;
            y1 = t;
            x2 = x1 + child.getMeasuredWidth();
            y2 = y1 + child.getMeasuredHeight();
            child.layout(x1, y1, x2, y2);
            x2 += margin;
        }
    }

    /**
     * Cards inflated from XML get margin params here, which getMiddleMargin's cast needs.
     */
    @Override public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void setItems(List<TourOfferFull.Accommodation> accommodations) {
        // the cards of earlier items go, so each child stays paired with its item
        removeAllViews();
        items = accommodations;
        // A single accommodation shows only its card, with no track or text.
        showAccommodationInfo = items.size() > 1;
        setWillNotDraw(!showAccommodationInfo);
        // Filled only in the next measure pass, so the entries stay null until then.
        layouts = new StaticLayout[items.size()];
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int accommodationsCount = items.size();
        for (int i = 0; i < accommodationsCount; i++) {
            // Inflated against this view so the card gets its layout params, but attached later by
            // addView.
            View cardView = inflater.inflate(R.layout.tour_hotel_card, this, false);
            if (accommodationsCount == 1) {
                // A lone card gets doubled text margins and a full-width, taller image.
                adjustSingleAccommodationItemLayoutParams(cardView);
            }
            TextView title = ButterKnife.findById(cardView, R.id.tour_hotel_card_title);
            TextView subtitle = ButterKnife.findById(cardView, R.id.tour_hotel_card_subtitle);
            ImageView image = ButterKnife.findById(cardView, R.id.tour_hotel_card_image);
            ImageView rateImage = ButterKnife.findById(cardView, R.id.tour_hotel_card_rate);
            TourOfferFull.Accommodation item = items.get(i);
            // An item with a null image loads this bundled placeholder instead.
            String defaultUrl = "file:///android_asset/placeholders/hotel_default_image_full.jpg";
            // RGB_565 drops alpha to halve memory; fit and centerCrop scale the image to fill the
            // ImageView.
            Picasso.with(getContext())
                    .load(StringUtils.defaultIfNull(item.image(), defaultUrl))
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .centerCrop()
                    .into(image);
            title.setText(item.title());
            subtitle.setText(item.resort().title());
            int rateRes = UiUtils.getHotelRateDrawable(item.hotelCategory());
            // A resource id of 0 means no rating drawable, so the card's own image is left
            // unchanged.
            if (rateRes != 0) {
                rateImage.setImageResource(rateRes);
            }
            // The click listener reads the item back from this tag.
            cardView.setTag(item);
            addView(cardView);
        }
        if (clickListener != null) {
            // Cards from an earlier call lost their listener when removed, so the stored one is
            // attached to the new ones.
            updateChildClickListeners(this, clickListener);
        }
    }

    /**
     * The action receives the tagged item of the tapped card; it applies to current cards now and
     * to later ones through setItems.
     */
    public void setItemClickAction(Action1<TourOfferFull.Accommodation> action) {
        clickListener = new OnClickListener() {
            @Override public void onClick(View v) {
                action.call((TourOfferFull.Accommodation) v.getTag());
            }
        };
        updateChildClickListeners(this, clickListener);
    }

    private static void updateChildClickListeners(ViewGroup layout, OnClickListener clickListener) {
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = layout.getChildAt(i);
            child.setOnClickListener(clickListener);
        }
    }

    /**
     * Changes the card's own margin params in place, so it must run before the card is added and
     * measured.
     */
    private static void adjustSingleAccommodationItemLayoutParams(View cardView) {
        View first = cardView.findViewById(R.id.tour_hotel_card_title);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) first.getLayoutParams();
        lp.topMargin *= 2;
        first.setLayoutParams(lp);
        View second = cardView.findViewById(R.id.tour_hotel_card_subtitle);
        lp = (ViewGroup.MarginLayoutParams) second.getLayoutParams();
        lp.bottomMargin *= 2;
        second.setLayoutParams(lp);
        View image = cardView.findViewById(R.id.tour_hotel_card_image);
        ViewGroup.LayoutParams lp2 = image.getLayoutParams();
        lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp2.height = image.getResources().getDimensionPixelSize(R.dimen.accommodation_image_height_big);
        image.setLayoutParams(lp2);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showAccommodationInfo) return;
        int count = getChildCount();
        if (count == 0) return;
        View firstChild = getChildAt(0);
        // Child heights were equalised in onMeasure, so the first card's bottom is every card's
        // bottom.
        int baseY = firstChild.getBottom();
        // Example: cards ending at y 300 with a 144 px band put the track at y 372.
        int trackY = baseY + trackAreaHeight / 2;
        View first = getChildAt(0);
        View last = getChildAt(count - 1);
        int firstCenterX = first.getLeft() + first.getWidth() / 2;
        int lastCenterX = last.getLeft() + last.getWidth() / 2;
        canvas.drawLine(
                firstCenterX,
                trackY,
                lastCenterX,
                trackY,
                trackPaint);
        // Translations below add up, so each mark moves by its difference from the previous x;
        // restore undoes them all.
        canvas.save();
        // Centres the mark vertically on the track line.
        canvas.translate(0, trackY - markDrawable.getIntrinsicHeight() / 2);
        int prevX = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int centerX = child.getLeft() + child.getWidth() / 2;
            int x = centerX - markDrawable.getIntrinsicWidth() / 2;
            canvas.translate(x - prevX, 0);
            markDrawable.draw(canvas);
            prevX = x;
        }
        canvas.restore();
        canvas.save();
        // Text blocks start at the bottom edge of the track band.
        canvas.translate(0, baseY + trackAreaHeight);
        prevX = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int centerX = child.getLeft() + child.getWidth() / 2;
            // Each layout is as wide as its card, so this x equals the card's left edge and the
            // centred text lines up under it.
            int x = centerX - layouts[i].getWidth() / 2;
            canvas.translate(x - prevX, 0);
            layouts[i].draw(canvas);
            prevX = x;
        }
        canvas.restore();
    }
}
