/*
 * Builds news views for callers that reach it through the SNSNewsViewProvider interface: either a
 * single news row or a block of related news. init links a SingleImageNewsProvider,
 * ThreeImageProvider and PureTextProvider through setParent and keeps the head in header. Every
 * view is then created and filled through header.obtainParentView and header.refreshView, so init
 * must run before any other instance method. The related-news block shows at most two items, plus
 * an "all" entry when data.position exceeds 2; taps open pages through MediumRouter and may log
 * analytics events. The static bindBasicInfo fills the shared title, source line and counters for
 * item providers such as SingleImageNewsProvider.
 */
package com.drarevel.android.presentation.sns.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.presentation.sns.R;
import com.drarevel.android.providers.sns.SNSNewsViewProvider;
import com.drarevel.android.router.medium.ActivityStarter;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.utils.CollectionUtils;
import com.drarevel.utils.DateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class NewsViewProvider implements SNSNewsViewProvider {
    /**
     * Static redirect handle for the PatchProxy guards here and in the anonymous listeners; a
     * passing guard hands the call to accessDispatch and skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int SHOW_NEWS_COUNT;

    /**
     * Head of the provider chain; it stays null until init runs, so inflateNewsItemView,
     * fillNewsItemView and inflateAndFillRelativeNewsView throw if called before init.
     */
    private BaseNewsProvider header;

    public NewsViewProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b935fce166c3eeaa3994dee00cd716cf", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b935fce166c3eeaa3994dee00cd716cf", new Class[0], Void.TYPE);
            return;
        }
        SHOW_NEWS_COUNT = 2;
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4f4145043c98a357720958abf788dec1", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4f4145043c98a357720958abf788dec1", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // provider chain: single image, then three images, then plain text
        header = new SingleImageNewsProvider();
        ThreeImageProvider tip = new ThreeImageProvider();
        tip.setParent(new PureTextProvider());
        header.setParent(tip);
    }

    @Override
    public View inflateAndFillRelativeNewsView(final ViewGroup parent, final RelativeNewsData data) {
        if (PatchProxy.isSupport(new Object[]{parent, data}, this, changeQuickRedirect, false, "e05a9598efb51bdf8a93ee2659beed3b", 4611686018427387904L, new Class[]{ViewGroup.class, RelativeNewsData.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, data}, this, changeQuickRedirect, false, "e05a9598efb51bdf8a93ee2659beed3b", new Class[]{ViewGroup.class, RelativeNewsData.class}, View.class);
        }
        // Null data or an empty item list returns null instead of a view, so callers must cope
        // with no block being built.
        if (data == null || CollectionUtils.isEmpty(data.newsItems)) {
            return null;
        }
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.relative_newsitem_layout, parent, false);
        ViewGroup container = (ViewGroup) root.findViewById(R.id.news_container);
        // index starts at 1 and is bumped before each row is built, so the break lets at most two
        // items through. Trace: the first item moves 1→2 with position 0, the second 2→3 with
        // position 1, and a third sees 3 and stops the loop.
        int index = 1;
        for (final NewsItem item : data.newsItems) {
            if (index > 2) {
                break;
            }
            index++;
            // The row is inflated against the outer parent rather than container, yet it is added
            // to container further down.
            View itemView = header.obtainParentView(parent, item);
            header.refreshView(itemView, item);
            // Captured per item so each click listener logs that row's zero-based place in the
            // block.
            final int position = index - 2;
            itemView.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "39bd7f71d94403139246d537ffeea5c1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "39bd7f71d94403139246d537ffeea5c1", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // The analytics event is sent only when data.count is 0, with data.timestamp
                    // logged under "movieId"; the detail page opens in either case.
                    if (data.count == 0) {
                        Map<String, Object> mgeData = new HashMap<>();
                        mgeData.put("movieId", data.timestamp);
                        mgeData.put("id", item.id);
                        mgeData.put("index", position);
                        ServiceProviderLoader.getProvider(parent.getContext(), IAnalyseClient.class).logMge("b_9kpgbvge", mgeData);
                    }
                    MediumRouter.NewsDetailParams params = new MediumRouter.NewsDetailParams();
                    params.newsId = item.id;
                    Intent intent = ServiceProviderLoader.getProvider(parent.getContext(), MediumRouter.class).newsDetail(params);
                    ActivityStarter.startActivity(parent.getContext(),  intent);
                }
            }));
            container.addView(itemView);
        }
        View all = root.findViewById(R.id.tv_news_all);
        // The "all" entry depends on data.position, not on how many rows were shown: a value of 3
        // or more makes it visible and clickable, and anything lower hides it.
        if (data.position > 2) {
            all.setVisibility(View.VISIBLE);
            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "29f6ccb89d5fc30a963b7a1f068de412", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "29f6ccb89d5fc30a963b7a1f068de412", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    Map<String, Object> mgeData = new HashMap<>();
                    // data.count chooses both the key for data.timestamp ("movieId" when 0,
                    // "actorId" otherwise) and which of the two event ids is logged.
                    mgeData.put(data.count == 0 ? "movieId" : "actorId", data.timestamp);
                    ServiceProviderLoader.getProvider(parent.getContext(), IAnalyseClient.class)
                            .logMge(data.count == 0 ? "b_gkb6psit" : "b_vya49p4g", mgeData);
                    // The list screen receives data.timestamp as fromId, data.count as toId and
                    // data.title as keyword.
                    MediumRouter.RelativeNewsListParams params = new MediumRouter.RelativeNewsListParams();
                    params.fromId = data.timestamp;
                    params.toId = data.count;
                    params.keyword = data.title;
                    ActivityStarter.startActivity(parent.getContext(),
                            ServiceProviderLoader.getProvider(parent.getContext(), MediumRouter.class).relativeNewsList(params));
                }
            });
        } else {
            // Hidden explicitly so the entry stays away below the threshold, whatever visibility
            // the layout declares.
            all.setVisibility(View.GONE);
        }

        return root;
    }


    @Override
    public View inflateNewsItemView(ViewGroup parent, NewsItem item) {
        if (PatchProxy.isSupport(new Object[]{parent, item}, this, changeQuickRedirect, false, "f8fa874eedc56ef3ecccd379825ea36f", 4611686018427387904L, new Class[]{ViewGroup.class, NewsItem.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, item}, this, changeQuickRedirect, false, "f8fa874eedc56ef3ecccd379825ea36f", new Class[]{ViewGroup.class, NewsItem.class}, View.class);
        }
        // Only creates the view; fillNewsItemView must be called on the result to show the item's
        // data.
        return header.obtainParentView(parent, item);
    }

    @Override
    public void fillNewsItemView(View view, NewsItem item) {
        if (PatchProxy.isSupport(new Object[]{view, item}, this, changeQuickRedirect, false, "c230629623022b0539d81b11b8fe0012", 4611686018427387904L, new Class[]{View.class, NewsItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, item}, this, changeQuickRedirect, false, "c230629623022b0539d81b11b8fe0012", new Class[]{View.class, NewsItem.class}, Void.TYPE);
            return;
        }
        header.refreshView(view, item);
    }


    /**
     * container must hold views with ids tv_title, user, news_item_relpy_count and
     * newsitem_readcount; if one is missing, findViewById returns null and the call throws.
     */
    public static void bindBasicInfo(View container, NewsItem item) {
        if (PatchProxy.isSupport(new Object[]{container, item}, null, changeQuickRedirect, true, "b6137f8caf09e278fa107a0b1dd71758", 4611686018427387904L, new Class[]{View.class, NewsItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, item}, null, changeQuickRedirect, true, "b6137f8caf09e278fa107a0b1dd71758", new Class[]{View.class, NewsItem.class}, Void.TYPE);
            return;
        }
        ((TextView) container.findViewById(R.id.tv_title)).setText(item.title);
        TextView user = (TextView) container.findViewById(R.id.user);
        // INVISIBLE rather than GONE keeps the source line's space in the layout when the item has
        // no source.
        if (TextUtils.isEmpty(item.source)) {
            user.setVisibility(View.INVISIBLE);
        } else {
            String userStr = item.source;
            // Sources longer than 10 characters are cut: a 14-character source shows its first 10
            // characters followed by "…".
            if (userStr.length() > 10) {
                userStr = userStr.substring(0, 10) + "…";
            }
            // The formatted date is appended after two spaces only for a positive created value; 0
            // or less leaves just the source.
            if (item.created > 0) {
                userStr = userStr + "  " + DateUtils.formatDate(item.created);
            }
            user.setVisibility(View.VISIBLE);
            user.setText(userStr);
        }

        // Both counters depend on viewCount alone. When it is positive, the reply counter shows
        // commentCount (even if that is 0) and the read counter shows the formatted viewCount;
        // otherwise both are removed with GONE.
        if (item.viewCount > 0) {
            ((TextView) container.findViewById(R.id.news_item_relpy_count)).setText(String.valueOf(item.commentCount));
            ((TextView) container.findViewById(R.id.newsitem_readcount)).setText(DateUtils.formatCount(item.viewCount));
            container.findViewById(R.id.news_item_relpy_count).setVisibility(View.VISIBLE);
            container.findViewById(R.id.newsitem_readcount).setVisibility(View.VISIBLE);
        } else {
            container.findViewById(R.id.news_item_relpy_count).setVisibility(View.GONE);
            container.findViewById(R.id.newsitem_readcount).setVisibility(View.GONE);
        }

    }

}
