/*
 * Dialog for typing the text of the host activity's current text view. The constructor prefills
 * the field, focuses it and asks for the soft keyboard. Done writes non-empty text into
 * EditPhotoActivity.currentTextView and clears the hint on the first edit, while Cancel only
 * empties the field.
 */
package app.editor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melletix.photoeditor.activity.EditPhotoActivity;
import com.melletix.photoslideshowwithmusic.R;

public class TextEditorDialog extends Dialog implements View.OnClickListener {

    public TextEditorHost textEditorHost;
    public EditText input;

    public TextEditorDialog(final EditPhotoActivity activity, String inputText) {
        super(activity);
        setContentView(R.layout.fragment_text_editor);
        input = findViewById(R.id.edtQuotes);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnDone).setOnClickListener(this);

        // The doubletap placeholder counts as no text, so the field starts empty.
        if (!inputText.equals(activity.getString(R.string.doubletap))) {
            input.setText(inputText);
        }

        if (input.requestFocus()) {
            // The keyboard request waits 200 ms and is made only if requestFocus returned true.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200);
        }
    }

    public interface TextEditorHost {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                String inputTextString = input.getText().toString();
                // Empty input closes the dialog and leaves the text view unchanged.
                if (inputTextString != "" && !inputTextString.isEmpty()) {
                    // With non-empty text, the dialog closes only when a host is set.
                    if (textEditorHost != null) {
                        EditPhotoActivity activity = (EditPhotoActivity) textEditorHost;
                        activity.currentTextView.setText(inputTextString);
                        // The first entered text removes the hint
                        if (activity.textEditCount == 0) {
                            activity.hintAnimation.cancel();
                            activity.hintView.setVisibility(View.GONE);
                            activity.hintArrow.setVisibility(View.GONE);
                            activity.hintCounter = 0;
                            // textEditCount goes from 0 to 1, so later edits skip this block while
                            // it stays non-zero.
                            activity.textEditCount++;
                            activity.hintPhase = 0;
                        }
                        dismiss();
                    }
                } else {
                    dismiss();
                }
                break;
            case R.id.btnCancel:
                // The dialog stays open after Cancel.
                input.setText("");
                break;
        }
    }
}
