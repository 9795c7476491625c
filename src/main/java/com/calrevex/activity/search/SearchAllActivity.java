/*
 * Runs a search screen whose header comes in one of two layouts, picked in afterCreate by the
 * inherited isMovieType flag, and points the shared mEditText at that layout's input field. Button
 * handlers either finish the screen or clear the field and force the soft keyboard up, and finish
 * hides the keyboard before closing with an exit animation. Only the non-movie field gets this
 * activity as its TextWatcher, so typing updates the clear button only in that mode. Each method
 * first asks PatchProxy, through the static changeQuickRedirect, whether to dispatch elsewhere; if
 * so, it returns without running its own body.
 */
package com.calrevex.activity.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchAllActivity extends SearchBaseActivity implements TextWatcher {
    /**
     * Static hook handed to every PatchProxy check in this class; while it routes nothing
     * elsewhere, each method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchAllActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "7e7d806f72010136381f5e54fd9d8139", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "7e7d806f72010136381f5e54fd9d8139", new Class[]{}, Void.TYPE);
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8383bf4fa966f347f9398853a1d2f80e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8383bf4fa966f347f9398853a1d2f80e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewRes() {
        // This layout must hold both header panels and every id looked up in afterCreate and
        // afterTextChanged, since findViewById results are used without null checks.
        return R.layout.view_searchall;
    }

    @Override
    public void afterCreate() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "09788da822177e3bcc34a5e993ac9d4d", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "09788da822177e3bcc34a5e993ac9d4d", new Class[]{}, Void.TYPE);
            return;
        }
        // Binds the annotated views before the manual lookups below, which then fill the remaining
        // shared fields.
        ButterKnife.bind(this);
        searchMovieTopView = findViewById(R.id.search_movie_top_panel);
        searchAllTopView = findViewById(R.id.search_top_panel);
        // mEditText ends up pointing at a different view per mode, and the keyboard helpers and
        // clear handlers act on whichever one it holds.
        if (isMovieType) {
            searchMovieTopView.setVisibility(View.VISIBLE);
            searchAllTopView.setVisibility(View.GONE);
            mEditText = (EditText) findViewById(R.id.search_movie_content);

            // Movie mode slides in from the bottom; the other mode keeps the default enter
            // transition.
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.anim_empty);
        } else {
            searchMovieTopView.setVisibility(View.GONE);
            searchAllTopView.setVisibility(View.VISIBLE);
            mEditText = (EditText) findViewById(R.id.search_src_text);
            // Only this field gets the watcher, so in movie mode typing never changes the
            // search_close_btn visibility.
            mEditText.addTextChangedListener(this);
        }
        // A null or zero-length searchHint keeps the hint defined in the layout.
        if (!TextUtils.isEmpty(searchHint)) {
            mEditText.setHint(searchHint);
        }
        rootView = findViewById(R.id.root_view);
        // Goes through the overridden finish, so the keyboard is hidden and the exit animation
        // plays.
        findViewById(R.id.cancel).setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c31111e9818c7c125ac0b151666001ed", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c31111e9818c7c125ac0b151666001ed", new Class[]{View.class}, Void.TYPE);
                return;
            }
            finish();
        });
        // Clearing the text fires afterTextChanged in non-movie mode, which hides this same button
        // again; the keyboard is then forced back up for new input.
        findViewById(R.id.search_close_btn).setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d3d9fb5baec7fc94a3749e7abe63f1de", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d3d9fb5baec7fc94a3749e7abe63f1de", new Class[]{View.class}, Void.TYPE);
                return;
            }
            mEditText.setText("");
            showKeyBoard();
        });
        // In the movie header, search_movie_close leaves the screen, while search_movie_cancel
        // below clears the input.
        findViewById(R.id.search_movie_close).setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "080dde1ad7d5c03c5a6c2149467012a0", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "080dde1ad7d5c03c5a6c2149467012a0", new Class[]{View.class}, Void.TYPE);
                return;
            }
            finish();
        });
        // Movie mode has no watcher, so clearing here changes no button visibility.
        findViewById(R.id.search_movie_cancel).setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "b486686b07e437a03b63745abc22b838", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "b486686b07e437a03b63745abc22b838", new Class[]{View.class}, Void.TYPE);
                return;
            }
            mEditText.setText("");
            showKeyBoard();
        });
    }

    @Override
    public void beforCreate() {
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "41277c7b833320ba1a0c3ddadd55b6f3", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "41277c7b833320ba1a0c3ddadd55b6f3", new Class[]{}, Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    @Override
    public void hideKeyBoard() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "070e2a743e59472e31efacc74d3efe4f", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "070e2a743e59472e31efacc74d3efe4f", new Class[]{}, Void.TYPE);
            return;
        }
        InputMethodManager manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Hides using the field's window token, which works for either mode's field.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(mEditText.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void showKeyBoard() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "580baa0bca9bff72e966b315f80b64c0", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "580baa0bca9bff72e966b315f80b64c0", new Class[]{}, Void.TYPE);
            return;
        }
        InputMethodManager manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which is why finish
        // calls hideKeyBoard.
        manager.showSoftInput(mEditText,
                InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "f5f745f39ec36c8882e2b661edccb778", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "f5f745f39ec36c8882e2b661edccb778", new Class[]{}, Void.TYPE);
            return;
        }
        // Back first collapses the record panel when there are results and the panel is not GONE
        // (VISIBLE or INVISIBLE). For example, with 3 results and the panel shown, the first back
        // hides the panel and a second back finishes. With 0 results it finishes at once, even if
        // the panel is showing.
        if (mSearchAllAdapter.getItemCount() > 0 && searchRecordView.getVisibility() != View.GONE) {
            searchRecordView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "1a8a472f22b92e791aebcd53afc1d1d3", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "1a8a472f22b92e791aebcd53afc1d1d3", new Class[]{}, Void.TYPE);
            return;
        }
        // The keyboard is hidden while the window is still live, before super.finish.
        hideKeyBoard();
        super.finish();
        // Runs after super.finish so it sets the exit animation; 0 gives the screen underneath no
        // enter animation.
        overridePendingTransition(0, R.anim.main_to_schedule_out);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "21ac34b65a37c1e2acecdfe77954617d", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "21ac34b65a37c1e2acecdfe77954617d", new Class[]{Editable.class}, Void.TYPE);
            return;
        }
        // The clear button shows only while the text is non-empty. For example, typing "a" shows
        // it, and deleting that character hides it.
        if (s.length() > 0) {
            findViewById(R.id.search_close_btn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.search_close_btn).setVisibility(View.GONE);
        }

    }
}
