/*
 * Shows one news item by hosting a NewsDetailFragment and adds favourite and share actions to the
 * toolbar. The news id comes from the launching Intent's data URI and is passed to the fragment,
 * then reused for the collect request, analytics and page parameters. Once the menu exists, the
 * activity subscribes to the fragment's header stream twice. Each header sets the favourite icon's
 * selected state, and only the first header fills shareContent and reveals the share item. Tapping
 * the icon runs ReverseFlagInteractor, and the share item hands ShareParams keyed by platform id
 * to IShareBridge.
 */
package com.drarevel.android.presentation.sns.news;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.drarevel.android.domain.base.request.UseCaseRequest;
import com.drarevel.android.domain.interactors.sns.ReverseFlagInteractor;
import com.drarevel.android.domain.repository.sns.SNSRepository;
import com.drarevel.android.domain.repository.sns.model.HybirdHeader;
import com.drarevel.android.domain.repository.sns.model.SNSShareInfo;
import com.drarevel.android.presentation.base.DefaultSchedulerProvider;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.drarevel.android.presentation.sns.R;
import com.drarevel.android.presentation.sns.dataimpl.SnsRepositoryProvider;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

public class MYNewsDetailActivity extends MovieCompatActivity {
    /**
     * Parsed from the "id" query parameter in onCreate and never changed afterwards.
     */
    public long newsId;
    public NewsDetailFragment detailFragment;

    private MenuItem favorItem;
    private MenuItem shareItem;
    public ReverseFlagInteractor collectUseCase;
    /**
     * Stays null until the first header arrives, so share taps before then do nothing.
     */
    public ShareContent shareContent;
    public ILoginSession loginSession;

    /**
     * Holds the header data the share action needs: the link, the share image and text, and the
     * title.
     */
    public static class ShareContent {
        public String link;
        public SNSShareInfo shareInfo;
        public String title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sns_empty);
        String newsIdString = getIntent().getData().getQueryParameter("id");
        // Long.valueOf throws NumberFormatException when the parameter is missing or not numeric,
        // so the activity cannot start without a valid id.
        newsId = Long.valueOf(newsIdString);
        loginSession = ServiceProviderLoader.getProvider(this,ILoginSession.class);
        detailFragment = (NewsDetailFragment) getSupportFragmentManager().findFragmentById(R.id.sns_container);
        // After recreation the fragment manager restores the fragment in sns_container, so a new
        // one is added only on first creation or when none was restored. This keeps a single
        // fragment, and detailFragment points at the one whose header stream onCreateOptionsMenu
        // subscribes to.
        if (savedInstanceState == null || detailFragment == null) {
            detailFragment = NewsDetailFragment.newInstance(newsId);
            // commitAllowingStateLoss avoids an exception if the activity state has already been
            // saved.
            getSupportFragmentManager().beginTransaction().add(R.id.sns_container, detailFragment).commitAllowingStateLoss();
        }
        getSupportActionBar().setTitle("");

        collectUseCase = new ReverseFlagInteractor(DefaultSchedulerProvider.INSTANCE, SnsRepositoryProvider.provideRepository(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.sns_collect_share_actions, menu);
        favorItem = menu.findItem(R.id.favor);
        shareItem = menu.findItem(R.id.action_share);
        // Hidden until the first header supplies share content in updateShareContent.
        shareItem.setVisible(false);

        // The favourite item uses a custom action view that holds an image and a progress bar. The
        // progress bar shows until the first header arrives.
        final ImageView imageView = (ImageView) MenuItemCompat.getActionView(favorItem).findViewById(R.id.image);
        final ProgressBar progressBar = (ProgressBar) MenuItemCompat.getActionView(favorItem).findViewById(R.id.progress);
        imageView.findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user gets a toast and the login flow, and no collect request is
                // sent.
                if (!loginSession.isLogin()) {
                    Toast.makeText(MYNewsDetailActivity.this, "", Toast.LENGTH_LONG).show();
                    loginSession.login(MYNewsDetailActivity.this,null);
                    return;
                }
                Map<String,Object> map = new HashMap<>();
                map.put("" ,newsId);
                ((IAnalyseClient) ServiceProviderLoader.getProvider(
                        v.getContext(), IAnalyseClient.class))
                        .logMge("", map);
                // Disabled so a second tap cannot start another request while one is in flight.
                // onError or onNext enables it again.
                imageView.setEnabled(false);
                final SNSRepository.CollectRequest collectRequest = new SNSRepository.CollectRequest();
                // A selected icon means collected, so the request asks for the opposite. For
                // example, a selected icon sends collected = false, which uncollects the item.
                collectRequest.collected = !imageView.isSelected();
                collectRequest.content = loginSession.getToken();
                collectRequest.newsId = newsId;
                UseCaseRequest request = new UseCaseRequest(collectRequest);
                collectUseCase.execute(request).subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        imageView.setEnabled(true);
                    }

