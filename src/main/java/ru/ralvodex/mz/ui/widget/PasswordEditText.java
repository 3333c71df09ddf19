/*
 * Wraps an inflated password field with an eye icon that toggles whether the password is shown.
 * The click handler holds the shown or hidden state. It switches the field between visible and
 * masked password input types and swaps the icon to match. getPassword reads the current text.
 */
package ru.ralvodex.mz.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ru.ralvodex.mz.R;

public final class PasswordEditText extends FrameLayout {

  public EditText passwordField;
  private Drawable eyeOpenDrawable;
  private Drawable eyeClosedDrawable;
  private ImageView imageView;

  public PasswordEditText(Context context) {
    this(context, null);
  }

  public PasswordEditText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.layout_password_edit_text, this);
    this.passwordField = (EditText) findViewById(R.id.password_view);
    this.eyeOpenDrawable = getResources().getDrawable(R.drawable.ic_visibility_black_24dp);
    this.eyeClosedDrawable = getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp);
    this.imageView = (ImageView) findViewById(R.id.show_view);
    this.imageView.setOnClickListener(new EyeTouchHandler());
    // The closed eye matches the handler's starting state, in which the next tap reveals the
    // password.
    this.imageView.setImageDrawable(eyeClosedDrawable);
  }

  public String getPassword() {
    return passwordField.getText().toString();
  }

  private final class EyeTouchHandler implements OnClickListener {

    /**
     * Because this starts false, the first tap always switches to visible text, whatever input
     * type the layout gave the field.
     */
    private boolean isOpen = false;

    public void onClick(View v) {
      final int inputType;
      final Drawable drawable;
      if (!isOpen) {
        inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        drawable = eyeOpenDrawable;
      } else {
        inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        drawable = eyeClosedDrawable;
      }
      isOpen = !isOpen;
      setInputType(inputType);
      imageView.setImageDrawable(drawable);
    }

    // keeps the cursor position, which setInputType would otherwise reset
    private void setInputType(int inputType) {
      // Only the selection end is restored, so a range selection collapses to a caret at its end;
      // e.g. selecting 2 to 5 leaves the caret at 5.
      final int selectionEnd = passwordField.getSelectionEnd();
      passwordField.setInputType(inputType);
      passwordField.setSelection(selectionEnd);
    }
  }
}
