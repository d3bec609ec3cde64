/*
 * Checks required text fields in rule order and stops at the first blank one.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

/**
 * 表单校验：每条规则为 {输入框id, 为空时提示的字符串资源id}，第一个为空的输入框给出提示并返回false。
 */
public class Validate {
    public static boolean validateRules(Context context, View root, int[][] rules) {
        // Arrays.asList wraps the array, so each element is one two-int rule.
        return validateRules(context, root, Arrays.asList(rules));
    }

    public static boolean validateRules(Context context, View root, List<int[]> rules) {
        for (int[] rule : rules) {
            // The cast means rule[0] must name a TextView, such as an EditText, or match no view.
            // Ids that are not found are skipped.
            TextView input = (TextView) root.findViewById(rule[0]);
            // trim makes input that holds only whitespace count as empty.
            if (input != null && TextUtils.isEmpty(input.getText().toString().trim())) {
                // rule[1] is used as a string resource id through makeText(Context, int, int).
                Toast.makeText(context, rule[1], Toast.LENGTH_SHORT).show();
                input.requestFocus();
                return false;
            }
        }
        return true;
    }
}
