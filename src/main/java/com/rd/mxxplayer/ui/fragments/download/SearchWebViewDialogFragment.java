/*
 * Search dialog where the user types a URL or query, or picks a past search, and the chosen string
 * goes to the caller's Callback. The constructor stores the starting text and the Callback.
 * onAttach keeps the Context that onCreate uses to pick the theme and that onCreateView uses to
 * read history. onCreateView binds the views, fills the search box and builds the history list
 * from the stored collection in reversed order, and onDestroyView releases the bindings. Clearing
 * history writes an empty set through WebViewHistoryUtils and empties the adapter.
 */
package com.rd.mxxplayer.ui.fragments.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rd.mxxplayer.R;
import com.rd.mxxplayer.data.utils.SettingPrefUtils;
import com.rd.mxxplayer.ui.adapters.HistorySearchWebAdapter;
import com.rd.mxxplayer.util.constant.AppConstant;
import com.rd.mxxplayer.util.download.WebViewHistoryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class SearchWebViewDialogFragment extends DialogFragment {
    @BindView(R.id.search_web)
    public SearchView searchView;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.rv_history)
    public RecyclerView rvHistory;
    @BindView(R.id.tv_clear)
    public TextView tvClearHistory;
    /**
     * May be null: a submit then only dismisses the dialog, and tapping a history entry does
     * nothing.
     */
    public Callback mCallback;
    /**
     * Starting text for the search box; when it is empty or null, the clear icon starts hidden.
     */
    public String mUrl="";
    public Unbinder mUnbinder;
    public HistorySearchWebAdapter mHistorySearchWebAdapter;
    /**
     * Set in onAttach, which runs before onCreate, so the theme lookup and the history read both
     * see a non-null Context.
     */
    public Context mContext;

    public SearchWebViewDialogFragment() {
    }

    @OnClick(R.id.tv_clear)
    public void clearHistory(){
        // Persists an empty set, which replaces every stored search, then clears the on-screen
        // list if it has already been built.
        WebViewHistoryUtils.putHistorySearch(mContext,new HashSet<>());
        if (mHistorySearchWebAdapter!=null)
            mHistorySearchWebAdapter.clearData();
    }
    public static SearchWebViewDialogFragment newInstance(String url, Callback callback){
        return new SearchWebViewDialogFragment(url,callback);
    }

    public SearchWebViewDialogFragment(String url, Callback callback) {
        this.mUrl = url;
        this.mCallback =callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(){
        dismiss();
    }

    @OnClick(R.id.iv_clear)
    public void onClearClick(){
        // Setting empty text fires onQueryTextChange, which hides this clear icon; false means the
        // empty query is not submitted.
        searchView.setQuery("",false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme index read from settings picks the style and must lie within THEMES_STYLE, or
        // the array access throws.
        setStyle(STYLE_NORMAL,AppConstant.Themes.THEMES_STYLE[new SettingPrefUtils(mContext).getThemes()]);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A no-title request has to come before the dialog's content is set, so it is made here
        // right after the dialog is created.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_search_web_view,container,false);
        mUnbinder = ButterKnife.bind(this,view);
        searchView.setFocusable(true);
        // Expands the field and takes focus so the user can type at once.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setQuery(mUrl,false);
        // The clear icon shows only when there is text, and the listener below applies the same
        // rule on every change.
        if (TextUtils.isEmpty(mUrl)) {
            ivClear.setVisibility(View.INVISIBLE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                                @Override
                                                public boolean onQueryTextChange(String newText) {
                                                    if (TextUtils.isEmpty(newText)) {
                                                        ivClear.setVisibility(View.INVISIBLE);

                                                    } else {
                                                        ivClear.setVisibility(View.VISIBLE);
                                                    }
                                                    // Returning false leaves the default change handling
                                                    // to SearchView.
                                                    return false;
                                                }
                                                @Override
                                                public boolean onQueryTextSubmit(String query) {
                                                    if (mCallback != null) {
                                                        mCallback.onOpenWeb(query);
                                                    }
                                                    // Dismisses even when no callback is set, so a
                                                    // submit always closes the dialog.
                                                    dismiss();
                                                    return false;
                                                }
                                            });
        // Most recent searches first
        List<String> lists = new ArrayList<>(WebViewHistoryUtils.getAllHistorySearch(mContext));
        Collections.reverse(lists);
        // A tapped history entry is opened like a typed submission, but without a callback the
        // dialog stays open.
        mHistorySearchWebAdapter = new HistorySearchWebAdapter(lists, s -> {
            if (mCallback != null) {
                mCallback.onOpenWeb(s);
                dismiss();
            }
        });
        rvHistory.setLayoutManager( new LinearLayoutManager(mContext));
        rvHistory.setAdapter(mHistorySearchWebAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed layout while the fragment itself may live on.
        mUnbinder.unbind();
    }

    /**
     * Implemented by the host to receive the string from a submitted query or a tapped history
     * entry.
     */
    public interface Callback{
        void onOpenWeb(String url);
    }

}
