/*
 * Shows a full-screen, swipeable gallery of images passed in through the fragment arguments. A
 * toolbar carries back, share and a position title, and a bottom bar carries save. onCreate reads
 * the start index, item list and save/share flags; onViewCreated builds both bars from those
 * flags, then attaches an ImagePagerAdapter that creates one ImageGalleryView per item. The
 * adapter's setPrimaryItem keeps currentImage and currentPosition pointing at the visible page,
 * and the save and share clicks pass that page's bitmap to the host activity when it implements
 * ImageActionListener. Tapping an image hides or shows both bars together.
 */
package com.drarevel.android.common.view.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.common.view.ImageGalleryView;
import com.drarevel.android.common.view.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

public class ImageGalleryFragment extends Fragment {

    /**
     * Used by every guarded method below: when PatchProxy.isSupport returns true for a method, the
     * call goes to PatchProxy.accessDispatch instead and the rest of that method's body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Argument keys read in onCreate: INDEX is the page to open, DATA a serializable ArrayList of
     * GalleryItem, and the two DISABLE flags hide the save and share buttons.
     */
    private static final String INDEX = "index";
    private static final String DATA = "data";
    private static final String DISABLE_SAVE = "disable_save";
    private static final String DISABLE_SHARE = "disable_share";

    private ViewPager viewPager;

    /**
     * The page that the pager last made primary; it is null until the first setPrimaryItem call,
     * and save and share do nothing while it is null.
     */
    private ImageGalleryView currentImage;

    private View saveButton;
    private View bottomLayout;

    private List<GalleryItem> items;
    /**
     * Set in onActivityCreated only when the host activity implements ImageActionListener;
     * otherwise it stays null and save and share clicks are ignored.
     */
    private ImageActionListener listener;

    private boolean saveDisabled;
    private boolean shareDisabled;
    private Toolbar toolbar;

    /**
     * startIndex is read once from the arguments, while currentPosition follows the pager and is
     * rewritten on every setPrimaryItem call.
     */
    private int startIndex;
    private int currentPosition;

