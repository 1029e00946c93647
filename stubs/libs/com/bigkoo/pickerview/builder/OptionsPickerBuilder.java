// Stand-in for the Android-PickerView 4.x fork's OptionsPickerBuilder (not served by the registry).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the look of an options picker and builds it for one request code. */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private int dividerColor = 0xFFD5D5D5;
    private int contentTextSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // The wheels space their rows themselves.
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeSp) {
        this.contentTextSize = textSizeSp;
        return this;
    }

    /** The request code comes back as the type of onOptionsSelect. */
    public <T> OptionsPickerView<T> build(int requestCode) {
        return new OptionsPickerView<>(context, listener, requestCode, dividerColor, contentTextSize);
    }
}
