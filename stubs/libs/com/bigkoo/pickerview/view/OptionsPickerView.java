// Stand-in for the Android-PickerView 4.x fork's OptionsPickerView (not served by the registry).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog at the bottom of the screen with one wheel per column of options (a second column
 * follows the first one's choice) and cancel and confirm buttons. Confirm reports the chosen
 * positions with the request code.
 */
public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final OnOptionsSelectListener listener;
    private final int requestCode;
    private final NumberPicker column1;
    private final NumberPicker column2;
    private List<? extends T> options1 = new ArrayList<>();
    private List<? extends List<? extends T>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int requestCode,
                             int dividerColor, int contentTextSize) {
        this.listener = listener;
        this.requestCode = requestCode;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", Gravity.START | Gravity.CENTER_VERTICAL);
        TextView confirm = button(context, "确定", Gravity.END | Gravity.CENTER_VERTICAL);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        column1 = wheel(context, dividerColor, contentTextSize);
        column2 = wheel(context, dividerColor, contentTextSize);
        wheels.addView(column1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(column2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The third position is always 0 here because this stub has only two wheels, while
                // Android-PickerView can also show a third linked column.
                OptionsPickerView.this.listener.onOptionsSelect(column1.getValue(), column2.getValue(), 0,
                        OptionsPickerView.this.requestCode);
            }
        });
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == column1) {
                    fillColumn2(0);
                }
                // The other three values are the fork's; no column here gives them, so they are 0.
                OptionsPickerView.this.listener.onOptionsSelectChanged(column1.getValue(), column2.getValue(), 0, 0, 0, 0);
            }
        };
        column1.setOnValueChangedListener(changed);
        column2.setOnValueChangedListener(changed);
    }

    private static TextView button(Context context, String label, int gravity) {
        TextView button = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(gravity);
        button.setTextColor(0xFF057DFF);
        button.setText(label);
        return button;
    }

    private static NumberPicker wheel(Context context, int dividerColor, int textSizeSp) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics()));
        // Only a fully transparent divider colour has an effect here: it hides the selection
        // divider. Any other colour leaves NumberPicker's own divider in place, while
        // Android-PickerView draws its divider lines in the given colour.
        if (Color.alpha(dividerColor) == 0) {
            wheel.setSelectionDividerHeight(0);
        }
        return wheel;
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        this.options1 = options1Items == null ? new ArrayList<T>() : options1Items;
        this.options2 = options2Items;
        fill(column1, options1, 0);
        fillColumn2(0);
    }

    public void setSelectOptions(int option1, int option2) {
        if (option1 >= column1.getMinValue() && option1 <= column1.getMaxValue()) {
            column1.setValue(option1);
        }
        fillColumn2(option2);
    }

    public void show() {
        dialog.show();
    }

    private void fillColumn2(int selection) {
        int first = column1.getValue();
        if (options2 == null || first >= options2.size() || options2.get(first) == null) {
            column2.setVisibility(View.GONE);
            fill(column2, new ArrayList<T>(), 0);
            return;
        }
        column2.setVisibility(View.VISIBLE);
        fill(column2, options2.get(first), selection);
    }

    private static void fill(NumberPicker wheel, List<?> items, int selection) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.min(Math.max(selection, 0), labels.length - 1));
    }
}
