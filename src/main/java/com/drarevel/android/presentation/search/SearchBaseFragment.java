/*
 * Runs a search screen. It turns keyboard submits, debounced typing and taps on saved keywords
 * into calls to performSearch, which records the keyword, hides the history area, shows a spinner
 * and passes a mapped type to the onSearchRequested hook that subclasses override. When the box is
 * cleared or left blank, resetSearch restores the icon and history and calls the onSearchReset
 * hook. The history list comes from a SearchHistory subscription that is rebuilt after each
 * change, and every Rx subscription is kept in one CompositeSubscription that onDestroy ends. Most
 * methods first ask PatchProxy whether to hand the call to PatchProxy.accessDispatch instead of
 * running their own body.
 */
package com.drarevel.android.presentation.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.drarevel.android.presentation.activity.MovieBaseActivity;
import com.drarevel.android.presentation.search.controler.SearchHistory;
import com.drarevel.android.presentation.search.controler.SoftInputManager;
import com.drarevel.android.presentation.view.ClearButtonEditText;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Subclasses do the real searching by overriding onSearchRequested and onSearchReset. This class
 * handles input, history rows and the loading indicator, and acts as click and clear listener for
 * its own views.
 */
public class SearchBaseFragment extends Fragment implements View.OnClickListener, ClearButtonEditText.OnClearClickListener {

    /**
     * Shared by every PatchProxy.isSupport check in this class; the static methods pass null as
     * the instance. Each anonymous class below declares its own field of this name.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Taken from the hosting MovieBaseActivity in onCreate; notifyController hides the keyboard
     * through it and does nothing when it is null.
     */
    public SoftInputManager searchHelper;
    /**
     * Set in onCreate before onViewCreated reads history from it, with getPageName as its key
     * prefix.
     */
    protected SearchHistory searchPresenter;
    protected ClearButtonEditText searchInput;
    /**
     * Last trimmed keyword handed to onSearchRequested, so performSearch can drop repeats; it
     * starts as null and resetSearch sets it to "" so the same word can be searched again after a
     * reset.
     */
    protected String keyword;
    /**
     * Holds the history list; performSearch hides it while a query is active and resetSearch shows
     * it again.
     */
    protected ScrollView scrollLayout;
    protected LinearLayout searchLayout;

    /**
     * Emptied and refilled by applyHistory on each history emission.
     */
    private LinearLayout historyContent;
    private Button cancelButton;
    private boolean isSearching;
    /**
     * The single live history subscription; refreshHistory unsubscribes the previous one before
     * replacing it, so history listeners do not pile up.
     */
    private Subscription suggestSubscription;
    private ImageView searchIcon;
    private ProgressBar loadingView;

    /**
     * Collects the typing stream and each history subscription so that onDestroy can end them
     * together.
     */
    protected CompositeSubscription subscriptions;

