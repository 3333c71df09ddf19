/*
 * A horizontal two-handle range picker view that draws a track, the selected sub-range between two
 * integer values, optional evenly spaced markers and two handle drawables with optional value
 * labels. Values map linearly onto the track's pixel span through mapToRange, both for drawing and
 * for turning touch positions back into values. Touch events pick the nearer handle on press and
 * move it through the clamping form of setValues, which notifies the matching listener only when a
 * value actually changes. Track geometry computed in onSizeChanged must exist before onDraw uses
 * it, and handlePosition decides both the measured height and where track and handles sit.
 */
package ru.ralvodex.mz.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.util.UiUtils;

import rx.functions.Action1;

/**
 * The three constructors chain down to the last one, so inflation from XML and creation in code
 * share the same attribute defaults.
 */
public class RangePicker extends View {
  private static final int DEFAULT_HANDLE_DRAWABLE_SIZE_DP = 16;
  private static final int MINIMUM_TAP_HEIGHT_DP = 32;
  private static final int TRACK_HEIGHT_DP = 2;
  private static final int TRACK_HORIZONTAL_MARGIN_DP = 24;
  private static final int TRACK_VERTICAL_MARGIN_DP = 4;

  private static final int HANDLE_POSITION_CENTER = 0;
  private static final int HANDLE_POSITION_ABOVE = 1;
  private static final int HANDLE_POSITION_BELOW = 2;

  private final int trackHeight;
  private final int trackVMargin;
  private final int trackHMargin;
  private final Paint trackPaint;
  private final Paint markerPaint;
  private final Paint activeRangePaint;
  private final Paint textPaint;

  private int trackStart;
  private int trackEnd;
  private int trackY;

  private boolean isLeftHandlePressed;
  private boolean isRightHandlePressed;

  private int minValue;
  private int maxValue;
  private int leftValue;
  private int rightValue;
  private int markerStep;
  private boolean showValueLabel;
  private Drawable handleDrawable;
  private int handlePosition;
  private int labelTextBottomPadding;
  @Nullable private Action1<Integer> leftChangeAction;
  @Nullable private Action1<Integer> rightChangeAction;

  public RangePicker(Context context) {
    this(context, null);
  }

  public RangePicker(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RangePicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangePicker);
    // Attributes are read by index within the styleable, with a default range of 1..10 and the
    // handles at both ends; setRange runs before setValues because validation checks against the
    // stored bounds, so XML values outside the range throw during inflation.
    int minValue = typedArray.getInteger(0, 1);
    int maxValue = typedArray.getInteger(1, 10);
    int leftValue = typedArray.getInteger(2, minValue);
    int rightValue = typedArray.getInteger(3, maxValue);
    int markerStep = typedArray.getInteger(4, 0);
    boolean showValueLabel = typedArray.getBoolean(5, true);
    int handlePosition = typedArray.getInteger(7, HANDLE_POSITION_CENTER);
    Drawable handleDrawable = typedArray.getDrawable(6);
    int labelTextBottomPadding = typedArray.getDimensionPixelSize(8, 0);
    typedArray.recycle();

    setRange(minValue, maxValue);
    // Runs before any listener is attached and compares against the field defaults of 0, so no
    // callback fires here, but a value differing from 0 still calls invalidate.
    setValues(leftValue, rightValue);
    setMarkerStep(markerStep);
    setShowValueLabel(showValueLabel);
    setHandleDrawable(handleDrawable);
    // if we have no specified handle drawable, then we use default one,
    // which by default located centrally
    setHandlePosition(handleDrawable == null ? HANDLE_POSITION_CENTER : handlePosition);
    setLabelTextBottomPadding(labelTextBottomPadding);

    trackHeight = UiUtils.dpToPx(getResources(), TRACK_HEIGHT_DP);
    trackVMargin = UiUtils.dpToPx(getResources(), TRACK_VERTICAL_MARGIN_DP);
    trackHMargin = UiUtils.dpToPx(getResources(), TRACK_HORIZONTAL_MARGIN_DP);

