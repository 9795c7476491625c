/*
 * Loads a fan-meeting sharing record for the sequence number passed in, combines it with the
 * logged-in user's name and avatar, and fills a share card with a poster, the avatar, a QR code
 * and styled text. Loading is one rx Single chain: fetch, wrap with login data, validate, switch
 * schedulers, show a progress dialog, notify the host activity, then either bind the views or show
 * an error and finish the activity. The user can replace the poster with a picked image after a
 * storage permission request. The poster is loaded with sizeSuffix, which starts from a fixed
 * width and is replaced by the poster's measured size after the first layout. Capturing the card
 * hides the replace button and squares the corners, then restores both.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.holder.MovieImageLoaderHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.model.MovieApiException;
import com.meituan.android.movie.tradebase.util.PermissionRequester;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.android.movie.tradebase.view.MovieRoundRectFImageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

/**
 * Extends BlurredPlaceholderFragment and supplies it with a placeholder view, a capture target and
 * a captured bitmap through the overrides below.
 */
public class SharingFansMeetingFragment extends BlurredPlaceholderFragment {

    /**
     * Matched in onActivityResult, and differs from the request code 2 that is given to the
     * permission requester.
     */
    private static final int PICK_PHOTO_REQUEST_CODE = 1;

    /**
     * Only reports results if onRequestPermissionsResult forwards them to it.
     */
    private PermissionRequester permissionHelper;

    private FansMeetingService presenter;

    // services
    private ILoginSession loginSession;
    private MovieImageLoader imageLoader;

    private View shareContainer;
    private MovieRoundRectFImageView posterImage;
    private Button replacePictureButton;
    private ImageView userAvatar;
    private TextView userNameView;
    private TextView dateView;
    private TextView descriptionView;
    private TextView movieNameView;
    private TextView starsAttendView;
    private ImageView qrcodeImageView;
    private View vgTextContent;

    private String seqNo;
    /**
     * Size segment passed to the image loader; see onCreate and onViewCreated for how it is built.
     */
    private String sizeSuffix;
    /**
     * Used as both width and height of the generated QR code, not for the avatar view.
     */
    private int avatarSize;
    private float cornerRadius;
    /**
     * Shared with setCornersRounded, which changes its radius around a capture.
     */
    private RoundedBackgroundDrawable roundDrawable;

    private View shareTargetView;

    /**
     * Created in onActivityCreated, so it is null until then.
     */
    private BitmapLoadCallback bitmapCallback;

    /**
     * Stays null unless the host activity implements SharingDataListener, and notifyListener then
     * does nothing.
     */
    private SharingDataListener listener;

    /**
     * Kept so onDestroyView can cancel a load that is still running.
     */
    private Subscription loadSubscription;
    /**
     * Kept so onDestroyView can dismiss the dialog if the load has not finished.
     */
    private rx.Single.Transformer<FansMeetingData, FansMeetingData> progressTransformer;

    public SharingFansMeetingFragment() {
    }

    /**
     * onCreate reads the "seqNo" argument without a null check, so the fragment must be created
     * here or given the same argument.
     */
    public static SharingFansMeetingFragment newInstance(String seqNo) {
        SharingFansMeetingFragment fragment = new SharingFansMeetingFragment();
        Bundle args = new Bundle(1);
        args.putString("seqNo", seqNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = FansMeetingService.getInstance();
        loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        imageLoader = MovieImageLoaderHolder.getLoader();
        seqNo = getArguments().getString("seqNo");
        // Placeholder until the poster is laid out; with dpToPx(316) returning 948, it reads
        // "/948.0/".
        sizeSuffix = "/" + dpToPx(316) + "." + 0 + "/";
        avatarSize = dpToPx(50);
        cornerRadius = dpToPx(6);

        FragmentActivity activity = getActivity();
        if (activity instanceof SharingDataListener) {
            listener = (SharingDataListener) activity;
        }

        // The permission is requested only when the replace-picture button is clicked, not at
        // creation.
        permissionHelper = new PermissionRequester(this, 2, "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.movie_fans_meeting_share, container, false);
        shareContainer = view.findViewById(R.id.share_container);
        shareTargetView = view.findViewById(R.id.share_target_view);
        posterImage = (MovieRoundRectFImageView) view.findViewById(R.id.iv_poster_image);
        replacePictureButton = (Button) view.findViewById(R.id.btn_replace_picture);
        userAvatar = (ImageView) view.findViewById(R.id.user_avatar);
        dateView = (TextView) view.findViewById(R.id.date);
        userNameView = (TextView) view.findViewById(R.id.user_name);
        descriptionView = (TextView) view.findViewById(R.id.description);
        movieNameView = (TextView) view.findViewById(R.id.movie_name);
        starsAttendView = (TextView) view.findViewById(R.id.stars_attend);
        qrcodeImageView = (ImageView) view.findViewById(R.id.qrcode_image);
        vgTextContent = view.findViewById(R.id.vg_text_content);

        // Matches the rounded state that setCornersRounded(true) restores after a capture.
        posterImage.updateRadii(cornerRadius, cornerRadius, 0, 0);

        // The text panel's background rounds its bottom corners, so the poster and panel together
        // form one rounded card.
        roundDrawable = new RoundedBackgroundDrawable(cornerRadius);
        vgTextContent.setBackground(roundDrawable);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once: it removes itself on the first layout and swaps in the measured size. For a
        // 900×600 poster, the suffix becomes "/900.600/". A poster that loads before this layout
        // uses the placeholder suffix.
        posterImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                posterImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = posterImage.getHeight();
                int width = posterImage.getWidth();
                sizeSuffix = "/" + width + "." + height + "/";
            }
        });