    public ImageGalleryFragment() {
        // In the constructor the body goes on after dispatch, since there is nothing else to run.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2887b0452ccc15aa48cc2d2346bae70c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2887b0452ccc15aa48cc2d2346bae70c", new Class[0], Void.TYPE);
        }
    }

    public static Fragment newInstance(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, null, changeQuickRedirect, true, "cd074eff94f59d3573b6f68bcb3b6c64", 4611686018427387904L, new Class[]{Bundle.class}, Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{args}, null, changeQuickRedirect, true, "cd074eff94f59d3573b6f68bcb3b6c64", new Class[]{Bundle.class}, Fragment.class);
        }
        // new Bundle(args) gives the fragment its own Bundle instance rather than the caller's;
        // args is expected to hold the keys that onCreate reads.
        Bundle mArgs = new Bundle(args);
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        fragment.setArguments(mArgs);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "182baf283f4e0961252286cfe62fff8b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "182baf283f4e0961252286cfe62fff8b", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or otherwise given arguments. A missing INDEX gives 0, and a missing DATA
        // leaves items null, which the adapter treats as an empty gallery.
        startIndex = getArguments().getInt(INDEX);
        // DATA must have been stored as an ArrayList of GalleryItem; any other serializable type
        // fails this cast with a ClassCastException.
        items = (ArrayList<GalleryItem>) getArguments().getSerializable(DATA);
        saveDisabled = getArguments().getBoolean(DISABLE_SAVE, false);
        // The defaults differ: save shows unless disabled, while share stays hidden unless the
        // caller passes DISABLE_SHARE as false.
        shareDisabled = getArguments().getBoolean(DISABLE_SHARE, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "117d5e6de0a35d47416445e6908db8d1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "117d5e6de0a35d47416445e6908db8d1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // A host that does not implement the interface leaves listener null, and both buttons then
        // do nothing when clicked.
        if (getActivity() instanceof ImageActionListener) {
            listener = (ImageActionListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "9b06dfb2f58779c35fa3d4f37dd273dc", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "9b06dfb2f58779c35fa3d4f37dd273dc", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The inflated layout must provide the bottom_layout and vp_still views, which
        // onViewCreated uses without null checks.
        return inflater.inflate(R.layout.common_fragment_gallery_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "5dc512428216b5047001783fc3bc55c1", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "5dc512428216b5047001783fc3bc55c1", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // The field must be assigned before setupToolbar runs, because setupToolbar reads the
        // field rather than taking the view as an argument.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        setupToolbar();

        // bottomLayout is used without a null check here and in toggleBars.
        bottomLayout = view.findViewById(R.id.bottom_layout);
        saveButton = bottomLayout.findViewById(R.id.iv_save);
        if (saveButton != null) {
            // saveDisabled was set in onCreate, which the fragment lifecycle runs before this
            // point.
            saveButton.setVisibility(saveDisabled ? View.GONE : View.VISIBLE);
            if (!saveDisabled) {
                saveButton.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d2ff29f542d091334754f041ad65c881", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d2ff29f542d091334754f041ad65c881", new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // Both checks are needed: currentImage is null until the pager reports a
                        // primary page, and listener is null when the host does not implement
                        // ImageActionListener.
                        if (currentImage != null && listener != null) {
                            listener.onSave(currentImage.getBitmap(), currentPosition);
                        }
                    }
                });
            }
        }
        viewPager = (ViewPager) view.findViewById(R.id.vp_still);
        // The adapter is created only after items and startIndex are loaded, so getCount already
        // reflects the argument list.
        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        // The jump is skipped when startIndex is past the end; e.g. startIndex 5 with 3 items
        // leaves the pager on its first page. Passing false turns off the scroll animation, so the
        // gallery opens directly on the chosen page.
        if (startIndex < adapter.getCount()) {
            viewPager.setCurrentItem(startIndex, false);
        }
    }

    private void setupToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c1a6bcf8625c8decdc7c5d8143766c3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c1a6bcf8625c8decdc7c5d8143766c3", new Class[0], Void.TYPE);
            return;
        }
        // Inflates the custom toolbar content into the toolbar itself (attachToRoot true), then
        // wires the back and share views if that layout has them.
        if (null != toolbar) {
            LayoutInflater.from(getContext()).inflate(R.layout.common_fragment_gallery_toolbar, toolbar, true);
            View back = toolbar.findViewById(R.id.back);
            if (null != back) {
                back.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3a92ef83e8234d80da58566b795fb935", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3a92ef83e8234d80da58566b795fb935", new Class[]{View.class}, Void.TYPE);
                        } else {
                            // The back view goes through the activity's own back handling, so
                            // whatever the activity does on back also applies here.
                            getActivity().onBackPressed();
                        }
                    }
                });
            }
            View share = toolbar.findViewById(R.id.share);
            if (null != share) {
                // Visibility and the click listener follow the same flag, so a hidden share view
                // never gets a listener.
                share.setVisibility(shareDisabled ? View.GONE : View.VISIBLE);
                if (!shareDisabled) {
                    share.setOnClickListener(new View.OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "146eaaa16832f62d373968b95ca0c95d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "146eaaa16832f62d373968b95ca0c95d", new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            if (currentImage != null && listener != null) {
                                // Share also passes the URL of the shown image along with its
                                // bitmap and page position.
                                listener.onShare(currentImage.getBitmap(), currentPosition, currentImage.getUrl());
                            }
                        }
                    });
                }
            }
        }
    }


    private void updateTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "662382338db3d68ffd2dcb215e67e3a6", 4611686018427387904L, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "662382338db3d68ffd2dcb215e67e3a6", new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        // Looks up the title view on each call; a toolbar layout without R.id.title simply shows
        // no counter.
        if (toolbar != null && toolbar.findViewById(R.id.title) != null) {
            ((TextView) toolbar.findViewById(R.id.title)).setText(title);
        }
    }

    private void toggleBars() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "580992175ff3e221d36b82e2671c2a1a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "580992175ff3e221d36b82e2671c2a1a", new Class[0], Void.TYPE);
            return;
        }
        // Keys off the bottom bar alone: isShown is false if the bar or any ancestor is hidden.
        // The toolbar is then forced to the same state, so both bars always switch together.
        if (bottomLayout.isShown()) {
            bottomLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one ImageGalleryView per item on demand and uses that view itself as the page key, so
     * isViewFromObject is an identity test.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public ChangeQuickRedirect changeQuickRedirect;

        public ImagePagerAdapter() {
            if (PatchProxy.isSupport(new Object[]{ImageGalleryFragment.this}, this, changeQuickRedirect, false, "cf7fe8d61a906f8c59a42b592666a980", 6917529027641081856L, new Class[]{ImageGalleryFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ImageGalleryFragment.this}, this, changeQuickRedirect, false, "cf7fe8d61a906f8c59a42b592666a980", new Class[]{ImageGalleryFragment.class}, Void.TYPE);
            }
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "885158faca9a91de83ddb0691c1f9164", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "885158faca9a91de83ddb0691c1f9164", new Class[0], Integer.TYPE);
            }
            // A null list (no DATA argument) counts as zero pages rather than failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, "e8fbaa185191d7f41dbd7dab43296650", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, "e8fbaa185191d7f41dbd7dab43296650", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
                return;
            }
            super.setPrimaryItem(container, position, object);

            // Runs only when the primary page actually changes, since the pager calls this
            // repeatedly for the same page. The page being left is reset to scale 1, so returning
            // to it does not show an old zoom. The title becomes the one-based position over the
            // count; e.g. position 2 of 10 items gives 3/10.
            if (object != currentImage) {
                if (currentImage!=null){
                    currentImage.getImageView().getIPhotoViewImplementation().setScale(1);
                }
                // The cast holds because instantiateItem returns an ImageGalleryView in both
                // branches.
                currentImage = (ImageGalleryView) object;
                updateTitle(String.format("%d/%d", position + 1, getCount()));
            }
            // Updated on every call, even when the page object is unchanged, so save and share
            // always report the pager's latest position.
            currentPosition = position;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, Integer.valueOf(position)}, this, changeQuickRedirect, false, "40eb018c508b9afc78cfe0f39ff0ded9", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{container, Integer.valueOf(position)}, this, changeQuickRedirect, false, "40eb018c508b9afc78cfe0f39ff0ded9", new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            }
            // Out-of-range positions or a null list get a blank ImageGalleryView that is not added
            // to the container.
            if (items != null && position >= 0 && position < items.size()) {
                ImageGalleryView imageView = new ImageGalleryView(getContext());
                // Every page toggles both bars on a single tap.
                imageView.setOnViewTapListener(new OnViewTapListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onViewTap(View view, float x, float y) {
                        if (PatchProxy.isSupport(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, "fd3a6a3d97ef09d8769f15e68cf86e92", 4611686018427387904L, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, "fd3a6a3d97ef09d8769f15e68cf86e92", new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE);
                        } else {
                            toggleBars();
                        }
                    }
                });
                // With a non-empty imageUrl, the preview URL is passed as a thumbnail alongside
                // it; with an empty or null imageUrl, only the preview URL is loaded.
                if (!TextUtils.isEmpty(items.get(position).imageUrl)) {
                    imageView.setUrlWithThumb(items.get(position).previewUrl, items.get(position).imageUrl);
                } else {
                    imageView.setUrl(items.get(position).previewUrl);
                }
                // Pages fill the pager; the view added here is the same object returned as the
                // key, which destroyItem later removes.
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            } else {
                return new ImageGalleryView(getContext());
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int view, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, Integer.valueOf(view), object}, this, changeQuickRedirect, false, "28a0f31e7f3adabe29f9a73e1234790e", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, Integer.valueOf(view), object}, this, changeQuickRedirect, false, "28a0f31e7f3adabe29f9a73e1234790e", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
                return;
            }
            // The int argument is the page index from the pager and is not used; the key object is
            // the page view itself, so removing it detaches the page.
            container.removeView((View) object);
        }
    }

    /**
     * Assigned in onViewCreated each time the fragment's view is built.
     */
    private ImagePagerAdapter adapter;
}