    trackPaint = new Paint();
    trackPaint.setStrokeWidth(trackHeight);
    trackPaint.setColor(getResources().getColor(R.color.middle_gray));
    markerPaint= new Paint();
    markerPaint.setStrokeWidth(trackHeight);
    markerPaint.setColor(Color.YELLOW);
    activeRangePaint = new Paint();
    activeRangePaint.setStrokeWidth(trackHeight);
    activeRangePaint.setColor(getResources().getColor(R.color.primary));
    textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    // Takes only the text size from the caption text appearance, so the labels follow that style's
    // size while the colour stays white.
    TypedArray ta = context.obtainStyledAttributes(R.style.TextAppearance_Caption,
        new int[] { android.R.attr.textSize });
    textPaint.setTextSize(ta.getDimensionPixelSize(0, 0));
    ta.recycle();
  }

  public void setRange(int minValue, int maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  public void setMarkerStep(int markerStep) {
    this.markerStep = markerStep;
  }

  public void setShowValueLabel(boolean showValueLabel) {
    this.showValueLabel = showValueLabel;
  }

  public void setHandleDrawable(@Nullable Drawable handleDrawable) {
    if (handleDrawable != null) {
      this.handleDrawable = handleDrawable;
      // Bounds are fixed once here because measuring, layout and drawing all read the handle size
      // from getBounds rather than from the drawable's intrinsic size.
      this.handleDrawable.setBounds(0, 0, handleDrawable.getIntrinsicWidth(), handleDrawable.getIntrinsicHeight());
    } else {
      // The fallback is a square 16dp in the primary colour; a ColorDrawable has no intrinsic size
      // of its own, so explicit bounds are what give it a size.
      final int sz = UiUtils.dpToPx(getResources(), DEFAULT_HANDLE_DRAWABLE_SIZE_DP);
      this.handleDrawable = new ColorDrawable(getResources().getColor(R.color.primary));
      this.handleDrawable.setBounds(0, 0, sz, sz);
    }
  }

  public void setHandlePosition(int handlePosition) {
    this.handlePosition = handlePosition;
  }

  public void setValues(int leftValue, int rightValue) {
    setValues(leftValue, rightValue, true);
  }

  /**
   * With validate true any out-of-range input throws; with validate false, used by touch handling,
   * each bound is clamped in turn and left is pulled down to right. Example for range 1..10 with
   * right 7: a drag giving left 12 becomes 10 and then 7.
   */
  private void setValues(int leftValue, int rightValue, boolean validate) {
    if (leftValue < minValue) {
      if (validate)
        throw new IllegalArgumentException(String.format("left value (%d) is smaller than minValue (%d)", leftValue, minValue));
      else
        leftValue = minValue;
    }
    if (leftValue > maxValue) {
      if (validate)
        throw new IllegalArgumentException(String.format("left value (%d) is bigger than maxValue (%d)", leftValue, maxValue));
      else
        leftValue = maxValue;
    }
    if (rightValue < minValue) {
      if (validate)
        throw new IllegalArgumentException(String.format("right value (%d) is smaller than minValue (%d)", rightValue, minValue));
      else
        rightValue = minValue;
    }
    if (rightValue > maxValue) {
      if (validate)
        throw new IllegalArgumentException(String.format("right value (%d) is bigger than maxValue (%d)", rightValue, maxValue));
      else
        rightValue = maxValue;
    }
    if (leftValue > rightValue) {
      if (validate)
        throw new IllegalArgumentException(String.format("left value (%d) is bigger than right value (%d)", leftValue, rightValue));
      else
        leftValue = rightValue;
    }

    // Each side is compared and stored separately, so its listener fires only for a real change
    // and gets the already clamped value.
    if (this.leftValue != leftValue) {
      this.leftValue = leftValue;
      if (leftChangeAction != null) {
        leftChangeAction.call(this.leftValue);
      }
      invalidate();
    }

    if (this.rightValue != rightValue) {
      this.rightValue = rightValue;
      if (rightChangeAction != null) {
        rightChangeAction.call(this.rightValue);
      }
      invalidate();
    }
  }

  public void setLabelTextBottomPadding(int labelTextBottomPadding) {
    this.labelTextBottomPadding = labelTextBottomPadding;
  }

  public void setLeftValueChangeListener(Action1<Integer> action) {
    this.leftChangeAction = action;
  }

  public void setRightValueChangeListener(Action1<Integer> action) {
    this.rightChangeAction = action;
  }

  public int getLeftValue() {
    return leftValue;
  }

  public int getRightValue() {
    return rightValue;
  }

  /**
   * Width is left to the parent apart from padding. For height, centred handles need only the
   * track or twice its vertical margin, while handles above or below also need the handle height;
   * the result is never under the 32dp minimum tap height.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int minw = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
    int w = resolveSizeAndState(minw, widthMeasureSpec, 1);

    int minh = getPaddingTop() + getPaddingBottom();
    if (handlePosition == HANDLE_POSITION_CENTER) {
      minh += Math.max(trackHeight, trackVMargin * 2);
    } else {
      minh += trackHeight + (trackVMargin * 2) + handleDrawable.getBounds().height();
    }
    int h = resolveSizeAndState(Math.max(minh, UiUtils.dpToPx(getResources(), MINIMUM_TAP_HEIGHT_DP)), heightMeasureSpec, 1);

    setMeasuredDimension(w, h);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // The track is inset by the horizontal margin on both sides, so handles centred on its ends
    // still fit inside the view.
    trackStart = getPaddingLeft() + trackHMargin;
    trackEnd = w - trackHMargin - getPaddingRight();
    if (handlePosition == HANDLE_POSITION_CENTER) {
      trackY = h / 2;
    } else if (handlePosition == HANDLE_POSITION_BELOW) {
      // Handles below put the track near the top and leave the space under it for the handles.
      trackY = getPaddingTop() + trackVMargin + trackHeight;
    } else {
      // Reached for HANDLE_POSITION_ABOVE, and for any other non-centre, non-below value: the
      // track sits near the bottom edge, leaving room above it for the handles.
      trackY = h - trackHeight - trackVMargin - getPaddingBottom();
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    drawTrack(canvas);
    drawHandles(canvas);
  }

  private void drawTrack(Canvas canvas) {
    // draw entire range track
    canvas.drawLine(trackStart, trackY, trackEnd, trackY, trackPaint);

    // draw active range
    canvas.drawLine(
        mapToRange(leftValue, minValue, maxValue, trackStart, trackEnd),
        trackY,
        mapToRange(rightValue, minValue, maxValue, trackStart, trackEnd),
        trackY,
        activeRangePaint
    );

    // draw markers
    if (markerStep > 0) {
      // Counts markers from minValue inclusive; with range 1..10 and step 3 this gives 9/3+1 = 4
      // markers at values 1, 4, 7 and 10.
      int markersCount = ((maxValue - minValue) / markerStep) + 1;
      // Maps one step onto a 0-based span of the track width, giving the pixel gap between
      // markers; for a 300px track that is 3*300/9 = 100px.
      float markerStepPx = mapToRange(minValue + markerStep, minValue, maxValue, 0, trackEnd - trackStart);
      for (int i = 0; i < markersCount; i++) {
        canvas.drawCircle(trackStart + (i * markerStepPx), trackY, trackHeight / 2f + 1f, markerPaint);
      }
    }
  }

  private void drawHandles(Canvas canvas) {
    // The canvas is translated so each handle drawable, whose bounds start at 0,0, is drawn at its
    // own spot; save and restore undo both translations afterwards.
    canvas.save();

    final int handleW = handleDrawable.getBounds().width();
    final int handleH = handleDrawable.getBounds().height();
    // Each handle is shifted left by half its width so its centre lies on the value's position on
    // the track.
    final float leftPos = mapToRange(leftValue, minValue, maxValue, trackStart, trackEnd) - handleW / 2;
    final float rightPos = mapToRange(rightValue, minValue, maxValue, trackStart, trackEnd) - handleW / 2;
    final float yPos;
    if (handlePosition == HANDLE_POSITION_ABOVE) {
      yPos = trackY - trackVMargin - handleDrawable.getBounds().height();
    } else if (handlePosition == HANDLE_POSITION_CENTER) {
      yPos = trackY - handleH / 2;
    } else if (handlePosition == HANDLE_POSITION_BELOW) {
      // The handle's top edge sits trackVMargin below the track line.
      yPos = trackY + trackVMargin;
    } else {
      throw new RuntimeException("unsupported handle position");
    }
    // Baseline offset that centres the text vertically: half the text height minus the descent,
    // added to the handle's vertical middle.
    final float textOffset = (textPaint.descent() - textPaint.ascent()) / 2 - textPaint.descent();

    canvas.translate(leftPos, yPos);
    handleDrawable.draw(canvas);
    if (showValueLabel) {
      String lText = String.valueOf(leftValue);
      canvas.drawText(lText, handleW / 2, handleH / 2 + textOffset - labelTextBottomPadding, textPaint);
    }

    // Moves from the left handle's origin straight to the right handle's origin, keeping the same
    // vertical offset.
    canvas.translate(-leftPos + rightPos, 0);
    handleDrawable.draw(canvas);
    if (showValueLabel) {
      String rText = String.valueOf(rightValue);
      canvas.drawText(rText, handleW / 2, handleH / 2 + textOffset - labelTextBottomPadding, textPaint);
    }

    canvas.restore();
  }

  /**
   * Linear interpolation done in float; with source 1..10 and destination 24..324, value 5 maps to
   * 24 + 4*300/9 ≈ 157.3. Touch handling uses it the other way round, from pixels back to values.
   */
  private static float mapToRange(int value, int srcRangeLeft, int srcRangeRight, int dstRangeLeft, int dstRangeRight) {
    return dstRangeLeft + (((float) value - srcRangeLeft) * (dstRangeRight - dstRangeLeft)) / (srcRangeRight - srcRangeLeft);
  }

  @Override public boolean onTouchEvent(@NonNull MotionEvent event) {
    boolean processed = false;
    // The pixel x is mapped back to a value and truncated toward zero by the int cast; values past
    // either end of the track are clamped later by setValues.
    int newValue = (int) mapToRange((int)event.getX(), trackStart, trackEnd, minValue, maxValue);
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // The press chooses whichever handle is nearer by value: with left 2 and right 8 the middle
      // is 5, so a tap mapping to 5 or less drives the left handle and anything above drives the
      // right one.
      int middlePoint = leftValue + (rightValue - leftValue) / 2;
      isLeftHandlePressed = newValue <= middlePoint;
      isRightHandlePressed = newValue > middlePoint;
      // Returning true for the press is what makes the view receive the following move and up
      // events of the same gesture.
      processed = true;
    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
      isRightHandlePressed = false;
      isLeftHandlePressed = false;
      getParent().requestDisallowInterceptTouchEvent(false);
      processed = true;
    } else if (isLeftHandlePressed || isRightHandlePressed) {
      if (event.getAction() == MotionEvent.ACTION_MOVE) {
        // Once a handle is being dragged, the parent is told not to intercept, so a scrolling
        // container does not take the gesture over; this is released again on up or cancel.
        getParent().requestDisallowInterceptTouchEvent(true);
      }
    }

    if (isLeftHandlePressed) {
      // Runs for the press too, so a tap jumps the chosen handle straight to the tapped value
      // before any movement.
      setValues(newValue, rightValue, false);
      invalidate();
    } else if (isRightHandlePressed) {
      setValues(leftValue, newValue, false);
      invalidate();
    }

    return processed;
  }
}