        // throttleFirst drops taps within 300 ms of an accepted one, and retry resubscribes after
        // an error, so the button keeps working.
        RxView.clicks(replacePictureButton)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .retry()
                .subscribe(this::checkPermissionAndPickImage);

    }


    /**
     * The Void argument only matches the click stream's item type and is not used.
     */
    void checkPermissionAndPickImage(Void nothing) {
        permissionHelper.requestPermissions(new PermissionRequester.PermissionDialog(getContext()) {
            @Override
            public void onResult(boolean success) {
                // A denied permission ends the flow silently, and no picker opens.
                if (!success) {
                    return;
                }
                startActivityForResult(createPickIntent(), PICK_PHOTO_REQUEST_CODE);
            }

            @Override
            public String getRationaleMessage(String[] permissions) {
                return "需要读写权限才能进行下一步操作";
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the requester never learns the result and onResult is never
        // called.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback needs posterImage, which exists only after onCreateView. loadData must come
        // after it because bindData passes the callback to the image loader.
        bitmapCallback = new BitmapLoadCallback(this, posterImage);

        loadData();
    }

    @Override
    public void onDestroyView() {
        // Stops bindData or showError from running against views that have been torn down.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        // Also false while progressTransformer is still null, before any load has started.
        if (progressTransformer instanceof ProgressDialogTransformer) {
            ProgressDialogTransformer.dismissProgress((ProgressDialogTransformer) progressTransformer, null);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing Intent or a null URI leaves the current poster unchanged.
        if (requestCode == PICK_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    recycleCachedBitmap();
                    imageLoader.loadBitmap(getContext(), uri.toString(), sizeSuffix, bitmapCallback);
                }
            }
        }
    }


    @Override
    public View createPlaceholderView() {
        return shareContainer;
    }

    @Override
    public Bitmap captureView() {
        // Order matters: the button is hidden and the corners squared before the base class
        // captures, then both are restored so the screen looks unchanged.
        replacePictureButton.setVisibility(View.GONE);
        setCornersRounded(false);
        Bitmap bitmap = super.captureView();
        replacePictureButton.setVisibility(View.VISIBLE);
        setCornersRounded(true);
        return bitmap;
    }

    /**
     * True restores the on-screen radii set in onCreateView; false sets every radius to 0 for a
     * square-cornered capture.
     */
    public void setCornersRounded(boolean round) {
        if (round) {
            posterImage.setCornerRadii(cornerRadius, cornerRadius, 0, 0);
            roundDrawable.setRadius(cornerRadius);
        } else {
            posterImage.setCornerRadii(0, 0, 0, 0);
            roundDrawable.setRadius(0);
        }
    }


    private void loadData() {
        recycleCachedBitmap();
        // Building the transformer already shows the dialog, because the ProgressDialogTransformer
        // constructor calls ProgressDialog.show.
        progressTransformer = createProgressTransformer(getContext());
        // Validation happens before the scheduler switch and the progress step, so an invalid
        // response still dismisses the dialog through the error path. The listener is notified
        // before bindData runs. Any error, whether from the API or a LoadException, reaches
        // showError.
        loadSubscription = presenter
                .fetchSharingFansMeeting(seqNo)
                .map((MovieSharingFansMeeting meeting) -> createFansMeetingData(this, meeting))
                .flatMap(SharingFansMeetingFragment::toObservable)
                .compose(RxSchedulers.singleTransformer())
                .compose(progressTransformer)
                .doOnSuccess((FansMeetingData data) -> notifyListener(this, data))
                .subscribe(new SafeActionSubscriber<>(
                        this::bindData,
                        this::showError));
    }

    /**
     * Reads the user name and avatar from the login session when the response arrives, not when
     * the load starts.
     */
    static FansMeetingData createFansMeetingData(SharingFansMeetingFragment fragment, MovieSharingFansMeeting sharingFansMeeting) {
        return new FansMeetingData(
                sharingFansMeeting,
                fragment.loginSession.getUserName(),
                fragment.loginSession.getAvatarUrl()
        );
    }

    /**
     * Passes the data on only if the response, its inner entity and the user name are all present.
     * For example, an empty user name turns a successful fetch into a LoadException, which
     * showError displays before finishing the activity.
     */
    public static rx.Single<FansMeetingData> toObservable(FansMeetingData result) {
        if (result.sharingFansMeeting != null && result.sharingFansMeeting.sharingFansMeeting != null && !TextUtils.isEmpty(result.userName)) {
            return rx.Single.just(result);
        }
        return rx.Single.error(new LoadException("请求失败，请检查网络是否正常"));
    }

    public static void notifyListener(SharingFansMeetingFragment fragment, FansMeetingData data) {
        if (fragment.listener != null) {
            fragment.listener.onSharingDataLoaded(data);
        }
    }

    /**
     * An empty poster or avatar URL leaves that image unchanged. The QR code encodes
     * aggregationPageUrl in an avatarSize square.
     */
    void bindData(FansMeetingData data) {
        MovieSharingFansMeeting.Entity sharingFansMeeting = data.sharingFansMeeting.sharingFansMeeting;
        String postUrl = sharingFansMeeting.postUrl;
        if (!TextUtils.isEmpty(postUrl)) {
            imageLoader.loadBitmap(getContext(), postUrl, sizeSuffix, bitmapCallback);

        }

        String avatarUrl = data.avatarUrl;
        if (!TextUtils.isEmpty(avatarUrl)) {
            imageLoader.loadImage(getContext(), avatarUrl, userAvatar);
        }

        Bitmap qrCode = QrCodeUtils.createQrCode(sharingFansMeeting.aggregationPageUrl, avatarSize, avatarSize);
        qrcodeImageView.setImageBitmap(qrCode);

        userNameView.setText(data.userName);
        dateView.setText(sharingFansMeeting.showDate);
        descriptionView.setText(sharingFansMeeting.footprintDesc);
        movieNameView.setText(buildMovieNameText(sharingFansMeeting.movieName));
        starsAttendView.setText(buildStarsText(sharingFansMeeting.guests));
    }

    /**
     * Bolds from the start through the full-width colon. For a formatted text "Label：Name", the
     * colon is at index 5, so the span covers indices 0 to 6 and includes the colon.
     */
    private CharSequence buildMovieNameText(String movieName) {
        String format = String.format(getString(R.string.movie_fans_meeting_movie_name), movieName);
        // the label runs up to the full-width colon
        int firstColon = format.indexOf('\uFF1A');

        SpannableString spannableString = new SpannableString(format);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, firstColon + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Uses the same label span as buildMovieNameText, and also colours the label.
     */
    private CharSequence buildStarsText(String guests) {
        String format = String.format(getString(R.string.movie_fans_meeting_starts_attend), guests);
        // the label runs up to the full-width colon
        int firstColon = format.indexOf('\uFF1A');

        SpannableString spannableString = new SpannableString(format);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, firstColon + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fe786f")), 0, firstColon + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Picks the message in this order: the API description, then the LoadException message, then
     * the copywriter fallback when the message is still empty. It always finishes the host
     * activity if the fragment is still attached.
     */
    void showError(Throwable error) {
        String message = null;
        if (error instanceof MovieApiException) {
            message = ((MovieApiException) error).getDescription();
        } else if (error instanceof LoadException) {
            message = error.getMessage();
        }
        if (TextUtils.isEmpty(message)) {
            message = CopyWriterManager.getInstance().getString(R.string.movie_loading_fail_try_afterwhile);
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public View getCaptureTarget() {
        return shareTargetView;
    }


    /**
     * Asks for any content provider that can return an image; the chosen URI arrives in
     * onActivityResult.
     */
    public Intent createPickIntent() {
        Intent pickIntent = new Intent();
        pickIntent.setAction(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        return pickIntent;
    }


    public static <T> rx.Single.Transformer<T, T> createProgressTransformer(Context context) {
        return new ProgressDialogTransformer<>(context);
    }

    /**
     * Holds the dialog through a WeakReference, so each hook checks for null before using it.
     */
    public static final class ProgressDialogTransformer<T> implements rx.Single.Transformer<T, T> {
        public WeakReference<ProgressDialog> dialogRef;

        public ProgressDialogTransformer(Context context) {
            dialogRef = new WeakReference<>(ProgressDialog.show(context, null, null));
        }

        @Override
        public rx.Single<T> call(rx.Single<T> tObservable) {
            // Both success and error dismiss the dialog, so it closes however the Single ends.
            return tObservable.doOnSubscribe(() -> showProgress(this))
                    .doOnSuccess((Object object) -> dismissProgress(this, object))
                    .doOnError((Throwable throwable) -> dismissProgressOnError(this, throwable));
        }

        public static void showProgress(ProgressDialogTransformer transformer) {
            ProgressDialog dialog = (ProgressDialog) transformer.dialogRef.get();
            if (dialog != null) {
                dialog.show();
            }
        }

        /**
         * The object argument is ignored, which lets onDestroyView pass null.
         */
        public static void dismissProgress(ProgressDialogTransformer transformer, Object object) {
            ProgressDialog dialog = (ProgressDialog) transformer.dialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public static void dismissProgressOnError(ProgressDialogTransformer transformer, Throwable throwable) {
            ProgressDialog dialog = (ProgressDialog) transformer.dialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }


    public static final class RoundedBackgroundDrawable extends ShapeDrawable {
        /**
         * Eight values as x/y pairs for the top-left, top-right, bottom-right and bottom-left
         * corners, in the order Path.addRoundRect expects.
         */
        private float[] radii = {0, 0, 0, 0, 0, 0, 0, 0};
        private RectF bounds;
        private Path clipPath;


        public RoundedBackgroundDrawable(float radius) {
            // The shape paints the whole canvas white; the clip path set in onDraw trims it to the
            // rounded outline.
            super(new Shape() {
                @Override
                public void draw(Canvas canvas, Paint paint) {
                    paint.setColor(Color.WHITE);
                    canvas.drawPaint(paint);
                }
            });
            // Only the last four entries are set, so only the bottom two corners are rounded.
            radii = new float[]{0, 0, 0, 0, radius, radius, radius, radius};

            bounds = new RectF();
            clipPath = new Path();
        }

        @Override
        public void onDraw(Shape shape, Canvas canvas, Paint paint) {
            // The path is rebuilt on every draw so it follows the shape's current size and radii.
            bounds.set(0, 0, shape.getWidth(), shape.getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
            canvas.clipPath(clipPath);
            super.onDraw(shape, canvas, paint);
        }

        /**
         * A new array plus invalidateSelf makes the next draw use the new radius; 0 gives square
         * corners.
         */
        public void setRadius(float radius) {
            radii = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
            invalidateSelf();
        }
    }


    /**
     * Carries the server response together with the login user's name and avatar, and is given to
     * both the listener and bindData.
     */
    public static final class FansMeetingData {
        public MovieSharingFansMeeting sharingFansMeeting;

        public String userName;
        public String avatarUrl;

        FansMeetingData(MovieSharingFansMeeting sharingFansMeeting, String userName, String avatarUrl) {
            this.sharingFansMeeting = sharingFansMeeting;
            this.userName = userName;
            this.avatarUrl = avatarUrl;
        }
    }

    /**
     * Unchecked so it can travel through Single.error; showError shows its message to the user.
     */
    public static final class LoadException extends RuntimeException {
        LoadException(String message) {
            super(message);
        }
    }

    /**
     * Implemented by a host activity that wants the loaded data; onCreate checks for it.
     */
    public interface SharingDataListener {
        void onSharingDataLoaded(FansMeetingData data);
    }
}
