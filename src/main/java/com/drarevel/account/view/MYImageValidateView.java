/*
 * Shows an image code challenge as a compound view made of an input field, the code image, a
 * refresh label and a bottom line, all inflated from one layout. Setting an action triggers
 * loadImage, which either reloads the last image URL or builds a captcha request through
 * AccountApi and subscribes to it. A successful response stores the URL, gives the request code to
 * AccountManager and displays the image. Click, focus and touch listeners are created from
 * separate classes with this view, and the public static invoke methods at the end expose the
 * private handlers to them. Every method first lets PatchProxy run a registered redirect instead
 * of its body.
 */
package com.drarevel.account.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.account.AccountManager;
import com.drarevel.account.R;
import com.drarevel.account.model.CaptchaParams;
import com.drarevel.account.model.MYImageInfo;
import com.drarevel.account.net.AccountApi;
import com.drarevel.account.net.MYResponse;
import com.drarevel.account.net.common.UrlImageLoader;
import com.drarevel.account.utils.AccountUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYImageValidateView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getText returns the trimmed text of this field, and getCodeInput exposes the field itself.
     */
    private EditText codeInput;
    private ImageView codeImage;
    /**
     * Scene name sent as CaptchaParams.action; no request is made while it is null or empty.
     */
    private String action;
    /**
     * URL of the last image the server returned. While it is non-empty, loadImage reloads it
     * instead of asking for a new code, and clearInput resets it to null.
     */
    private String imageSrc;
    private String editHint;
    private TextView refreshButton;
    /**
     * Read from the isRefresh attribute with a default of true, and decides whether the refresh
     * label is visible or gone.
     */
    private boolean refreshable;
    private View bottomLine;
    private String refreshLabel;

    public MYImageValidateView(Context context) {
        this(context, null);
        // this(...) has already run the full initialisation through the three-argument
        // constructor, so a redirect taken here runs after it and skips nothing; the same holds
        // for the two-argument constructor.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "30ae7c4ceee90062e97475f16b310a9c", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "30ae7c4ceee90062e97475f16b310a9c", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MYImageValidateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "dd32277b28703516aa5539708d07f1ee", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "dd32277b28703516aa5539708d07f1ee", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public MYImageValidateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "008d82fd289eacc4b8d75f07bc519937", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "008d82fd289eacc4b8d75f07bc519937", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Attributes missing from the XML leave editHint and refreshLabel null. recycle must
        // follow so the TypedArray goes back to the framework for reuse.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MYImageValidateAttr, defStyleAttr, 0);
        this.editHint = array.getString(R.styleable.MYImageValidateAttr_myEditTextHint);
        this.refreshable = array.getBoolean(R.styleable.MYImageValidateAttr_isRefresh, true);
        this.refreshLabel = array.getString(R.styleable.MYImageValidateAttr_refreshText);
        array.recycle();
        // Runs only after the three attribute fields are set, because initView applies them to the
        // inflated children.
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5a73b14aabc86019543cc62a8caed56", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5a73b14aabc86019543cc62a8caed56", new Class[0], Void.TYPE);
            return;
        }
        // Inflates into this FrameLayout itself. Each findViewById below needs its id in that
        // layout, or the later calls on the result throw NullPointerException.
        inflate(getContext(), R.layout.my_image_validate_view, this);
        codeInput = (EditText) findViewById(R.id.code_input);
        codeInput.setHint(editHint);
        codeImage = (ImageView) findViewById(R.id.validate_code_iv);
        refreshButton = (TextView) findViewById(R.id.refresh_image_code_tv);
        bottomLine = findViewById(R.id.line_bottom);
        refreshButton.setOnClickListener(ImageValidateClickListener.createClickListener(this));
        if (refreshable) {
            refreshButton.setVisibility(VISIBLE);
        } else {
            refreshButton.setVisibility(GONE);
        }
        // Set whatever refreshable is; a null label leaves the button without text.
        refreshButton.setText(refreshLabel);
        // During construction setAction has not run yet, so action is still null and no image is
        // requested here; the first load comes from setAction.
        if (!TextUtils.isEmpty(action)) {
            loadImage();
        }
        // The same InputMethodManager goes to both the focus and touch listeners, so either can
        // show or hide the keyboard.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        codeInput.setOnFocusChangeListener(ImageValidateFocusListener.create(this, imm));
        codeInput.setOnTouchListener(ImageValidateTouchListener.create(this, imm));
    }

    private void clearInput(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d9128e7453ffd26a03fa0f848161bab7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d9128e7453ffd26a03fa0f848161bab7", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The stored URL is dropped so that loadImage requests a new code, then the text is cleared.
        imageSrc = null;
        loadImage();
        codeInput.setText("");
    }

    /**
     * Gaining focus shows the keyboard for the given view and sets the bottom line to one colour
     * resource. Losing focus hides the keyboard through this view's window token and sets the
     * other colour.
     */
    private void toggleKeyboard(InputMethodManager imm, View view, boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{imm, view, new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "88f86544e1c0f148fa65d77e2f51a099", 4611686018427387904L, new Class[]{InputMethodManager.class, View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imm, view, new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "88f86544e1c0f148fa65d77e2f51a099", new Class[]{InputMethodManager.class, View.class, Boolean.TYPE}, Void.TYPE);
        } else if (hasFocus) {
            imm.showSoftInput(view, 0);
            bottomLine.setBackgroundResource(R.color.movie_color_f34d41);
        } else {
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
            bottomLine.setBackgroundResource(R.color.movie_color_E2E2E2);
        }
    }

    /**
     * codeInput is enabled and focused before the keyboard is requested, because showSoftInput
     * only acts on the view that has focus; the unpatched path returns true.
     */
    private boolean onCodeInputTouch(InputMethodManager imm, View view, MotionEvent event) {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{imm, view, event}, this, changeQuickRedirect, false, "c159ccc5678f8b33a8fe8489257a6155", 4611686018427387904L, new Class[]{InputMethodManager.class, View.class, MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{imm, view, event}, this, changeQuickRedirect, false, "c159ccc5678f8b33a8fe8489257a6155", new Class[]{InputMethodManager.class, View.class, MotionEvent.class}, Boolean.TYPE);
        } else {
            codeInput.setEnabled(true);
            codeInput.setFocusable(true);
            codeInput.requestFocus();
            codeInput.requestFocusFromTouch();
            imm.showSoftInput(codeInput, 0);
            return result;
        }
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, "04c0f891c4c802f85471945bb92ce68f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, "04c0f891c4c802f85471945bb92ce68f", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.action = action;
        // Changing action after an image has loaded still shows the stored imageSrc, because
        // loadImage fetches only when it is empty; clearInput empties it to force a request for
        // the current action.
        loadImage();
    }

    // Shows the last loaded image URL if there is one, otherwise requests a new image code.
    private void loadImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4fe94b30cfa01a92f168df80a87d3977", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4fe94b30cfa01a92f168df80a87d3977", new Class[0], Void.TYPE);
        } else if (TextUtils.isEmpty(imageSrc)) {
            // getContext() must be an Activity, or this cast throws ClassCastException.
            fetchImageCode((Activity) getContext(), action, codeImage);
        } else {
            UrlImageLoader.load(imageSrc, codeImage);
        }
    }

    /**
     * Trims surrounding whitespace, so input made only of spaces yields an empty string.
     */
    public String getText() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "731b0359c3388a258548d1a12fd6d668", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "731b0359c3388a258548d1a12fd6d668", new Class[0], String.class) : codeInput.getText().toString().trim();
    }

    public EditText getCodeInput() {
        return codeInput;
    }

    /**
     * Returns without a request when action is empty or when activity or imageView is null.
     */
    public void fetchImageCode(final Activity activity, final String action, final ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{activity, action, imageView}, this, changeQuickRedirect, false, "3a2d6659faef43f770e05148acc70219", 4611686018427387904L, new Class[]{Activity.class, String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, action, imageView}, this, changeQuickRedirect, false, "3a2d6659faef43f770e05148acc70219", new Class[]{Activity.class, String.class, ImageView.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(action) || imageView == null || activity == null) {
        } else {
            // Wraps action in an Observable and flatMaps it through ImageValidateFetcher.
            // AccountUtils.subscribeWithSuccess subscribes with the activity, and
            // ImageValidateResultAction receives the result for imageView.
            AccountUtils.subscribeWithSuccess(activity, rx.Observable.just(action).flatMap(ImageValidateFetcher.create(action)), ImageValidateResultAction.create(this, imageView));
        }
    }

    /**
     * Fills a fresh CaptchaParams with the scene as its action and returns the AccountApi
     * observable for the captcha image.
     */
    private static rx.Observable buildRequest(String scene, String session) {
        if (PatchProxy.isSupport(new Object[]{scene, session}, null, changeQuickRedirect, true, "12e9a16beac121286c4bd218a277be01", 4611686018427387904L, new Class[]{String.class, String.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{scene, session}, null, changeQuickRedirect, true, "12e9a16beac121286c4bd218a277be01", new Class[]{String.class, String.class}, rx.Observable.class);
        }
        CaptchaParams params = new CaptchaParams();
        params.action = scene;
        return AccountApi.getCaptchaImage(params);
    }

    /**
     * response must be non-null. A null data field ends the call with no message, while data
     * without a src is reported and shown as a toast.
     */
    private void onImageResponse(ImageView imageView, MYResponse response) {
        if (PatchProxy.isSupport(new Object[]{imageView, response}, this, changeQuickRedirect, false, "90c7f95672647352e59dbbdb14ea762b", 4611686018427387904L, new Class[]{ImageView.class, MYResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, response}, this, changeQuickRedirect, false, "90c7f95672647352e59dbbdb14ea762b", new Class[]{ImageView.class, MYResponse.class}, Void.TYPE);
        } else if (response.data == null) {
        } else {
            // Storing src lets a later loadImage show this image again without a new request, and
            // the request code of this image is kept in AccountManager.
            if (!TextUtils.isEmpty(((MYImageInfo) response.data).src)) {
                imageSrc = ((MYImageInfo) response.data).src;
                AccountManager.getInstance().setVerifyCode(((MYImageInfo) response.data).requestCode);
                UrlImageLoader.load(((MYImageInfo) response.data).src, imageView);
                return;
            }
            // The same error string is passed as both report arguments and then shown as a long
            // toast.
            AccountManager.getInstance().report(MYImageValidateView.class, getContext().getString(R.string.my_error_to_load_image_validate_code), getContext().getString(R.string.my_error_to_load_image_validate_code));
            AccountUtils.showLongToast(getContext().getString(R.string.my_error_to_load_image_validate_code));
        }
    }

    // Static bridges used by the listener and callback classes of this package.
    public static rx.Observable createRequest(String scene, String session) {
        // Gives package classes such as the fetcher passed to flatMap a way to reach the private
        // buildRequest without an instance.
        return buildRequest(scene, session);
    }

    /**
     * Lets other classes call the private clearInput, which drops the stored image URL, loads a
     * new image and empties the input.
     */
    public static void invokeClearInput(MYImageValidateView view, View view2) {
        view.clearInput(view2);
    }

    public static void invokeToggleKeyboard(MYImageValidateView view, InputMethodManager imm, View view2, boolean hasFocus) {
        view.toggleKeyboard(imm, view2, hasFocus);
    }

    public static void invokeImageResponse(MYImageValidateView view, ImageView imageView, MYResponse response) {
        view.onImageResponse(imageView, response);
    }

    /**
     * Returns the handler's boolean unchanged, which is true on the unpatched path.
     */
    public static boolean invokeCodeInputTouch(MYImageValidateView view, InputMethodManager imm, View view2, MotionEvent event) {
        return view.onCodeInputTouch(imm, view2, event);
    }
}
