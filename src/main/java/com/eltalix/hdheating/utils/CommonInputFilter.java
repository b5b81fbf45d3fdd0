package com.eltalix.hdheating.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * An input filter whose rules are given by the screen that uses it. On every edit it works out the
 * typed text and the whole text the field would hold after the edit, and asks the listener, the
 * checker and the rule that are set, in that order, about them. The first answer that is not null
 * is what goes into the field in place of the typed text ("" refuses it); when every answer is null
 * the edit is kept as typed.
 */
public class CommonInputFilter implements InputFilter {

    private FilterListener filterListener;
    private InputChecker checker;
    private InputRule inputRule;

    /** The context is that of the screen the filter serves; the rules themselves need none. */
    public CommonInputFilter(Context context) {
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setChecker(InputChecker checker) {
        this.checker = checker;
    }

    public void setInputRule(InputRule inputRule) {
        this.inputRule = inputRule;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String result = new StringBuilder()
                .append(dest, 0, dstart)
                .append(input)
                .append(dest, dend, dest.length())
                .toString();
        CharSequence answer = null;
        if (filterListener != null) {
            answer = filterListener.filter(input, result);
        }
        if (answer == null && checker != null) {
            answer = checker.check(input, result);
        }
        if (answer == null && inputRule != null) {
            answer = inputRule.filter(input, result);
        }
        return answer;
    }

    /**
     * Told of each edit: the typed text and the whole text after the edit. Returns what to put in
     * place of the typed text ("" refuses it), or null to keep it.
     */
    public interface FilterListener {
        CharSequence filter(String input, String result);
    }

    /** Checks each edit as {@link FilterListener} does, after it. */
    public interface InputChecker {
        CharSequence check(String input, String result);
    }

    /** A rule for each edit, asked as {@link FilterListener} is, last. */
    public interface InputRule {
        CharSequence filter(String input, String result);
    }
}
