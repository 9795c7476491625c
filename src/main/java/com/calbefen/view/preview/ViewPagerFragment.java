/*
 * Shows one asset in a pager page using a zoomable SubsamplingScaleImageView, with an optional
 * preview bitmap laid over it as a mask. onCreateView inflates the layout and restores the asset
 * string from saved state if the setters left it null. For file assets it then wires a
 * decode-error listener, loads the image, hides the progress view at once and hides the mask after
 * a delay. Click and long-click listeners from ViewPagerFragmentBase go on the image view and the
 * mask. getCurrentImageRect exposes the image view's current rect, and returns null until
 * onCreateView has stored that view.
 */
package com.calbefen.view.preview;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbefen.R;
import com.calbefen.util.AssetType;
import com.calbefen.util.CallbackHandler;
import com.calbefen.view.DonutProgress;
import com.calbefen.view.scaleimage.IDecodeErrorListener;
import com.calbefen.view.scaleimage.ImageSource;
import com.calbefen.view.scaleimage.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewPagerFragment extends ViewPagerFragmentBase {
    /**
     * Kept in a field because the error listener's posted task and getCurrentImageRect both reach
     * it after onCreateView has returned.
     */
    private SubsamplingScaleImageView scaleImageView;
    /**
     * Static hook read by the guards in this class's own methods; the anonymous classes below each
     * declare their own field. When PatchProxy.isSupport reports a patch for a method,
     * accessDispatch runs the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewPagerFragment() {
        // If a patch claims the constructor it is dispatched; the body is empty, so construction
        // goes on the same way whether or not it does.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55280b3ec16d5e81e8eb57ec267cd8b2",
                6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "55280b3ec16d5e81e8eb57ec267cd8b2", new Class[0], Void.TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When a patch is installed for this method, the view it returns replaces everything built
        // below.
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false,
                "b8ae37631d84e0735587b55545bfabc4", 4611686018427387904L,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                    changeQuickRedirect, false, "b8ae37631d84e0735587b55545bfabc4",
                    new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // attachToRoot is false because the container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.view_bigimage_scaleimg, container, false);
        final DonutProgress progress = (DonutProgress) rootView.findViewById(R.id.progress);
        final View error = rootView.findViewById(R.id.error);

        // Saved state is read only when setAsset left asset null, so a value passed in again wins
        // over the one stored by ViewPagerFragmentBase.onSaveInstanceState.
        if (savedInstanceState != null && asset == null && savedInstanceState.containsKey(BUNDLE_ASSET)) {
            asset = savedInstanceState.getString(BUNDLE_ASSET);
        }
        scaleImageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.scaleimg);
        final ImageView maskView = (ImageView) rootView.findViewById(R.id.maskimg);

        if (asset != null) {
            // The mask shows the preview only when a getter exists and returns a bitmap. It takes
            // the same click listener, so a tap on the mask acts like a tap on the image.
            if (iGetter != null && iGetter.getPreview() != null) {
                maskView.setVisibility(View.VISIBLE);
                maskView.setImageBitmap(iGetter.getPreview());
                maskView.setOnClickListener(mClickListener);
            } else {
                maskView.setVisibility(View.GONE);
            }

            // Only FILE assets are loaded into scaleImageView here.
            if (AssetType.typeOf(asset) == AssetType.FILE) {
                // onError does not touch the error view directly; View.post queues the visibility
                // change onto the UI thread, whichever thread reports the decode failure.
                scaleImageView.setIDecodeErrorListener(new IDecodeErrorListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                                "8859e77e37ffa8cb4aad2d933009413d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                    "8859e77e37ffa8cb4aad2d933009413d", new Class[0], Void.TYPE);
                            return;
                        }
                        scaleImageView.post(new Runnable() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                                        "35dcae0fc1431b88be5b6140e157cc33", 4611686018427387904L, new Class[0],
                                        Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                            "35dcae0fc1431b88be5b6140e157cc33", new Class[0], Void.TYPE);
                                    return;
                                }
                                error.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                // ImageSource.uri receives the raw asset string.
                scaleImageView.setImage(ImageSource.uri(asset));

                // Progress is hidden right after setImage is called, not when decoding ends. The
                // mask then stays for 500 ms more, so the preview sits over the image for about
                // half a second before hideMask removes it.
                progress.setVisibility(View.GONE);
                hideMask(maskView, 500);
            } else {
                scaleImageView.setIDecodeErrorListener(new IDecodeErrorListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                                "860486a4990c1ec1a4c2f91d79fc094c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                    "860486a4990c1ec1a4c2f91d79fc094c", new Class[0], Void.TYPE);
                            return;
                        }
                        scaleImageView.post(new Runnable() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                            }
                        });
                    }
                });
            }
        }

        // Listeners are attached even when asset is null. If setClickListener was never called,
        // both are null and no handler runs.
        scaleImageView.setOnClickListener(mClickListener);
        scaleImageView.setOnLongClickListener(mLongClickListener);
        return rootView;
    }

    /**
     * Schedules a single delayed task through a new CallbackHandler that sets mask to GONE. If the
     * mask is not visible at call time, nothing is scheduled. The task holds a reference to mask
     * until it runs.
     */
    private void hideMask(final View mask, int delayMillis) {
        if (PatchProxy.isSupport(new Object[]{mask, new Integer(delayMillis)}, this, changeQuickRedirect, false,
                "7386d431b2715ecc8bfbb548d89764a1", 4611686018427387904L,
                new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mask, new Integer(delayMillis)}, this, changeQuickRedirect, false,
                    "7386d431b2715ecc8bfbb548d89764a1", new Class[]{View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (mask.getVisibility() == View.VISIBLE) {
            new CallbackHandler().postDelayed(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                            "3c2fd1bf989fb960f45ecbb742514d8d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "3c2fd1bf989fb960f45ecbb742514d8d", new Class[0], Void.TYPE);
                        return;
                    }
                    mask.setVisibility(View.GONE);
                }
            }, delayMillis);
        }
    }

    /**
     * Returns the rect reported by scaleImageView, or null before onCreateView has run.
     */
    public Rect getCurrentImageRect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e674d1e00cfec764c164d61163b7123b",
                4611686018427387904L, new Class[0], Rect.class)) {
            return (Rect) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "e674d1e00cfec764c164d61163b7123b", new Class[0], Rect.class);
        }
        if (scaleImageView != null) {
            return scaleImageView.getCurrentImageRect();
        }
        return null;
    }
}
