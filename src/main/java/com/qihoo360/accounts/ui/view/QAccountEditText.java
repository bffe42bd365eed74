/*
 * Builds an account field from one inflated layout that holds an AutoCompleteTextView and a clear
 * button. Every edit shows or hides the button. The adapter's own filter runs suggest on the typed
 * text, and publishResults stores the result in autoCompleteList before refilling the drop-down,
 * so getAutoCompleteList returns the set last shown. Stored accounts are suggested only after both
 * setLoginStatBoolean(true) and setContainer have been called. Picking an item hands the field's
 * text, which the chosen item has already replaced, to the selected callback. The remaining public
 * methods pass straight through to the inner text view.
 */
package com.qihoo360.accounts.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo360.accounts.R;

import java.util.ArrayList;

/**
 * Account field with a clear button and a drop-down of suggestions: on the login page the accounts
 * that logged in before, and always the typed name at common e-mail domains.
 */
public class QAccountEditText extends LinearLayout implements View.OnClickListener, TextWatcher,
        AdapterView.OnItemClickListener {

    /**
     * Domain completions come in this order, after any matching stored accounts.
     */
    private static final String[] EMAIL_DOMAINS = { "qq.com", "163.com", "126.com", "sina.com", "sohu.com",
            "gmail.com", "hotmail.com", "yahoo.com" };

    private final AutoCompleteTextView autoComplete;
    private final Button deleteButton;
    private AccountSelectedCallback selectedCallback;
    private AccountContainer container;
    private boolean loginStat;
    /**
     * Starts as an empty array rather than null, so getAutoCompleteList has a value before the
     * first filter pass.
     */
    private String[] autoCompleteList = new String[0];

    public QAccountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the parent attaches the layout's children to this LinearLayout,
        // so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.qihoo_accounts_qaet_view, this);
        autoComplete = (AutoCompleteTextView) findViewById(R.id.qaet_autoComplete);
        deleteButton = (Button) findViewById(R.id.qaet_delete);
        deleteButton.setOnClickListener(this);
        autoComplete.addTextChangedListener(this);
        autoComplete.setOnItemClickListener(this);
        // The drop-down lists what the adapter's overridden filter publishes, not what
        // ArrayAdapter's own filter would pick.
        autoComplete.setAdapter(new SuggestionAdapter(context));
    }

    /**
     * The suggestions for the text: stored accounts it begins (login page only), then name@domain
     * for each domain that begins what follows the "@".
     */
    private String[] suggest(String text) {
        ArrayList<String> list = new ArrayList<String>();
        if (loginStat && container != null) {
            for (String account : container.getAccountStore().getAccounts()) {
                // An exact match is left out because it adds nothing to what is already typed.
                if (account.startsWith(text) && !account.equals(text)) {
                    list.add(account);
                }
            }
        }
        int at = text.indexOf('@');
        String name = at < 0 ? text : text.substring(0, at);
        String domain = at < 0 ? "" : text.substring(at + 1);
        for (String item : EMAIL_DOMAINS) {
            // An empty name, from empty text or text that starts with '@', gives no domain
            // suggestions. A fully typed domain is skipped, just as an exact account is.
            if (name.length() > 0 && item.startsWith(domain) && !item.equals(domain)) {
                list.add(name + "@" + item);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    private class SuggestionAdapter extends ArrayAdapter<String> {

        private final Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // performFiltering runs on the filter's worker thread, so suggest reads loginStat
                // and container from that thread. A null constraint is treated as empty text.
                String[] list = suggest(constraint == null ? "" : constraint.toString());
                results.values = list;
                results.count = list.length;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread. The array is stored before the adapter is
                // refilled, so getAutoCompleteList matches the list shown.
                autoCompleteList = (String[]) results.values;
                clear();
                addAll(autoCompleteList);
            }
        };

        SuggestionAdapter(Context context) {
            super(context, R.layout.qihoo_accounts_qaet_item);
        }

        @Override
        public Filter getFilter() {
            return filter;
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing the text fires afterTextChanged, which hides this button again.
        autoComplete.setText(null);
        autoComplete.requestFocus();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectedCallback != null) {
            selectedCallback.onAccountSelected(autoComplete.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        deleteButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public Editable getText() {
        return autoComplete.getText();
    }

    public void setText(CharSequence text) {
        autoComplete.setText(text);
    }

    public void setSelection(int index) {
        autoComplete.setSelection(index);
    }

    public void setHintText(int resId) {
        autoComplete.setHint(resId);
    }

    public void setTextColor(int color) {
        autoComplete.setTextColor(color);
    }

    public void setSelectedCallback(AccountSelectedCallback callback) {
        selectedCallback = callback;
    }

    /**
     * On the login page the stored accounts are suggested too.
     */
    public void setLoginStatBoolean(boolean loginStat) {
        this.loginStat = loginStat;
    }

    public void setContainer(AccountContainer container) {
        this.container = container;
    }

    /**
     * The suggestions now in the drop-down.
     */
    public String[] getAutoCompleteList() {
        return autoCompleteList;
    }

    /**
     * Hands a key that reached the row to the text field, so it can move through the drop-down.
     */
    public void onKeyEvent(int keyCode, KeyEvent event) {
        // Any action other than ACTION_DOWN, ACTION_MULTIPLE included, is passed on as a key up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            autoComplete.onKeyDown(keyCode, event);
        } else {
            autoComplete.onKeyUp(keyCode, event);
        }
    }

    public TextView getTextView() {
        return autoComplete;
    }

    public void setDropDownWidth(int width) {
        autoComplete.setDropDownWidth(width);
    }

    public void setDropDownHeight(int height) {
        autoComplete.setDropDownHeight(height);
    }

    public void dismissDropDown() {
        autoComplete.dismissDropDown();
    }
}
