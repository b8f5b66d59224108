/*
 * A dialog holding a single text field. setupContent inflates the EditText, caps and filters its
 * input and makes it the center content, while onCreate fetches the input method manager.
 * setInputText shows the dialog, fills the field, adds a watcher that strips listed punctuation,
 * moves the cursor to the end and raises the keyboard. dismiss hides the keyboard first.
 */
package re;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torbedor.read.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputDialog extends BaseContentDialog {
    public EditText inputField;
    public InputMethodManager inputMethodManager;

    public InputDialog(Context context) {
        super(context);
    }

    private void showKeyboard() {
        // Posted so the keyboard request runs after the field is attached; inputMethodManager was
        // set by onCreate, which the earlier show already triggered.
        inputField.post(() -> {
            // 弹出键盘
            inputMethodManager.showSoftInput(inputField, 0);
        });
    }

    @Override
    public void setupContent(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inputField = (EditText) inflater.inflate(R.layout.alert_simple_edit_confirm, null);
        }

        // 设置过滤器
        inputField.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(50), // 限制输入字符数量为50
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Any surrogate (such as half of an emoji) or OTHER_SYMBOL character in
                        // the inserted span makes the whole insertion empty, not just that
                        // character; returning null keeps the insertion unchanged.
                        for (int i = start; i < end; i++) {
                            int type = Character.getType(source.charAt(i));
                            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });

        // The field itself is the whole center content, with no wrapper.
        setCenterContent(inputField);
    }

    @Override
    public void dismiss() {
        // Null until onCreate has run, that is, when dismiss comes before the first show.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public EditText getInputField() {
        return inputField;
    }

    public String getInputText() {
        return inputField.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setInputText(String content) {
        // Shown first so that onCreate has set inputMethodManager before showKeyboard uses it.
        super.show();
        if (inputField == null) return;
        // 以下为输入框逻辑
        inputField.setText(content);
        // Added after setText, so the initial content is not stripped by this watcher, only by the
        // filters.
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable;
                try {
                    // 过滤特殊字符
                    String trim = s.toString();
                    String limitEx = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]";
                    Pattern pattern = Pattern.compile(limitEx);
                    Matcher m = pattern.matcher(trim);
                    // When any listed character is present anywhere in the text, that character
                    // is deleted. For "a!b" this gives "ab".
                    if (m.find()) {
                        editable = s.toString();
                        // The delete changes s, which runs afterTextChanged again, so later
                        // matches are removed on following passes; for example, "a!b?" ends as
                        // "ab".
                        s.delete(m.start(), m.end());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Cursor goes to the end, clamped to the edit_Length resource and to the text actually
        // set, which can be shorter because setText applies the filters. For example, 80
        // characters of content leave 50 in the field, so the selection is at most 50.
        int nLength = 0;
        if (content != null)
            nLength = content.length();
        if (nLength > getContext().getResources().getInteger(R.integer.edit_Length))
            nLength = getContext().getResources().getInteger(R.integer.edit_Length);
        Editable eText = inputField.getText();
        if (eText != null) {
            String sText = eText.toString();
            if (nLength > sText.length())
                nLength = sText.length();
        }
        inputField.setSelection(nLength);
        showKeyboard();
    }
}