                    @Override
                    public void onNext(Object o) {
                        onCollectResult((Boolean) o);
                    }

                    public void onCollectResult(Boolean isCollected) {
                        imageView.setEnabled(true);
                        // The icon flips to the requested state only when the interactor reports
                        // true. A false result just re-enables the icon and leaves its state
                        // unchanged.
                        if (isCollected) {
                            imageView.setSelected(collectRequest.collected);
                        }
                    }
                });
            }
        });

        // No first() here, so every header emission refreshes the icon. A null header or entity
        // counts as not collected.
        detailFragment.getHeaderStream().map(new Func1<HybirdHeader, Boolean>() {
            @Override
            public Boolean call(HybirdHeader header) {
                return header != null && header.entity != null && header.entity.collect;
            }
        }).subscribe(ActionSubscribers.subscribeNext(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                updateFavorIcon(aBoolean);
            }

            public void updateFavorIcon(Boolean collected) {
                // The first update swaps the loading spinner for the image, and later updates only
                // change its selected state.
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                imageView.setSelected(collected);

            }
        }));

        // first() limits this to the initial header, so share content is built once and later
        // headers do not replace it.
        detailFragment.getHeaderStream().map(new Func1<HybirdHeader, ShareContent>() {
            @Override
            public ShareContent call(HybirdHeader header) {
                ShareContent shareContent = new ShareContent();
                // The link is formatted from header.entity.id.
                String link = String.format("", header.entity.id);
                shareContent.link = link;
                shareContent.shareInfo = header.entity.shareInfo;
                shareContent.title = header.entity.title;
                return shareContent;
            }
        }).first().subscribe(ActionSubscribers.subscribeNext(new Action1<ShareContent>() {
            @Override
            public void call(ShareContent shareContent) {
                updateShareContent(shareContent);
            }

            public void updateShareContent(ShareContent shareContent) {
                MYNewsDetailActivity.this.shareContent = shareContent;
                shareItem.setVisible(true);
            }
        }));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // The share action is consumed but ignored until the header has supplied share
            // content.
            if (shareContent == null) {
                return true;
            }
            IShareBridge bridge = ServiceProviderLoader.getProvider(getApplicationContext(), IShareBridge.class);
            ShareParams shareParams = new ShareParams();
            shareParams.title = "";
            // This variant gets a fixed title, and its content is the article title followed by a
            // string read from the drarevel_base_component_share_weibo theme attribute.
            // shareParams1 instead uses the article title and the header's share text.
            shareParams.content = shareContent.title + "" + ResourceUtils.getAttrString(this,R.attr.drarevel_base_component_share_weibo, "");
            shareParams.imageUrl = shareContent.shareInfo.imageUrl;
            shareParams.link = shareContent.link;

            ShareParams shareParams1 = new ShareParams();
            shareParams1.title = shareContent.title;
            shareParams1.content = shareContent.shareInfo.text;
            shareParams1.imageUrl = shareContent.shareInfo.imageUrl;
            shareParams1.link = shareContent.link;

            // Both parameter objects share this one extras map, which carries the news id.
            Map<String,Object> extras = new HashMap<>();
            extras.put("",newsId);
            shareParams1.extras = extras;
            shareParams.extras = extras;

            // keys are share platform ids
            SparseArray<ShareParams> sparseArray = new SparseArray<>(4);
            // Keys 5, 4 and 1 get shareParams1, and key 3 gets shareParams. SparseArray.append
            // falls back to a normal put when a key is not larger than the existing ones, so the
            // unsorted order still stores each entry under its own key.
            sparseArray.append(5,shareParams1);
            sparseArray.append(4,shareParams1);
            sparseArray.append(1,shareParams1);
            sparseArray.append(3,shareParams);
            bridge.share(this,sparseArray);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public Map<String, Object> getPageParams() {
        Map<String,Object> params = new HashMap<>();
        // The news id is the only page parameter.
        params.put("",newsId);
        return params;
    }
}