    /**
     * The container is created here, before onViewCreated adds to it.
     */
    public SearchBaseFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d5a3fa4bf730a432d3b4ee0def710d61", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d5a3fa4bf730a432d3b4ee0def710d61", new Class[0], Void.TYPE);
            return;
        }
        subscriptions = new CompositeSubscription();
        isSearching = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "bdd9453d9c67e3dc6723525badbeb58d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "bdd9453d9c67e3dc6723525badbeb58d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        searchHelper = ((MovieBaseActivity) getActivity()).softInputManager;
        searchPresenter = SearchHistory.getInstance(getActivity());
        // getPageName defaults to the runtime class's simple name, so a subclass named
        // MovieSearchFragment would get the prefix "MovieSearchFragment" unless it overrides it.
        searchPresenter.setKeyPrefix(getPageName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "91a766c3bc514654f45ed1dc131c4b41", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "91a766c3bc514654f45ed1dc131c4b41", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.movie_fragment_search, container, false);
        // Every later method that touches these views relies on them being bound here, so they can
        // only be used once onCreateView has run.
        scrollLayout = (ScrollView) root.findViewById(R.id.search_scroll_layout);
        searchLayout = (LinearLayout) root.findViewById(R.id.search_layout);
        searchInput = (ClearButtonEditText) root.findViewById(R.id.et_search);
        searchInput.setClearButton(R.drawable.movie_search_clear_selector);
        cancelButton = (Button) root.findViewById(R.id.search_cancel);
        historyContent = (LinearLayout) root.findViewById(R.id.search_history_content);
        searchIcon = (ImageView) root.findViewById(R.id.et_search_icon);
        loadingView = (ProgressBar) root.findViewById(R.id.et_search_loading);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "9369e09153818d7b63689c2b0e6c5d88", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "9369e09153818d7b63689c2b0e6c5d88", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        cancelButton.setOnClickListener(this);
        // Any editor action (search key, enter, done) goes through this listener, whatever its
        // actionId.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), event}, this, patchRedirect, false, "6c66ee34d029d558185068e34396766c", 4611686018427387904L, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), event}, this, patchRedirect, false, "6c66ee34d029d558185068e34396766c", new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
                }
                // Surrounding spaces are trimmed before the blank check, so "  " saves and
                // searches nothing.
                String query = v.getText().toString().trim();
                if (!TextUtils.isEmpty(query)) {
                    // The keyword is saved to history before the search starts; source 100 then
                    // maps to page type 7 in performSearch.
                    searchPresenter.addKeyword(query);
                    performSearch(query, 100);
                    notifyController();
                }
                // Returns true even for blank text, so the action is always consumed and the
                // keyboard's default handling never runs.
                return true;
            }
        });
        // skip(1) drops the event RxTextView emits at once with the current text, so opening the
        // screen starts no search. debounce passes on only the last text after 400 ms without a
        // change: typing "a", "ab", "abc" quickly yields one item, "abc".
        subscriptions.add(
                RxTextView.textChangeEvents(searchInput)
                        .skip(1)
                        .map(new Func1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent, String>() {
                            public ChangeQuickRedirect patchRedirect;

                            @Override
                            public String call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
                                if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "8053da1e922f84c3fa0f26275343eb63", 4611686018427387904L, new Class[]{com.jakewharton.rxbinding.widget.TextViewTextChangeEvent.class}, String.class)) {
                                    return (String) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "8053da1e922f84c3fa0f26275343eb63", new Class[]{com.jakewharton.rxbinding.widget.TextViewTextChangeEvent.class}, String.class);
                                }
                                // The text is not trimmed here; blank checks happen in the filter
                                // and trimming in performSearch.
                                final String query = event.text().toString();
                                return TextUtils.isEmpty(query) ? "" : query;
                            }
                        })
                        .debounce(400L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Func1<String, Boolean>() {
                            public ChangeQuickRedirect patchRedirect;

                            @Override
                            public Boolean call(String keyword) {
                                if (PatchProxy.isSupport(new Object[]{keyword}, this, patchRedirect, false, "f3aae450e331a252e5a51dd7c4ede01f", 4611686018427387904L, new Class[]{String.class}, Boolean.class)) {
                                    return (Boolean) PatchProxy.accessDispatch(new Object[]{keyword}, this, patchRedirect, false, "f3aae450e331a252e5a51dd7c4ede01f", new Class[]{String.class}, Boolean.class);
                                } else if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
                                    // Emptying the box or leaving only spaces resets the screen to
                                    // history and stops the item from going further.
                                    resetSearch();
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        })
                        .subscribe(new Action1() {
                            public ChangeQuickRedirect patchRedirect;

                            @Override
                            public void call(Object suggestions) {
                                if (PatchProxy.isSupport(new Object[]{(String) suggestions}, this, patchRedirect, false, "740a8af70ac71c77f6b349cd1f7447dd", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{(String) suggestions}, this, patchRedirect, false, "740a8af70ac71c77f6b349cd1f7447dd", new Class[]{String.class}, Void.TYPE);
                                } else {
                                    // Typed text uses source 103, which becomes page type 1. A
                                    // trailing space after a search for "abc" gives "abc " and is
                                    // trimmed back to "abc", so performSearch drops it as a
                                    // repeat.
                                    performSearch((String) suggestions, 103);
                                }
                            }
                        }, new Action1() {
                            public ChangeQuickRedirect patchRedirect;

                            @Override
                            public void call(Object suggestionError) {
                                if (PatchProxy.isSupport(new Object[]{(Throwable) suggestionError}, this, patchRedirect, false, "69234239aee5948fe50a8a154efddddc", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{(Throwable) suggestionError}, this, patchRedirect, false, "69234239aee5948fe50a8a154efddddc", new Class[]{Throwable.class}, Void.TYPE);
                                } else {
                                    // Errors are only logged, and under Rx rules they end this
                                    // subscription, so typing would no longer trigger searches
                                    // afterwards.
                                    Log.e("error", ((Throwable) suggestionError).getMessage());
                                }
                            }
                        }));
        // The clear button reports to onClear, which resets straight away instead of waiting out
        // the 400 ms debounce.
        searchInput.setClearButtonOnClickListener(this);
        // First history load. It depends on searchPresenter from onCreate and on historyContent
        // from onCreateView.
        refreshHistory();
    }

    @Override
    public void onClear() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ee1779eba1547f4304ed70e05f177d6e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ee1779eba1547f4304ed70e05f177d6e", new Class[0], Void.TYPE);
            return;
        }
        resetSearch();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "6847ebcb69d5b16c96c65cc5fa00775f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "6847ebcb69d5b16c96c65cc5fa00775f", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getSupportActionBar().hide();
        }
    }

    /**
     * Called at view creation, after a deletion, after clear-all and on every reset. Each call
     * replaces the subscription so that applyHistory renders every list that observeHistory emits
     * from then on.
     */
    private void refreshHistory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a37eb621d55b341dd3d28d2484bc540c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a37eb621d55b341dd3d28d2484bc540c", new Class[0], Void.TYPE);
            return;
        }
        // Drops the previous listener before creating a new one, so a single history subscription
        // stays live.
        if (suggestSubscription != null) {
            suggestSubscription.unsubscribe();
        }
        suggestSubscription = searchPresenter.observeHistory()
                .subscribe(new Action1() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public void call(Object suggestions) {
                        if (PatchProxy.isSupport(new Object[]{(List) suggestions}, this, patchRedirect, false, "5d0957d1b9a76cd195b206a92d8bb99d", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{(List) suggestions}, this, patchRedirect, false, "5d0957d1b9a76cd195b206a92d8bb99d", new Class[]{List.class}, Void.TYPE);
                        } else {
                            // The emitted object is cast to List<String>, and every entry is shown
                            // as one row.
                            applyHistory((List<String>) suggestions);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object suggestionError) {
                        onSuggestionError((Throwable) suggestionError);
                    }

                    public void onSuggestionError(Throwable suggestionError) {
                        // errors while loading the history are ignored
                    }
                });
        // Also registered in the composite, so onDestroy ends whichever history subscription is
        // current.
        subscriptions.add(suggestSubscription);
    }

    /**
     * A null or empty list hides the whole history block. Otherwise the block is rebuilt: the
     * title at index 0, one row per keyword, then the clear-all footer. For ["a", "b"] the
     * children end up as title, a, b, clear-all, four in all.
     */
    private void applyHistory(List<String> history) {
        if (PatchProxy.isSupport(new Object[]{history}, this, patchRedirect, false, "6837199c81cf4a6bc6de6bad92169b17", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{history}, this, patchRedirect, false, "6837199c81cf4a6bc6de6bad92169b17", new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (history == null || history.isEmpty()) {
            historyContent.setVisibility(View.GONE);
        } else {
            historyContent.setVisibility(View.VISIBLE);
            final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // Old rows are removed first, so repeated emissions replace the list instead of
            // appending to it.
            this.historyContent.removeAllViews();
            int i = 0;
            for (String keyword : history) {
                View historyItem = layoutInflater.inflate(R.layout.movie_search_history_item, null);
                TextView historyText = (TextView) historyItem.findViewById(R.id.search_text);
                historyText.setText(keyword);
                ImageView delete = (ImageView) historyItem.findViewById(R.id.history_delete);
                // The keyword is stored as a tag on both the row and its delete icon; onClick
                // reads it back from the tapped view.
                delete.setTag(keyword);
                delete.setOnClickListener(this);
                historyItem.setTag(keyword);
                historyItem.setOnClickListener(this);
                // Only the last row gets a left margin of 0 on its divider, so that divider spans
                // the full width while the others stay indented.
                if (i == history.size() - 1) {
                    View item = historyItem.findViewById(R.id.line);
                    ViewGroup.MarginLayoutParams paramsItem = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
                    paramsItem.leftMargin = 0;
                    item.setLayoutParams(paramsItem);
                }
                // Rows go in at increasing indices, so the history order is kept; the title is
                // added at index 0 only after every row is in.
                this.historyContent.addView(historyItem, i++);
            }

            if (this.historyContent.getChildCount() > 0) {
                View clearHistory = layoutInflater.inflate(R.layout.movie_search_history_clear, null);
                clearHistory.setOnClickListener(this);
                // The footer is appended after the last row, and onClick recognises taps on it by
                // the id history_clear_all.
                this.historyContent.addView(clearHistory, this.historyContent.getChildCount());
                View trendingTitle = layoutInflater.inflate(R.layout.movie_search_history_title, this.historyContent, false);
                this.historyContent.addView(trendingTitle, 0);
            }
        }
    }

    /**
     * Hides the soft keyboard after a search starts from the keyboard or a history row.
     */
    public void notifyController() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f6e67fa9c5e7fb2ddbbdbb013e1e9e18", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f6e67fa9c5e7fb2ddbbdbb013e1e9e18", new Class[0], Void.TYPE);
            return;
        }
        if (searchHelper != null) {
            searchHelper.hideSoftInput(getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "c507af1215963e0b7c0cb0391cd4a301", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "c507af1215963e0b7c0cb0391cd4a301", new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = v.getId();
        if (id == R.id.search_cancel) {
            logEvent(getContext(), "b_zmydmul0", "c_j12hn5s3");
            closeSearch();
        } else if (id == R.id.search_text_parent) {
            String keyword = (String) v.getTag();
            if (!TextUtils.isEmpty(keyword)) {
                // Filling the box also fires the typing stream, which 400 ms later calls
                // performSearch with source 103. That call is dropped because this.keyword already
                // equals the same text.
                fillKeyword(keyword);
                // Source 101 maps to page type 2.
                performSearch(keyword, 101);
                notifyController();
                logEvent(getContext(), "b_bf7q3cty", "c_j12hn5s3");
            }
        } else if (id == R.id.history_delete) {
            String keyword = (String) v.getTag();
            if (!TextUtils.isEmpty(keyword)) {
                // After each removal the history subscription is rebuilt, so the list reflects the
                // removal without waiting for another emission.
                searchPresenter.removeKeyword(keyword);
                refreshHistory();
            }
        } else if (id == R.id.history_clear_all) {
            searchPresenter.clearHistory();
            refreshHistory();
        }
    }

    /**
     * The cursor goes to the end of the text. keyword must not be null, because its length is
     * read.
     */
    public void fillKeyword(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, patchRedirect, false, "2789665b2fa0e32c2e8c2dc8b4e8411d", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, patchRedirect, false, "2789665b2fa0e32c2e8c2dc8b4e8411d", new Class[]{String.class}, Void.TYPE);
            return;
        }
        searchInput.setText(keyword);
        searchInput.setSelection(keyword.length());
    }

    /**
     * Used as the history key prefix in onCreate; a subclass can override it to choose its own
     * prefix.
     */
    public String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d66e88842e9dac10e7430299cceccffd", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d66e88842e9dac10e7430299cceccffd", new Class[0], String.class);
        }
        return getClass().getSimpleName();
    }

    /**
     * Empties the box and its hint, hides the keyboard, and then finishes the host activity,
     * running any shared-element return transition.
     */
    public void closeSearch() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4291c9270129cbc34d793d005e0a36a2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4291c9270129cbc34d793d005e0a36a2", new Class[0], Void.TYPE);
            return;
        }
        searchInput.setText("");
        searchInput.setHint("");
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the search box's window token.
        inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        getActivity().supportFinishAfterTransition();
    }


    /**
     * Looks up the id under the fragment's root view, so it can only be called while that view
     * exists.
     */
    public View findChildView(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, patchRedirect, false, "2f15ae2235fb51ba3e045ceda61b5de0", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, patchRedirect, false, "2f15ae2235fb51ba3e045ceda61b5de0", new Class[]{Integer.TYPE}, View.class);
        }
        View contentView = getView();
        return contentView.findViewById(id);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5d3a2ad2c47bae0012b337e9a3714f1e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5d3a2ad2c47bae0012b337e9a3714f1e", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Sets the visibility only when it differs from the current value, so repeated calls from
     * performSearch are cheap.
     */
    private void setScrollVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, patchRedirect, false, "2443c6db55aad2032d99b91d8f4ddf91", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, patchRedirect, false, "2443c6db55aad2032d99b91d8f4ddf91", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (scrollLayout.getVisibility() != visibility) {
            scrollLayout.setVisibility(visibility);
        }
    }

    /**
     * Called when the box becomes blank and from onClear. Setting keyword to "" lets the next
     * search for the same word go through.
     */
    public void resetSearch() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "17119616826db2d62f9f4b409f80c27c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "17119616826db2d62f9f4b409f80c27c", new Class[0], Void.TYPE);
            return;
        }
        keyword = "";
        showSearchIcon();
        onSearchReset();
        setScrollVisibility(View.VISIBLE);
        refreshHistory();
    }

    /**
     * Hook for subclasses to clear their results; it does nothing by default.
     */
    public void onSearchReset() {

    }

    /**
     * Hook for subclasses to run the search. It receives the trimmed keyword and the page type
     * mapped in performSearch.
     */
    public void onSearchRequested(String keyword, int type) {

    }

    /**
     * Null or empty input returns at once without touching the UI. Otherwise the input is trimmed
     * and the history is hidden, even for a repeat. A keyword equal to the last one stops there,
     * so onSearchRequested is not called twice for the same word.
     */
    public void performSearch(String keyword, int type) {
        if (PatchProxy.isSupport(new Object[]{keyword, new Integer(type)}, this, patchRedirect, false, "a3a16d6b679440dedfceb7fe9a517eff", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword, new Integer(type)}, this, patchRedirect, false, "a3a16d6b679440dedfceb7fe9a517eff", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (keyword == null || keyword.length() == 0) {
            return;
        }
        keyword = keyword.trim();
        setScrollVisibility(View.GONE);
        if (keyword.equals(this.keyword)) {
            return;
        }
        this.keyword = keyword;
        showLoading();
        // maps the trigger source (100 editor action, 101 history item, 103 typing) to the search type
        int pageType = 2;
        // Worked values: 100 gives 7, 101 gives 2, 103 gives 1, and any other source, such as 104,
        // falls through to 102.
        if (type == 100) {
            pageType = 7;
        } else if (type == 101) {
            pageType = 2;
        } else if (type == 103) {
            pageType = 1;
        } else {
            pageType = 102;
        }
        onSearchRequested(keyword, pageType);
    }

    /**
     * Spinner and search icon are kept mutually exclusive; this restores the idle state after a
     * reset.
     */
    public void showSearchIcon() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cf92aaebe1071e27430e45dada661821", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cf92aaebe1071e27430e45dada661821", new Class[0], Void.TYPE);
            return;
        }
        loadingView.setVisibility(View.GONE);
        searchIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Called only from performSearch for a new keyword. The spinner stays on until resetSearch or
     * a subclass calls showSearchIcon.
     */
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6a983c9e6e6b2ad8b94c08cccb2b8a46", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6a983c9e6e6b2ad8b94c08cccb2b8a46", new Class[0], Void.TYPE);
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
    }

    /**
     * Shorthand for logEventWithParams with no extra parameters.
     */
    public static void logEvent(Context context, String eventCategory, String eventAction) {
        if (PatchProxy.isSupport(new Object[]{context, eventCategory, eventAction}, null, patchRedirect, true, "2429ce14ecd89d943e908798217f715e", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, eventCategory, eventAction}, null, patchRedirect, true, "2429ce14ecd89d943e908798217f715e", new Class[]{Context.class, String.class, String.class}, Void.TYPE);
        } else {
            logEventWithParams(context, eventCategory, eventAction, null);
        }
    }

    /**
     * Sends nothing when ServiceProviderLoader finds no IAnalyseClient. Empty or null strings are
     * left off the builder, and a null or empty params map is not attached.
     */
    public static void logEventWithParams(Context context, String eventCategory, String eventAction, Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{context, eventCategory, eventAction, params}, null, patchRedirect, true, "9ac8e7275cf905b1fd4e31dac6a905fc", 4611686018427387904L, new Class[]{Context.class, String.class, String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, eventCategory, eventAction, params}, null, patchRedirect, true, "9ac8e7275cf905b1fd4e31dac6a905fc", new Class[]{Context.class, String.class, String.class, Map.class}, Void.TYPE);
        } else {
            IAnalyseClient client = (IAnalyseClient) ServiceProviderLoader.getProvider(context, IAnalyseClient.class);
            if (client != null) {
                IAnalyseClient.LogEventBuilder builder = new IAnalyseClient.LogEventBuilder();
                if (!TextUtils.isEmpty(eventCategory)) {
                    builder.setAction(eventCategory);
                }
                if (!TextUtils.isEmpty(eventAction)) {
                    builder.setCategory(eventAction);
                }
                if (params != null && params.size() != 0) {
                    builder.setParams(params);
                }
                client.advancedLogMge(builder.build());
            }
        }
    }


}
